package com.hcl.common;

import com.hcl.common.utils.ApplicationProperties;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;

/**
 * Base of the tests that drive the browser of the settings file on the pages under src/test/resources/pages
 */
public abstract class BrowserTestBase {

	protected WebDriver m_driver;

	public static String url(String page) {
		// A page missing from the classpath makes getResource return null, so this throws at once
		// instead of opening an empty address.
		return BrowserTestBase.class.getResource("/pages/" + page).toString();
	}

	@BeforeClass
	public void startBrowser() {
		// One browser serves every test of the class, and alwaysRun on quitBrowser closes it even
		// when a setup or test step failed.
		m_driver = ApplicationProperties.getInstance(true).createAndGetDriver();
	}

	@AfterClass(alwaysRun = true)
	public void quitBrowser() {
		m_driver.quit();
	}

	protected void open(String page) {
		m_driver.get(url(page));
	}

	protected WebElement byId(String id) {
		return m_driver.findElement(By.id(id));
	}
}
