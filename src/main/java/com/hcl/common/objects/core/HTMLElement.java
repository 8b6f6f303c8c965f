/*
 * Wraps a WebElement as a BaseElement and adds no behavior of its own.
 */
package com.hcl.common.objects.core;

import com.hcl.common.objects.BaseElement;

import org.openqa.selenium.WebElement;

public class HTMLElement extends BaseElement {

	public HTMLElement(WebElement element) {
		super(element);
	}
	
}
