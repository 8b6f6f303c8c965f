/*
 * Wraps a grid element and drives it through CSS class selectors on header cells, rows and cells
 * found under m_element. It also covers the filter widgets, search fields and dropdown menus that
 * open from those headers, which are looked up on m_driver. Header reading, header lookup and sort
 * checks change behaviour when the configured browser is Safari. The filtering methods click a
 * header to open its filter and then act on the field. They call waitForElementsToLoad, which
 * polls until jQuery reports no active requests, before touching results so the rows read reflect
 * the applied filter.
 */
package com.hcl.common.objects.jq;

import com.hcl.common.enums.BrowserName;
import com.hcl.common.objects.BaseElement;
import com.hcl.common.utils.ApplicationProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

public class Table extends BaseElement{

	public Table(WebElement element) {
		super(element);
	}
	
	/**
	 * On Safari each header text is uppercased and has newlines and tabs removed, so "Ship\nName"
	 * becomes "SHIPNAME"; other browsers get the trimmed text as shown, so callers comparing
	 * headers must allow for the case difference. The raw text is also printed to standard output.
	 */
	public List<String> getTableHeaderList() {
		List<String> _headerList=new ArrayList<String>();
		List<WebElement> _list=m_element.findElements(By.cssSelector(".ngHeaderScroller .ngHeaderCell"));		
		for(WebElement _elem:_list){			
			if(ApplicationProperties.getInstance().getM_browser().equals(BrowserName.SAFARI)){
				_headerList.add(_elem.getText().toUpperCase().replace("\n", "").replace("\t", "").trim());	
			}
			else
			{				
			_headerList.add(_elem.getText().trim());
			}			
			System.out.println(_elem.getText());
		}
		return _headerList;		
	}
	//verify at least one column has a visible sort option
	public boolean verifySortingOnTableHeader() {
		// Stops at the first displayed sort div and returns true. An exception from isDisplayed is
		// swallowed, so that div counts as not visible; no matching divs gives false.
		List<WebElement> _list=m_element.findElements(By.cssSelector(".ngHeaderScroller .ngHeaderCell div[class^=ngHeaderSortColumn]"));
		for(WebElement _elem:_list){
			BaseElement _element=new BaseElement(_elem);
			try {
				if(_element.isDisplayed()){
					return true;
				}
			} catch (Exception e) {
				
			}
		}
			return false;
	}
	
	// Verifies sort option for each table column
	public boolean verifySortingOnEachTableHeader() {
		// Divs whose isDisplayed throws are never put in the map, so they cannot cause a false
		// result. With no matching divs the map is empty and the method returns true.
		HashMap<WebElement, Boolean> _map =new HashMap<WebElement, Boolean>();
		List<WebElement> _list=m_element.findElements(By.cssSelector(".ngHeaderScroller .ngHeaderCell div[class^=ngHeaderSortColumn]"));
		for(WebElement _elem:_list){
			BaseElement _element=new BaseElement(_elem);
			try {
				if(_element.isDisplayed()){
					_map.put(_elem, true); 
				}else{
					_map.put(_elem, false);
				}
			} catch (Exception e) {
				
			}
		}
		if(!_map.values().contains(false))
			return true;
			return false;
	}	
	
	
	public List<WebElement>  findAndSelectTableRowElements(){
		// Only the cells of the first row are returned. When there are no rows the result is null
		// rather than an empty list, so callers must check for null.
		List<WebElement> _list=m_element.findElements(By.cssSelector(".ngViewport .ngCanvas .ng-scope.ngRow"));
		if(_list.size()>0)
			return _list.get(0).findElements(By.className("ngCell"));
		else
			return null;
	}
	
	/**
	 * Matching is a case-insensitive substring test on each trimmed cell text; the search text
	 * itself is not trimmed. Returns the cells of the first row with a matching cell, or null when
	 * none matches.
	 */
	public List<WebElement> findAndSelectTableRow(String searchShipListItem){
		List<WebElement> _list=m_element.findElements(By.cssSelector(".ngViewport .ngCanvas .ng-scope.ngRow"));
		for (WebElement _parentElem : _list) {
			List<WebElement> _childElements= _parentElem.findElements(By.className("ngCell"));			
				for (WebElement _childElem : _childElements) {
					if(_childElem.getText().toUpperCase().trim().contains(searchShipListItem.toUpperCase())){
						return _parentElem.findElements(By.className("ngCell"));
					}
				}			
		}
		return null;
		
	}
	
