/*
 * Shows one page object that mixes both kinds of field. PageFactory with
 * JQueryElementLocatorFactory finds the @JQuery field through jQuery's :contains selector and the
 * @FindBy field through Selenium's default locator.
 */
package com.hcl.common.pagefactory;

import static org.testng.Assert.assertEquals;

import com.hcl.common.BrowserTestBase;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.testng.annotations.Test;

public class JQueryTest extends BrowserTestBase {

	static class GridPage {
		@JQuery(locator = "#grid .ngCell:contains('Beta')")
		WebElement m_betaCell;

		@FindBy(id = "nameFilter")
		WebElement m_nameFilter;
	}

	@Test
	public void pageObjectFieldsReachTheirElements() {
		open("grid.html");
		GridPage _page = new GridPage();
		PageFactory.initElements(new JQueryElementLocatorFactory(m_driver), _page);
		assertEquals(_page.m_betaCell.getText(), "Beta");
		assertEquals(_page.m_nameFilter.getTagName(), "input");
	}
}
