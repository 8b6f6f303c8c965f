/*
 * Text input wrapper: setText escalates through three ways of writing a value, setandSelectText
 * drives an autocomplete suggestion list, and getText reads the input's value rather than its
 * visible text.
 */
package com.hcl.common.objects.core;

import com.hcl.common.i18nsupport.Utilities;
import com.hcl.common.objects.BaseElement;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * UI control to handle operations on text boxes
 *
 *
 */
public class CoreTextBox extends BaseElement {

    public CoreTextBox(WebElement element) {
    	super(element);
    }
    
	public void setText(String text) {
		try {
			m_element.clear();
	        m_element.sendKeys(text);
	    }
		catch (Exception ex) {
			// Second attempt scrolls the field into view first, then clears and types again.
			try {
		        scrollIntoView();
		        m_element.clear();
		        m_element.sendKeys(text);
		    }
			catch (Exception e) {
				// Last resort sets the value by script: arguments[0] is the text and arguments[1]
				// the element, so no keys are typed.
				m_jsDriver.executeScript("arguments[1].value=arguments[0]", text, m_element);
			}
		}
	}
	
	
	public void setandSelectText(String text) {		
		m_element.clear();
		String partial_text;
		// All but the last character are typed, e.g. "Paris" becomes "Pari", so the suggestion
		// list opens; one-character and empty text are typed whole.
		if(text.length() >1){
			partial_text = text.substring(0, text.length() - 1);
		}else 
		{
			partial_text = text;
		}
		Utilities.getInstance().slowType(m_element, partial_text);
		waitForElement(By.cssSelector("ul#ui-id-1 li"));
		List <WebElement> _elements = m_driver.findElements(By.cssSelector("ul#ui-id-1 li"));
		sleep(1);
		for (WebElement _elem : _elements) {
			System.out.println(_elem.findElement(By.tagName("a")).getText());
			// The first suggestion whose link text equals the full text, ignoring case, is
			// clicked; if none match, nothing is selected.
			if (_elem.findElement(By.tagName("a")).getText().equalsIgnoreCase(text)) {
				_elem.findElement(By.tagName("a")).click();
				break;
			}
		}
		sleep(1);
    }
	
	@Override
	public String getText() {
		return m_element.getAttribute("value");
	}

	/**
	 * Whether the entry is read only or not
	 * 
	 * @return true if the readonly attribute is "true"
	 */
	public boolean isReadOnly() {
		// The null check comes first because the attribute may be absent; only "true" in any case
		// counts as read-only.
		if (m_element.getAttribute("readonly") == null) {
			return false;
		}
		if (m_element.getAttribute("readonly").equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}
	}
}