	public void clickOnTableHeader(WebElement _elem) {		
		// The click is dispatched through a script call on the element instead of
		// WebElement.click.
		m_jsDriver.executeScript("arguments[0].click();",_elem);		
	}
	
	public boolean verifyTableHeaderToolTip(String header,String tooltipString) {		
		List<WebElement> _list=m_element.findElements(By.cssSelector(".ngHeaderCell .ngHeaderText"));
		for(WebElement _header : _list){
			// Only the first header whose trimmed text equals the argument, ignoring case, is
			// checked; its trimmed title must equal the expected tooltip exactly, case included.
			if(_header.getText().trim().equalsIgnoreCase(header)){
				return _header.getAttribute("title").trim().equals(tooltipString);
			}			
		}
		return false;
	}
	
	public WebElement getTableHeader(String header){
		List<WebElement> _list=m_element.findElements(By.cssSelector(".ngHeaderScroller .ngHeaderCell"));
		for(WebElement _header : _list){
			// Substring match, so asking for "Date" also matches "Start Date"; the first header in
			// document order wins. On Safari the inner div whose ng-class contains "index" is
			// returned instead of the cell.
			if(_header.getText().toUpperCase().contains(header.toUpperCase())){
				if(ApplicationProperties.getInstance().getM_browser().equals(BrowserName.SAFARI)){
					_header=_header.findElement(By.cssSelector("div[ng-class*='index']"));
				}			
				return _header;
			}
		}
		return null;
	}
	
	public List<WebElement> getTableRows(){
		try{
			// Any lookup exception yields an empty list, never null.
			return m_element.findElements(By.cssSelector(".ngViewport .ngCanvas .ng-scope.ngRow"));
		}
		catch(Exception e){
			return new ArrayList<WebElement>();
		}
	}
	
	
	
	public String getDefaultSortingOrder(){
		try{
			List<WebElement> _list=m_element.findElements(By.cssSelector(".ngHeaderScroller .ngHeaderCell"));
			for(WebElement _header : _list){
				try{
					// Implicit waits are turned off so a header without sort arrows fails fast
					// inside the inner catch; the finally block restores them on every exit path.
					// For each header the descending arrow is checked before the ascending one,
					// and the title of the first arrow with display block is returned, or null if
					// none.
					ApplicationProperties.getInstance().disableWaitTime();
					WebElement _desc= _header.findElement(By.cssSelector(".ngSortUp"));//Descending sorting order
					System.out.println("Get CSS Value for descending sorting order is-->"+_desc.getCssValue("display"));
					if(_desc.getCssValue("display").trim().equalsIgnoreCase("block")){
						return _desc.getAttribute("title").trim();
					}
					WebElement _asc= _header.findElement(By.cssSelector(".ngSortDown"));//Ascending sorting order
					System.out.println("Get CSS Value for ascending sorting order is-->"+_asc.getCssValue("display"));
					if(_asc.getCssValue("display").trim().equalsIgnoreCase("block")){
						return _asc.getAttribute("title").trim();
					}
				}catch(Exception e){
					
				}
			}
			return null;
		}catch(Exception e){
			return null;
		}finally{
			ApplicationProperties.getInstance().setTimeouts();
		}
	}
	
