package com.hcl.common.pagefactory;

import java.lang.reflect.Field;
import java.util.List;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.pagefactory.DefaultElementLocator;
import org.openqa.selenium.support.pagefactory.ElementLocator;
import org.openqa.selenium.support.pagefactory.ElementLocatorFactory;

/**
 * Locates the fields of a page object for Selenium's PageFactory: a field with
 * {@link JQuery} by running its locator through jQuery on the page, every other
 * field by Selenium's own @FindBy handling
 * <p>
 * Usage :- 
 * PageFactory.initElements(new JQueryElementLocatorFactory(driver), this);
 * 
 *
 */
public class JQueryElementLocatorFactory implements ElementLocatorFactory {

	private final WebDriver m_driver;

	public JQueryElementLocatorFactory(WebDriver driver) {
		m_driver = driver;
	}

	@Override
	public ElementLocator createLocator(Field field) {
		final JQuery _jQuery = field.getAnnotation(JQuery.class);
		if (_jQuery == null)
			return new DefaultElementLocator(m_driver, field);
		return new ElementLocator() {
			@Override
			public WebElement findElement() {
				List<WebElement> _elements = findElements();
				if (_elements.isEmpty())
					throw new NoSuchElementException("No element found by jQuery('" + _jQuery.locator() + "')");
				return _elements.get(0);
			}

			@SuppressWarnings("unchecked")
			@Override
			public List<WebElement> findElements() {
				return (List<WebElement>) ((JavascriptExecutor) m_driver)
						.executeScript("return jQuery(arguments[0]).get();", _jQuery.locator());
			}
		};
	}
}
