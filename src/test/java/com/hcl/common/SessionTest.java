/*
 * Checks how ApplicationProperties turns settings into a browser session. With only the settings
 * file it gives a Chrome session, and system properties override the file. A Firefox choice with
 * no driver path fails with WebDriverException, and htmlunit runs locally. With the grid switched
 * on, both grid factory methods give RemoteWebDriver sessions, served by a Selenium server the
 * test boots on a free port. Each test sets its system properties first and then rereads the
 * settings through getInstance(true), and clearSettings wipes those properties after every test so
 * no choice leaks into the next.
 */
package com.hcl.common;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import com.hcl.common.objects.BaseElement;
import com.hcl.common.objects.core.Button;
import com.hcl.common.utils.ApplicationProperties;

import java.net.ServerSocket;
import java.util.List;

import org.openqa.grid.internal.utils.configuration.StandaloneConfiguration;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.server.SeleniumServer;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

public class SessionTest {

	@AfterMethod
	public void clearSettings() {
		// These four names are every system property the tests here set; leaving one set would
		// make a later test pick another browser, grid or wait time.
		for (String _name : new String[] { "browser", "gridEnabled", "gridHub", "waitTime" })
			System.clearProperty(_name);
	}

	@Test
	public void settingsFileMakesAChromeSession() {
		WebDriver _driver = ApplicationProperties.getInstance(true).createAndGetDriver();
		try {
			assertTrue(_driver instanceof ChromeDriver);
			_driver.get(BrowserTestBase.url("core.html"));
			new Button(_driver.findElement(By.id("go"))).click();
			assertEquals(_driver.findElement(By.id("out")).getText(), "clicked");
			// findElements on a BaseElement wraps each child it finds, so the second item must
			// itself be a BaseElement and still read as Two.
			List<WebElement> _items = new BaseElement(_driver.findElement(By.id("list"))).findElements(By.tagName("li"));
			assertEquals(_items.size(), 2);
			assertTrue(_items.get(1) instanceof BaseElement);
			assertEquals(_items.get(1).getText(), "Two");
		} finally {
			_driver.quit();
		}
	}

	@Test
	public void systemPropertyWinsOverSettingsFile() {
		System.setProperty("waitTime", "3");
		// getInstance(true) rereads the settings, so the waitTime of 3 set just before replaces
		// the file's value, while chromePath, not set as a property, still comes from the settings
		// file.
		ApplicationProperties _properties = ApplicationProperties.getInstance(true);
		assertEquals(_properties.getWaitTime(), 3);
		assertEquals(_properties.getLocalSetting("chromePath", null), "/usr/bin/chromium");
		System.setProperty("waitTime", "ten");
		// A waitTime that is not a number is expected to make the reread throw a RuntimeException
		// rather than fall back to the file's value.
		assertThrows(RuntimeException.class, () -> ApplicationProperties.getInstance(true));
	}

	@Test
	public void firefoxWithoutDriverPathLooksOnThePath() {
		System.setProperty("browser", "firefox");
		// Selenium's own look-up on the PATH, where this machine has no Firefox
		assertThrows(WebDriverException.class, () -> ApplicationProperties.getInstance(true).createAndGetDriver());
	}

	@Test
	public void localHtmlUnitReadsAPage() {
		System.setProperty("browser", "htmlunit");
		WebDriver _driver = ApplicationProperties.getInstance(true).createAndGetDriver();
		try {
			assertTrue(_driver instanceof HtmlUnitDriver);
			assertListRead(_driver);
		} finally {
			_driver.quit();
		}
	}

	@Test
	public void gridServesHtmlUnitSessions() throws Exception {
		StandaloneConfiguration _config = new StandaloneConfiguration();
		_config.host = "localhost";
		// Binding port 0 asks the operating system for a free port; the socket closes at the end
		// of the try, so the server can take that port.
		try (ServerSocket _socket = new ServerSocket(0)) {
			_config.port = _socket.getLocalPort();
		}
		SeleniumServer _server = new SeleniumServer(_config);
		_server.boot();
		try {
			System.setProperty("browser", "htmlunit");
			System.setProperty("gridEnabled", "true");
			System.setProperty("gridHub", "http://localhost:" + _config.port + "/wd/hub");
			ApplicationProperties _properties = ApplicationProperties.getInstance(true);
			// Pass 0 uses createAndGetDriver and pass 1 uses
			// createAndGetGridDriverWithSikuliCapability; getClass is compared exactly, so both
			// must give a plain RemoteWebDriver and not a subclass.
			for (int i = 0; i < 2; i++) {
				WebDriver _driver = i == 0 ? _properties.createAndGetDriver()
						: _properties.createAndGetGridDriverWithSikuliCapability();
				try {
					assertEquals(_driver.getClass(), RemoteWebDriver.class);
					assertListRead(_driver);
				} finally {
					_driver.quit();
				}
			}
		} finally {
			// The server is stopped in finally, so a failed assertion still shuts it down.
			_server.stop();
		}
	}

	/**
	 * Loads core.html and checks that the second list item reads Two; the same page read works on
	 * a local and on a remote driver.
	 */
	private void assertListRead(WebDriver driver) {
		driver.get(BrowserTestBase.url("core.html"));
		assertEquals(driver.findElements(By.cssSelector("#list li")).get(1).getText(), "Two");
	}
}