	/**
	 * Acts on the first header whose text contains the name, ignoring case. The search field is
	 * looked up inside the table first, then on the whole page after a pause. typeOfsearchField is
	 * lowercased, so "TextBox" selects the textbox case. If a date or dropdown case finds no
	 * match, the loop goes on to later headers whose text also matches. An empty list means
	 * nothing matched.
	 */
	public List<WebElement> filterAndSearch(String tableHeaderName,String filterValue,String searchField_ID,String typeOfsearchField){
		List<WebElement> _listHeaders=m_element.findElements(By.cssSelector(".ngHeaderScroller .ngHeaderCell"));
		WebElement _searchBox=null;
		for(WebElement _elem:_listHeaders){
			if(_elem.getText().toLowerCase().contains(tableHeaderName.toLowerCase())){
				waitForElementsToLoad();
				_elem.click();
				try{
				_searchBox=m_element.findElement(By.id(searchField_ID));	
				}catch(Exception e){
					sleep(1);
					_searchBox=m_driver.findElement(By.id(searchField_ID));
				}
				switch (typeOfsearchField.toLowerCase()) {
				case "textbox":
					_searchBox.sendKeys(filterValue,Keys.ENTER);
					sleep(2);
					waitForElementsToLoad();
					// Only div.ngRow children of the canvas are returned here, while the date and
					// dropdown cases return every direct div child.
					return m_element.findElements(By.cssSelector(".ngCanvas>div.ngRow"));
				case "date":
					sleep(1);					
					List<WebElement> _list=_searchBox.findElements(By.cssSelector("ul.dateUL li"));
					for(WebElement _item : _list){
						if(_item.getText().trim().equalsIgnoreCase(filterValue)){
							_item.click();
							waitForElementsToLoad();
							return m_element.findElements(By.cssSelector(".ngCanvas>div"));
						}
					}
					break;
				case "dropdown":
					_searchBox.click();
					// Only menus with display block are searched. A visible menu with no items
					// returns an empty list at once. The header is clicked again after the option
					// is chosen.
					List<WebElement> _options=m_driver.findElements(By.cssSelector(".ui-multiselect-menu.ui-widget.ui-widget-content.ui-corner-all"));
					for(WebElement _optionElem:_options){
						if(_optionElem.getCssValue("display").equalsIgnoreCase("block")){
							List<WebElement> _listOptions=_optionElem.findElements(By.cssSelector("ul.ui-multiselect-checkboxes.ui-helper-reset li"));
							if(_listOptions.size()==0){
								return new ArrayList<WebElement>();
							}
							for(WebElement _item:_listOptions){
								if(_item.getText().trim().equalsIgnoreCase(filterValue)){
									_item.click();
									_elem.click();
									waitForElementsToLoad();
									return m_element.findElements(By.cssSelector(".ngCanvas>div"));
								}
							}
						}		
					}
					break;
				default:
					break;
				}
			}
		}
		return new ArrayList<WebElement>();		
	}
	
	
	/**
	 * Pauses, then polls for up to 60 seconds until the page script reports jQuery.active == 0; if
	 * the condition is not met in time, WebDriverWait throws a TimeoutException.
	 */
	public void waitForElementsToLoad(){
		sleep(2);
		WebDriverWait wait = new WebDriverWait(m_driver,60);
	       wait.until(new ExpectedCondition<Boolean>() {
	                @Override
	                public Boolean apply(WebDriver wdriver) {
	                	
	                    return m_jsDriver.executeScript("return jQuery.active == 0").equals(true);
	                }
	            });
	}    
	
	// Verifies filter option for each table column
	public boolean verifyFilterOnEachTableHeader() {
		// Every header is clicked, then the header cell's own display value is read, not that of a
		// separate filter panel. The result is true only if all headers report block, and also
		// when there are no headers.
		HashMap<WebElement, Boolean> _map =new HashMap<WebElement, Boolean>();
		List<WebElement> _listHeaders=m_element.findElements(By.cssSelector(".ngHeaderScroller .ngHeaderCell"));
		for(WebElement _elem:_listHeaders){
			BaseElement _element=new BaseElement(_elem);
			_element.click();
			sleep(1);
			if(_elem.getCssValue("display").trim().equalsIgnoreCase("block")){
				_map.put(_elem, true); 				
			}else{
				_map.put(_elem, false);
			}
		}
		if(!_map.values().contains(false))
			return true;
			return false;
	}
	
	/**
	 * Return the options from the dropdown for the particular field
	 * 
	 * @param tableHeaderName
	 * @param searchField_ID
	 * @return the texts of the visible dropdown options
	 */
	public List<String> statusValue(String tableHeaderName, String searchField_ID) {
		// Every header that contains the name is clicked and its search field opened, not just the
		// first. Options are then collected from all visible multiselect menus on the page, even
		// when no header matched.
		List<String> _dropdownOptions=new ArrayList<String>();
		List<WebElement> _listHeaders=m_element.findElements(By.cssSelector(".ngHeaderScroller .ngHeaderCell"));
		for(WebElement _elem:_listHeaders){
			if(_elem.getText().toLowerCase().contains(tableHeaderName.toLowerCase())){
				waitForElementsToLoad();
				_elem.click();
				WebElement _searchBox=m_element.findElement(By.id(searchField_ID));	
				_searchBox.click();
			}
		}
			List<WebElement> _options=m_driver.findElements(By.cssSelector(".ui-multiselect-menu.ui-widget.ui-widget-content.ui-corner-all"));
			for(WebElement _optionElem:_options){
				if(_optionElem.getCssValue("display").equalsIgnoreCase("block")){
					List<WebElement> _listOptions=_optionElem.findElements(By.cssSelector("ul.ui-multiselect-checkboxes.ui-helper-reset li"));
					
					for(WebElement _option:_listOptions){
						_dropdownOptions.add(_option.getText());
					}
				}
		}
		return _dropdownOptions;
	}
	
	
	

}
