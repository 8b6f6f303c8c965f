package com.hcl.common;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.hcl.common.objects.BaseElement;
import com.hcl.common.objects.core.Button;
import com.hcl.common.utils.ApplicationProperties;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.testng.annotations.Test;

public class SessionTest {

	@Test
	public void settingsFileMakesAChromeSession() {
		WebDriver _driver = ApplicationProperties.getInstance(true).createAndGetDriver();
		try {
			assertTrue(_driver instanceof ChromeDriver);
			_driver.get(TestPages.url("core.html"));
			new Button(_driver.findElement(By.id("go"))).click();
			assertEquals(_driver.findElement(By.id("out")).getText(), "clicked");
			List<WebElement> _items = new BaseElement(_driver.findElement(By.id("list"))).findElements(By.tagName("li"));
			assertEquals(_items.size(), 2);
			assertTrue(_items.get(1) instanceof BaseElement);
			assertEquals(_items.get(1).getText(), "Two");
		} finally {
			_driver.quit();
		}
	}
}
