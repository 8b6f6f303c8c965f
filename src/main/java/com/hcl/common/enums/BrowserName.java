package com.hcl.common.enums;

/**
 * Browsers a session can be made for, each with its name as Selenium spells it
 */
public enum BrowserName {
	CHROME("chrome"),
	FIREFOX("firefox"),
	INTERNET_EXPLORER("internet explorer"),
	SAFARI("safari"),
	HTMLUNIT("htmlunit");

	private final String m_browser;

	BrowserName(String browser) {
		m_browser = browser;
	}

	/**
	 * @return the browser name as Selenium spells it
	 */
	public String getBrowser() {
		return m_browser;
	}

	/**
	 * Finds the browser by its name, ignoring case
	 * @param browser : browser name, e.g. "chrome"
	 * @return the matching browser, or null when none matches
	 */
	public static BrowserName fromString(String browser) {
		for (BrowserName _name : values()) {
			if (_name.m_browser.equalsIgnoreCase(browser))
				return _name;
		}
		return null;
	}
}
