/*
 * Drives the jq DropDown wrapper on dropdown.html, which is reloaded before each test. It covers
 * chosen-style lists, a list inside a table, and bootstrap and select2 menus. Several checks first
 * change the page with jQuery to reach edge cases: a list cut to two items, and a menu removed so
 * that another one is picked.
 */
package com.hcl.common.objects.jq;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.hcl.common.BrowserTestBase;

import java.util.Arrays;

import org.openqa.selenium.JavascriptExecutor;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class DropDownTest extends BrowserTestBase {

	@BeforeMethod
	public void openPage() {
		open("dropdown.html");
	}

	@Test
	public void chosenDropDownPicksItems() {
		DropDown _fruit = new DropDown(byId("fruit"));
		// The wrapper builds its selector from the element's id, the same #id form Selector gives
		// when an id is present.
		assertEquals(_fruit.m_elementSelector, "#fruit");
		_fruit.jsMouseDown();
		assertEquals(_fruit.getItemList(), Arrays.asList("Apple", "Banana", "Cherry"));
		// With Apple, Banana and Cherry listed, selectItem is expected to pick Banana, the second
		// item.
		assertEquals(_fruit.selectItem(), "Banana");
		assertEquals(_fruit.getSelectedItemText(), "Banana");
		assertEquals(_fruit.selectItemExceptExcludeValue("Banana"), "Apple");
		// Excluding Banana gives Apple; excluding a value that is not listed gives the same Banana
		// as selectItem.
		assertEquals(_fruit.selectItemExceptExcludeValue("Mango"), "Banana");
		assertEquals(_fruit.selectItemScrollEnabled(), "Cherry");
		assertTrue(_fruit.selectItemScrollEnabled("apple"));
		assertEquals(_fruit.getSelectedItemText(), "Apple");
		((JavascriptExecutor) m_driver).executeScript("$('#fruit li:last').remove()");
		// After the last item is removed only Apple and Banana remain, so excluding Apple must
		// give Banana.
		assertEquals(_fruit.selectItemExceptExcludeValue("Apple"), "Banana", "the other of two");
		assertNull(new DropDown(byId("none")).selectItem(), "an empty list gives no item");
		assertFalse(_fruit.selectItemScrollEnabled("Granny's"), "a value not in the list");
	}

	@Test
	public void chosenDropDownInsideTable() {
		DropDown _size = new DropDown(byId("size"));
		_size.dropDownClickInsideTable();
		assertEquals(_size.getItemListInsideTable(), Arrays.asList("Small", "Medium", "Large"));
		assertEquals(_size.selectItemInideTable(), "Medium");
		_size.selectItemInsideTable("Large");
		assertEquals(_size.getSelectedItemText(), "Large");
	}

	@Test
	public void bootstrapAndSelect2MenusPickByText() {
		DropDown _menu = new DropDown(byId("menu"));
		_menu.click();
		// selectItem(String) is expected to match part of the text, ignoring case: clo picks
		// Close.
		assertTrue(_menu.selectItem("clo"));
		assertEquals(_menu.getText(), "Close");
		DropDown _colour = new DropDown(byId("colour"));
		_colour.click();
		assertFalse(_colour.selectItem("Blue"), "a value not in the list");
		((JavascriptExecutor) m_driver).executeScript("$('#menu').remove()");
		// Once the bootstrap menu is gone from the page, green is picked from the select2 list and
		// shows as Green.
		assertTrue(_colour.selectItem("green"));
		assertEquals(_colour.getText(), "Green");
	}
}
