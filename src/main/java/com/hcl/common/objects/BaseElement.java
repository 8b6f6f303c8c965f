package com.hcl.common.objects;

import com.hcl.common.utils.ApplicationProperties;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Base of every UI control: wraps a page element and delegates to it
 */
public class BaseElement implements WebElement {

	/** The wrapped element. */
	protected WebElement m_element;
	/** Access to the selenium driver. */
	protected WebDriver m_driver = ApplicationProperties.getInstance().getDriver();
	/** Access to the javascript driver. */
	protected JavascriptExecutor m_jsDriver = (JavascriptExecutor) m_driver;

	public BaseElement(WebElement element) {
		m_element = element;
		initChildComponents();
	}

	/**
	 * Initializes the child components used in further interactions.
	 */
	public void initChildComponents() {
	}

	@Override
	public void click() {
		m_element.click();
	}

	@Override
	public void submit() {
		m_element.submit();
	}

	@Override
	public void sendKeys(CharSequence... keysToSend) {
		m_element.sendKeys(keysToSend);
	}

	@Override
	public void clear() {
		m_element.clear();
	}

	@Override
	public String getTagName() {
		return m_element.getTagName();
	}

	@Override
	public String getAttribute(String name) {
		return m_element.getAttribute(name);
	}

	@Override
	public boolean isSelected() {
		return m_element.isSelected();
	}

	@Override
	public boolean isEnabled() {
		return m_element.isEnabled();
	}

	@Override
	public String getText() {
		return m_element.getText();
	}

	/**
	 * Finds the elements inside this one, each wrapped in a BaseElement
	 */
	@Override
	public List<WebElement> findElements(By by) {
		List<WebElement> _elements = new ArrayList<WebElement>();
		for (WebElement _elem : m_element.findElements(by)) {
			_elements.add(new BaseElement(_elem));
		}
		return _elements;
	}

	@Override
	public WebElement findElement(By by) {
		return m_element.findElement(by);
	}

	@Override
	public boolean isDisplayed() {
		return m_element.isDisplayed();
	}

	@Override
	public Point getLocation() {
		return m_element.getLocation();
	}

	@Override
	public Dimension getSize() {
		return m_element.getSize();
	}

	@Override
	public Rectangle getRect() {
		return m_element.getRect();
	}

	@Override
	public String getCssValue(String propertyName) {
		return m_element.getCssValue(propertyName);
	}

	@Override
	public <X> X getScreenshotAs(OutputType<X> target) {
		return m_element.getScreenshotAs(target);
	}

	public void doubleClick() {
		new Actions(m_driver).doubleClick(m_element).perform();
	}

	/**
	 * @return whether the element is on the page and shown: false once it is gone or hidden
	 */
	public boolean exists() {
		try {
			return m_element.isDisplayed();
		} catch (StaleElementReferenceException | NoSuchElementException e) {
			return false;
		}
	}

	public void scrollIntoView() {
		scrollIntoView(true);
	}

	public void scrollIntoView(boolean alignToTop) {
		m_jsDriver.executeScript("arguments[0].scrollIntoView(arguments[1]);", m_element, alignToTop);
	}

	public void scrollIntoView(WebElement element) {
		m_jsDriver.executeScript("arguments[0].scrollIntoView(true);", element);
	}

	/**
	 * Scrolls to the element that the CSS selector finds inside this one
	 * @param css : CSS selector
	 */
	public void scrollIntoViewwithlocator(String css) {
		scrollIntoView(m_element.findElement(By.cssSelector(css)));
	}

	/**
	 * Waits, within the configured wait time, until the located element is visible
	 */
	public void waitForElement(By by) {
		getWait().until(ExpectedConditions.visibilityOfElementLocated(by));
	}

	/**
	 * Waits, within the configured wait time, until the element is visible
	 */
	public void waitForElement(BaseElement element) {
		getWait().until(ExpectedConditions.visibilityOf(element));
	}

	/**
	 * Waits until the page's document is completely loaded
	 */
	public void waitForElementsToLoad() {
		getWait().until(new ExpectedCondition<Boolean>() {
			@Override
			public Boolean apply(WebDriver driver) {
				return "complete".equals(((JavascriptExecutor) driver).executeScript("return document.readyState"));
			}
		});
	}

	/**
	 * Waits until this element is displayed and enabled
	 */
	public void waitForReady() {
		getWait().until(new ExpectedCondition<Boolean>() {
			@Override
			public Boolean apply(WebDriver driver) {
				return m_element.isDisplayed() && m_element.isEnabled();
			}
		});
	}

	public void sleep(double seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private WebDriverWait getWait() {
		return new WebDriverWait(m_driver, ApplicationProperties.getInstance().getWaitTime());
	}
}
