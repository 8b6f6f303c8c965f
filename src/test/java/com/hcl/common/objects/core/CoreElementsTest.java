/*
 * Checks the core wrappers Button, HTMLElement, Link, TextBox, CoreTextBox and CoreTable against
 * core.html. openPage reloads the page before each test, so one test's typing or clicks never
 * reach the next.
 */
package com.hcl.common.objects.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.hcl.common.BrowserTestBase;

import java.util.Arrays;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class CoreElementsTest extends BrowserTestBase {

	@BeforeMethod
	public void openPage() {
		open("core.html");
	}

	@Test
	public void buttonClicksAndHtmlElementReads() {
		new Button(byId("go")).click();
		assertEquals(new HTMLElement(byId("out")).getText(), "clicked");
	}

	@Test
	public void linkFollowsOnceLoaded() {
		new Link(byId("link")).click();
		// Link.click is expected to follow the link, so the URL ends with the #done anchor.
		assertTrue(m_driver.getCurrentUrl().endsWith("#done"));
	}

	@Test
	public void textBoxSetsAndPicksFromTheList() {
		TextBox _name = new TextBox(byId("name"));
		_name.setText("Ann");
		assertEquals(_name.getText(), "Ann");
		assertFalse(_name.isReadOnly());
		// isReadOnly is false for the editable name field and true for the locked one.
		assertTrue(new TextBox(byId("locked")).isReadOnly());
		TextBox _auto = new TextBox(byId("auto"));
		_auto.setandSelectText("Apricot");
		assertEquals(_auto.getText(), "Apricot");
		// Apples matches no autocomplete entry; the field is then expected to read Apple, the part
		// that was typed.
		_auto.setandSelectText("Apples");
		assertEquals(_auto.getText(), "Apple", "no entry matches: the typed part stays");
	}

	@Test
	public void coreTextBoxSetsAndPicksFromTheList() {
		CoreTextBox _name = new CoreTextBox(byId("name"));
		_name.setText("Bob");
		assertEquals(_name.getText(), "Bob");
		assertFalse(_name.isReadOnly());
		assertTrue(new CoreTextBox(byId("locked")).isReadOnly());
		CoreTextBox _auto = new CoreTextBox(byId("auto"));
		_auto.setandSelectText("Banana");
		assertEquals(_auto.getText(), "Banana");
	}

	@Test
	public void coreTableReadsHeadersAndRows() {
		CoreTable _table = new CoreTable(byId("people"));
		// The count of 2 leaves out the header row, which getTableHeaderList reads separately.
		assertEquals(_table.getRowCount(), 2);
		assertEquals(_table.getTableHeaderList(), Arrays.asList("Name", "Age"));
		assertEquals(_table.getTableRows().get(1).get(1).getText(), "42");
		// getTableRowsAsMap gives one element per row, and its text joins the row's cells with a
		// space.
		assertEquals(_table.getTableRowsAsMap().get(0).getText(), "Ann 31");
		// fetchTableRow matches ignoring case, so bob finds the Bob row, and it gives null when no
		// row matches.
		assertEquals(_table.fetchTableRow("bob").get(0).getText(), "Bob");
		assertNull(_table.fetchTableRow("Cid"));
		// A table with a header but no body rows still lists its header and gives an empty row
		// list.
		CoreTable _empty = new CoreTable(byId("empty"));
		assertEquals(_empty.getTableHeaderList(), Arrays.asList("Name"));
		assertTrue(_empty.getTableRows().isEmpty());
	}
}
