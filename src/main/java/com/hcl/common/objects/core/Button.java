package com.hcl.common.objects.core;

import com.hcl.common.objects.BaseElement;

import org.openqa.selenium.WebElement;

/**
 * UI control to handle operations like buttons and other clickable elements
 *
 *
 */
public class Button extends BaseElement {

    public Button(WebElement element) {
    	super(element);
    }
    
    /**
     * Adds no behaviour beyond BaseElement.click.
     */
    @Override
    public void click() {
    	super.click();
    }

}
