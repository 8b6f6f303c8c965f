/*
 * Checks the jq Table wrapper on the ng-grid page grid.html. It covers header lookup by partial
 * name, row reads, tooltips, sorting and filter checks, and filterAndSearch through textbox, date
 * and dropdown filters. openGrid reloads the page for each filter, so one filter never narrows the
 * next.
 */
package com.hcl.common.objects.jq;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.hcl.common.BrowserTestBase;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.testng.annotations.Test;

public class TableTest extends BrowserTestBase {

	private Table openGrid() {
		open("grid.html");
		return new Table(byId("grid"));
	}

	@Test
	public void ngGridReadsHeadersAndRows() {
		Table _grid = openGrid();
		assertEquals(_grid.getTableHeaderList(), Arrays.asList("Name", "Date", "Status", "Port"));
		// getTableHeader finds a header by part of its name, ignoring case: stat gives Status.
		assertEquals(_grid.getTableHeader("stat").getText(), "Status");
		assertEquals(_grid.getTableRows().size(), 3);
		assertEquals(_grid.findAndSelectTableRowElements().get(0).getText(), "Alpha");
		assertEquals(_grid.findAndSelectTableRow("beta").get(2).getText(), "Closed");
		// A name that matches no row gives null, not an empty list.
		assertNull(_grid.findAndSelectTableRow("Delta"), "a missing row");
		assertTrue(_grid.verifyTableHeaderToolTip("date", "Sail date"));
		assertFalse(_grid.verifyTableHeaderToolTip("date", "Ship name"));
		assertTrue(_grid.verifySortingOnTableHeader());
		assertTrue(_grid.verifySortingOnEachTableHeader());
		assertTrue(_grid.verifyFilterOnEachTableHeader());
		_grid.clickOnTableHeader(_grid.getTableHeader("Name"));
		// One click on the Name header is expected to leave the grid sorted Ascending.
		assertEquals(_grid.getDefaultSortingOrder(), "Ascending");
		// the configured wait time is back: an element that comes half a second later is still found
		((JavascriptExecutor) m_driver).executeScript("setTimeout(function () { $('body').append('<p id=\"late\">'); }, 500)");
		byId("late");
	}

	@Test
	public void ngGridFiltersByTextDateAndDropDown() {
		List<WebElement> _rows = openGrid().filterAndSearch("Name", "Beta", "nameFilter", "textbox");
		assertEquals(_rows.size(), 1);
		// A row's text joins its cells with newlines, in header order.
		assertEquals(_rows.get(0).getText(), "Beta\nYesterday\nClosed\nRiga");
		// Filtering Date by Today leaves two of the three rows.
		assertEquals(openGrid().filterAndSearch("date", "Today", "dateFilter", "date").size(), 2);
		assertEquals(openGrid().statusValue("Status", "statusFilter"), Arrays.asList("Open", "Closed"));
		assertEquals(openGrid().filterAndSearch("Status", "Open", "statusFilter", "dropdown").size(), 1);
		// A column name that is not in the header gives an empty list rather than an exception.
		assertTrue(openGrid().filterAndSearch("Owner", "Ann", "nameFilter", "textbox").isEmpty(), "no such column");
	}
}
