/*
 * Wraps an HTML table element and reads its header texts and body rows through XPath queries
 * relative to that element. getTableRows and getTableRowsAsMap key body rows by zero-based
 * position in document order, and fetchTableRow walks that map to find the first row holding a
 * matching cell. Each call queries the live page again and nothing is cached.
 */
package com.hcl.common.objects.core;

import com.hcl.common.objects.BaseElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class CoreTable extends BaseElement {

	public CoreTable(WebElement element) {
		super(element);
	}
	
	public int getRowCount(){
		List<WebElement> _rows = m_element.findElements(By.xpath("tbody/tr"));
		
		return _rows.size();
	}
	
    public List<String> getTableHeaderList(){
    	
    	List<String> _listHeader = new ArrayList<String>();
    	// Header cells are looked for as td first; th cells are read only when no td was found, so
    	// a header mixing both yields only the td texts.
    	List<WebElement> _row = m_element.findElements(By.xpath("thead//td"));
    	for(WebElement _elem : _row){	    		
    		_listHeader.add(_elem.getText().trim());
    	}
    	if(_listHeader.size() == 0){
    		_row = m_element.findElements(By.xpath("thead//th"));
        	for(WebElement _elem : _row){	    		
        		_listHeader.add(_elem.getText().trim());
        	}
    	}
    	return _listHeader;
    }
    
    
    public List<BaseElement> fetchTableRow(String textToSearch){
    	
    	HashMap<Integer, List<BaseElement>> _map = getTableRows();
    	
    	// The keys run contiguously from 0 to size-1, so indexing by i reaches every row in table
    	// order.
    	for(int i=0; i < _map.size(); i++){
    		List<BaseElement> value = _map.get(i);
    		for(BaseElement _elem : value){
    			// The cell text is lowercased and trimmed before a case-insensitive compare, so "
    			// Open " matches "open", but the search text itself is not trimmed.
    			if(_elem.getText().toLowerCase().trim().equalsIgnoreCase(textToSearch)){
    				return _map.get(i);
    			}    			
    		}
    	}
    	
    	// Null, not an empty list, when no cell matches or the table has no body rows.
    	return null;
    }
    
	
    public HashMap<Integer, List<BaseElement>> getTableRows(){
    	
    	HashMap<Integer, List<BaseElement>> _map = new HashMap<Integer, List<BaseElement>>();
    	int count = 0;
    	// getRowCount runs the same tbody/tr query, so rows are fetched twice; with no rows the
    	// map is returned empty.
    	if(getRowCount() > 0){
    		List<WebElement> _rows = m_element.findElements(By.xpath("tbody/tr"));
        	for(WebElement _row : _rows){
        		List<BaseElement> _tdList = new ArrayList<BaseElement>();
        		// Only td cells count, so th cells inside body rows are left out of the row list.
        		List<WebElement> _tds = _row.findElements(By.tagName("td"));
        		for(WebElement _td : _tds){
        			_tdList.add(new BaseElement(_td));
        		}
        		_map.put(count, _tdList);
        		count++;
        	}
    		return _map;
    	}
    	return _map;
    	
    }
    
    public HashMap<Integer, BaseElement> getTableRowsAsMap(){
    	
    	HashMap<Integer, BaseElement> _map = new HashMap<Integer, BaseElement>();
    	int count = 0;
    	if(getRowCount() > 0){
    		List<WebElement> _rows = m_element.findElements(By.xpath("tbody/tr"));
        	for(WebElement _row : _rows){
        		
        		_map.put(count, new BaseElement(_row));
        		count++;
        	}
    		return _map;
    	}
    	return _map;
    	
    }
   
	
	

}
