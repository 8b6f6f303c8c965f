package com.hcl.common.objects.core;

import com.hcl.common.objects.BaseElement;

import org.openqa.selenium.WebElement;

/**
 * UI control to handle operations for tree operations
 *
 *
 */
public class Tree extends BaseElement {

	/**
	 * Package-private, so only classes in this package can create a Tree.
	 */
	Tree(WebElement element) {
		super(element);
	}

}
