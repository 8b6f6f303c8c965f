/*
 * Wraps an input element for typing, value reading, autocomplete selection and date-picker use.
 * setText clears the field and sends the text plus a trailing key, TAB by default. If that throws,
 * it sets the value property through a script instead. The setAndSelectText overloads type the
 * keyword one character at a time with typeText, then click the list item whose text equals it,
 * ignoring case, or else the first item.
 */
package com.hcl.common.objects.jq;

import com.hcl.common.objects.BaseElement;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;

public class TextBox extends BaseElement{

	public TextBox(WebElement element) {
		super(element);
	}
	
	public void setText(CharSequence text){
			setText(text,Keys.TAB);	
	}
	
	/**
	 * Sends one character per call and sleeps sleepinterval after each; an empty text sends
	 * nothing.
	 */
	public void typeText(CharSequence text, int sleepinterval){		
		for(int i=0; i<text.length(); i++){			
			m_element.sendKeys(text.charAt(i) + "");
			sleep(sleepinterval);
		}
	}
	
	/**
	 * A null text does nothing. If clear or sendKeys throws, the script assigns the text to the
	 * element's value directly and no key is sent.
	 */
	public void setText(CharSequence text,Keys key){
		try{
			if(text==null){
				return;
			}
			m_element.clear();
			m_element.sendKeys(text,key);
		}catch(Exception e){
			m_jsDriver.executeScript("arguments[1].value=arguments[0]", text, m_element);
		}
		
	}
	
	public String getValue(){
		return m_element.getAttribute("value");
	}
	
	/**
	 * Items are read from the container found by the given locator. Any failure, such as no li
	 * appearing, prints a message and returns the last text read, or an empty string.
	 */
	public  String setAndSelectText(String keyword,By by)
	{
		String _value=new String();
		try{
			typeText(keyword, 1);
			sleep(3);
			BaseElement _el=new BaseElement(m_driver.findElement(by).findElement(By.tagName("li")));
			waitForElement(_el);		
			List<WebElement> _autoList=m_driver.findElement(by).findElements(By.tagName("li"));
			for(WebElement _elem:_autoList){
				_value=_elem.getText();
				if(_value.trim().equalsIgnoreCase(keyword)){
					_elem.click();
					return _value;
				}
			}
			for(WebElement _elem:m_driver.findElement(by).findElements(By.tagName("li"))){
				_value=_elem.getText();
				_elem.click();
				return _value;
			}
		}catch(Exception e){
			System.out.println("List is blank");
		}
		return _value;
	}
	
	/**
	 * Only the first autocomplete container with display block is used; if none is visible the
	 * empty string is returned.
	 */
	public  String setAndSelectText(String keyword)
	{
		String _value=new String();
		try{
			typeText(keyword,5);
			List<WebElement> _autocompletes=m_driver.findElements(By.cssSelector(".ui-autocomplete"));
			for(WebElement _auto : _autocompletes){
				if(_auto.getCssValue("display").equalsIgnoreCase("block")){
					BaseElement _el=new BaseElement(_auto.findElement(By.tagName("li")));
					waitForElement(_el);
					for(WebElement _elem:_auto.findElements(By.tagName("li"))){
						_value=_elem.getText();
						if(_value.trim().equalsIgnoreCase(keyword)){
							_elem.click();
							return _value;
						}
					}
					for(WebElement _elem:_auto.findElements(By.tagName("li"))){
							_value=_elem.getText();
						_elem.click();				
						sleep(2);
						return _value;
						}
					return _value;
				}
			}
		}catch(Exception e){
			System.out.println("List is blank");
			return _value;
		}
		return _value;
	}	
	
	public String selectTodaysDate(){
		String _date=new String();
		// The picker is looked up outside the try, so a missing picker throws to the caller. The
		// highlighted day's text is returned, or an empty string after a printed stack trace.
		WebElement datePickerDiv=m_driver.findElement(By.id("ui-datepicker-div"));
		try{
			if(!datePickerDiv.isDisplayed()){
				m_element.click();
			}
			WebElement _elem=datePickerDiv.findElement(By.cssSelector(".ui-state-default.ui-state-highlight"));
			_date=_elem.getText();
			_elem.click();
			sleep(1);
		}catch(Exception e){
			e.printStackTrace();
			return _date;
		}
		return _date;		
	}

}
