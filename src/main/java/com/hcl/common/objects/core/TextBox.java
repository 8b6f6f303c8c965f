/*
 * Wraps a text input. setText types with a script fallback, setandSelectText picks an entry from
 * an autocomplete list, and reads go through the value attribute.
 */
package com.hcl.common.objects.core;

import com.hcl.common.i18nsupport.Utilities;
import com.hcl.common.objects.BaseElement;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class TextBox extends BaseElement {

	public TextBox(WebElement element) {
		super(element);
	}

	/**
	 * A failure to clear is ignored. If typing throws, a script assigns the value property
	 * directly, with arguments[0] as the text and arguments[1] as the element.
	 */
	public void setText(String text) {
		try{
			try{
			m_element.clear();
			}
			catch(Exception e){}
			m_element.sendKeys(text);
		}
		// If typing fails, set the value directly through JavaScript
		catch (Exception ex){
			m_jsDriver.executeScript("arguments[1].value=arguments[0]",text,m_element);
		}
	}
	
	/**
	 * Types all but the last character, so "Paris" becomes "Pari", or the whole text when it is
	 * one character long. It then clicks the first ul#ui-id-1 suggestion whose link text equals
	 * the full text, ignoring case. If nothing matches, nothing is clicked.
	 */
	public void setandSelectText(String text){
		m_element.clear();
		String partial_text = text;
		if(text.length() > 1){
			partial_text = text.substring(0, text.length() - 1);
		  }else {
			  partial_text = text;
		  }
		
		Utilities.getInstance().slowType(m_element, partial_text);
		
		waitForElement(By.cssSelector("ul#ui-id-1 li"));
		
		 List<WebElement> _elements =  m_driver.findElements(By.cssSelector("ul#ui-id-1 li"));
		 sleep(1);
		 for(WebElement _elem: _elements){
			 
			 System.out.println(_elem.findElement(By.tagName("a")).getText());
			if(_elem.findElement(By.tagName("a")).getText().equalsIgnoreCase(text)){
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

	public boolean isReadOnly(){
		if(m_element.getAttribute("readonly") !=null &&
				m_element.getAttribute("readonly").equalsIgnoreCase("true")){
			return true;
		}
		else
			return false;
	}
}
