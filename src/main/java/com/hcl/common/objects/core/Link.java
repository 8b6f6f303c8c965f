/*
 * Wraps a WebElement and runs the inherited waitForElementsToLoad before each click.
 */
package com.hcl.common.objects.core;

import com.hcl.common.objects.BaseElement;

import org.openqa.selenium.WebElement;

public class Link extends BaseElement {

	public Link(WebElement element) {
		super(element);
	}
	
	@Override
	public void click(){
		waitForElementsToLoad();
		super.click();
	}
}
