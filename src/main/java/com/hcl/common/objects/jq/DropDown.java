/*
 * Drives a dropdown widget on a web page for browser tests: it opens the list, picks an item by
 * position, by text or by excluding a text, and reads back what is shown. Most selection paths
 * first open the list through dropDownClick or dropDownClickInsideTable, then find an li under
 * "ul.chosen-results" (or other list markup) and click it. When the configured browser is SAFARI,
 * and in one path firefox, jQuery mousedown, mouseup or click scripts run through m_jsDriver
 * instead of native clicks. Most selection steps call disableWaitTime so a missing element fails
 * fast, and restore the wait with setTimeouts in a finally block, which runs even when a click
 * throws.
 */
package com.hcl.common.objects.jq;

import com.hcl.common.enums.BrowserName;
import com.hcl.common.objects.BaseElement;
import com.hcl.common.objects.Selector;
import com.hcl.common.objects.core.Button;
import com.hcl.common.utils.ApplicationProperties;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps one dropdown WebElement; all lookups below search inside m_element unless they use
 * m_driver.
 */
public class DropDown extends BaseElement {

	/**
	 * Our selector for this particular object (unchanging).
	 */
	String m_elementSelector;

	/** Where our logging goes. */
	final static Logger logger = LoggerFactory.getLogger(DropDown.class);

	/**
	 * Wrapper for jquery elements.
	 * 
	 * @param element
	 *            Element to wrap.
	 */
	public DropDown(WebElement element) {
		super(element);
	}

	/**
	 * Initializes the child components used in further interactions.
	 */
	@Override
	public void initChildComponents() {
		// our element
		m_elementSelector = new Selector(m_element).getCssSelector();
	}

	/**
	 * get the text of the selected item in the drop down
	 * 
	 * @return the text of the selected item.
	 */
	public String getSelectedItemText() {
		// Throws NoSuchElementException when the wrapper has no ".chosen-single" descendant.
		return m_element.findElement(By.cssSelector(".chosen-single"))
				.getText();
	}

	/**
	 * Performs a JQuery click on an element.
	 * Use this to bypass selenium's click.
	 */
	@Override
	public void click() {
		// On Safari the jQuery selector comes from the id, or, when the id is empty, from the
		// class names joined by dots, so class "x y" gives "$('.x.y')".
		if (ApplicationProperties.getInstance().getM_browser()
				.equals(BrowserName.SAFARI)) {
			waitForReady();
			String command = null;
			if (!m_element.getAttribute("id").isEmpty())
				command = "$('#" + m_element.getAttribute("id") + "')";
			else {

				command = "$('."
						+ m_element.getAttribute("class").replace(" ", ".")
						+ "')";
			}
			// The command string is itself a jQuery call and is wrapped once more in $(...);
			// mousedown is sent before and after the anchor click.
			m_jsDriver.executeScript("$(" + command + ").mousedown()");
			// Replacing "')" targets the anchor inside the element, so "$('#d')" becomes "$('#d
			// a')".
			m_jsDriver.executeScript("$(" + command.replace("')", " a')")
					+ ").click()");

			m_jsDriver.executeScript("$(" + command + ").mousedown()");
		} else
			super.click();
	}

	/**
	 * On Safari sends a mousedown by id, aimed at the inner div when the element's text equals
	 * that label; other browsers get a native click.
	 */
	public void jsMouseDown() {
		if (ApplicationProperties.getInstance().getM_browser()
				.equals(BrowserName.SAFARI)) {
			if (m_element.getText().equalsIgnoreCase("Select Show Air Time"))
				m_jsDriver.executeScript("$('#" + m_element.getAttribute("id")
						+ " div').mousedown()");
			else
				m_jsDriver.executeScript("$('#" + m_element.getAttribute("id")
						+ "').mousedown()");
		} else
			m_element.click();
	}

	/**
	 * Select any random item from the dropdown.
	 * 
	 * @return text of the item selected
	 */

	public String selectItem() {
		sleep(2);
		dropDownClick();

		// Position rule: with 2 items size becomes 2, with 1 item it becomes 1, with 0 items it
		// stays -1 and null is returned; with 5 items size is 4, so the fourth li (nth-child is
		// 1-based) is picked.
		int size = getItemList().size() - 1;
		if (size == 1)
			size = 2;
		if (size == 0)
			size = 1;

		if (size > 0) {
			// The li is addressed by position, not by text, so the chosen item depends only on the
			// list length.
			String locator = "ul.chosen-results li:nth-child(" + (size)
					+ ")";

			try {
				// Reopens the list, because getItemList clicks ".chosen-single" while the results
				// are displayed and so may have closed it.
				dropDownClick();
				ApplicationProperties.getInstance().disableWaitTime();

				if (ApplicationProperties.getInstance().getM_browser()
						.equals(BrowserName.SAFARI)) {
					String command = null;
					if (!m_element.getAttribute("id").isEmpty())
						command = "$('#" + m_element.getAttribute("id") + " "
								+ locator + "')";
					else {
						command = "$('."
								+ m_element.getAttribute("class").replace(" ",
										".") + " div" + " " + locator + "')";
					}
					// Safari selects with a jQuery mouseup on the li instead of a click.
					m_jsDriver.executeScript("return (" + command
							+ ".mouseup());");
				} else if (ApplicationProperties.getInstance().getBrowser()
						.equalsIgnoreCase("firefox")) {
					// Firefox is matched on the getBrowser string, not on the BrowserName value
					// used above.
					m_jsDriver.executeScript("return $('#"
							+ m_element.getAttribute("id") + " " + locator
							+ "').mouseup();");

				} else {
					m_element.findElement(By.cssSelector(locator)).click();
				}

			} catch (Exception e) {
				scrollIntoViewwithlocator(locator);
				m_element.findElement(By.cssSelector(locator)).click();
			} finally {
				ApplicationProperties.getInstance().setTimeouts();
			}
		} else {
			logger.info("Dropdown has no value");
			return null;
		}
		// Returns the wrapper's text after the selection, not the li's own text.
		return m_element.getText();
	}

	/**
	 * Select an item which scrolling from the dropdown.
	 * 
	 * @return text of the item selected
	 */

	public String selectItemScrollEnabled() {
		sleep(3);
		dropDownClick();
		try {
			// The script counts the children two levels under the element's second child node and
			// returns -1 when there are none.
			String command = "var list=document.getElementById('"
					+ m_element.getAttribute("id")
					+ "'); "
					+ "var child=list.childNodes.item(1).childNodes.item(1).childNodes;"
					+

					"{" + "\tif(child.length>0) return child.length;" + "}"
					+ " return -1;";

			Object index;
			try {
				index = m_jsDriver.executeScript(command);
			} catch (Exception ex) {
				// If the first path throws, the same count is retried under child item(0) instead
				// of item(1).
				command = "var list=document.getElementById('"
						+ m_element.getAttribute("id")
						+ "'); "
						+ "var child=list.childNodes.item(1).childNodes.item(0).childNodes;"
						+

						"{" + "\tif(child.length>0) return child.length;" + "}"
						+ " return -1;";

				index = m_jsDriver.executeScript(command);

			}

			// The count is used directly as the nth-child position, so the last li gets the
			// mouseup.
			int itemNumber = Integer.parseInt(index.toString());

			command = "$('#" + m_element.getAttribute("id")
					+ " ul li:nth-child(" + itemNumber + ")').mouseup()";

			m_jsDriver.executeScript(command);
		} catch (Exception e1) {
			int size = getItemList().size() - 1;
			if (size == 1)
				size = 2;
			if (size == 0)
				size = 1;

			if (size > 0) {
				String locator = "ul.chosen-results li:nth-child("
						+ (size) + ")";

				try {
					dropDownClick();

					scrollIntoViewwithlocator(locator);
					ApplicationProperties.getInstance().disableWaitTime();

					m_element.findElement(By.cssSelector(locator)).click();
				} catch (Exception e) {
					scrollIntoViewwithlocator(locator);
					m_element.findElement(By.cssSelector(locator)).click();
				} finally {
					ApplicationProperties.getInstance().setTimeouts();
				}
			} else {
				logger.info("Dropdown has no value");
				return new String();
			}
		}
		return m_element.getText();
	}

	/**
	 * Select any specified item from the dropdown.
	 * 
	 * @return true if a matching item was found and clicked
	 */

	public boolean selectItem(String item) {
		// Does not open the list first; it only searches for items already rendered.
		sleep(3);
		String locator = null;

		try {
			ApplicationProperties.getInstance().disableWaitTime();
			// Searches the whole page through m_driver to choose the item markup: ".dropdown-menu"
			// anchors if the first such li exists, otherwise "select2-results" items.
			List<WebElement> _menu = m_driver.findElements(By
					.cssSelector(".dropdown ul.dropdown-menu li"));
			if (!_menu.isEmpty() && new BaseElement(_menu.get(0)).exists())
				locator = ".dropdown ul.dropdown-menu li a";
			else
				locator = "ul.select2-results li";
			waitForElement(By.cssSelector(locator));
			List<WebElement> _list = m_element
					.findElements(By.cssSelector(locator));
			for (WebElement _elem : _list) {
				// Matching is case-insensitive and by substring, so "new" matches "New York"; the
				// first match in list order is clicked.
				if (_elem.getText().toLowerCase().trim()
						.contains(item.trim().toLowerCase())) {
					try {
						m_jsDriver.executeScript("arguments[0].focus()",
								_elem);
						scrollIntoView(_elem);

						new BaseElement(_elem).click();

					} catch (Exception e) {
						scrollIntoView(_elem);
						new BaseElement(_elem).click();

					}
					sleep(2);
					return true;
				}
			}
		} catch (NoSuchElementException e) {
			// Only NoSuchElementException yields false; other exceptions propagate after the
			// finally block restores the timeouts.
			return false;
		} finally {
			ApplicationProperties.getInstance().setTimeouts();
		}
		return false;
	}

	/**
	 * Select any Item but a specific item from the dropdown.
	 * 
	 * @return text of the item selected
	 */

	public String selectItemExceptExcludeValue(String item) {
		sleep(3);
		dropDownClick();

		// No small-list adjustment here: 1 item gives size 0 and an empty string.
		int size = getItemList().size() - 1;

		if (size > 0) {
			String locator = "ul.chosen-results li:nth-child(" + (size)
					+ ")";

			// Reopens the list, which getItemList may have closed.
			dropDownClick();
			String elem = m_element.findElement(By.cssSelector(locator))
					.getText().toLowerCase().trim();
			System.out.println(elem);
			// If the chosen li equals the excluded text (trimmed, case-insensitive), steps one
			// position: with 5 items it moves from li 4 to li 3, with 2 items from li 1 to li 2.
			if (elem.equals(item.trim().toLowerCase())) {
				size = size > 1 ? size - 1 : size + 1;
				locator = "ul.chosen-results li:nth-child(" + (size) + ")";
				logger.info("Locator value is-->"
						+ m_element.findElement(By.cssSelector(locator))
								.getText());
			}
			logger.info("Locator value is-->"
					+ m_element.findElement(By.cssSelector(locator)).getText());

			try {
				ApplicationProperties.getInstance().disableWaitTime();

				m_element.findElement(By.cssSelector(locator)).click();
			} catch (Exception e) {

				scrollIntoViewwithlocator(locator);
				m_element.findElement(By.cssSelector(locator)).click();
			} finally {
				ApplicationProperties.getInstance().setTimeouts();
			}
		} else {
			logger.info("Dropdown has no value");
			return new String();
		}
		return m_element.getText();
	}

	/**
	 * Matches trimmed text exactly and case-sensitively, clicks only the first match, and returns
	 * silently when the list is not found.
	 */
	public void selectItemInsideTable(String item) {
		dropDownClick();
		try {
			ApplicationProperties.getInstance().disableWaitTime();

			waitForElement(By.cssSelector("table ul.chosen-results li"));
			List<WebElement> _list = m_element.findElements(By
					.cssSelector("table ul.chosen-results li"));
			for (WebElement _elem : _list) {
				if (_elem.getText().trim().equals(item.trim())) {
					_elem.click();
					break;
				}
			}
		} catch (NoSuchElementException e) {
			return;
		} finally {
			ApplicationProperties.getInstance().setTimeouts();
		}
	}

	public void waitForDropdownLoad() {

	}

	/**
	 * Performs a click on a dropdown to open its underlying list.
	 */
	private void dropDownClick() {
		// With id "d" the Safari command is "$('#d')"; without an id it targets the visible inner
		// divs for the class names.
		try {
			sleep(0.3);
			ApplicationProperties.getInstance().disableWaitTime();
			if (ApplicationProperties.getInstance().getM_browser()
					.equals(BrowserName.SAFARI)) {
				String command = null;
				scrollIntoView(true);
				if (!m_element.getAttribute("id").isEmpty())
					command = "$('#" + m_element.getAttribute("id") + "')";
				else {
					command = "$('."
							+ m_element.getAttribute("class").replace(" ", ".")
							+ " div" + "').filter(':visible')";
				}
				m_jsDriver.executeScript("$(" + command + ").mousedown()");
				m_jsDriver.executeScript("$(" + command.replace("')", " a')")
						+ ").click()");
				m_jsDriver.executeScript("$(" + command + ").mousedown()");
			} else if (!m_element
					.findElement(By.cssSelector("#user_info_dropdown"))
					.isDisplayed()) {
				new Button(m_element.findElement(By
						.cssSelector("#user_info_dropdown"))).click();
			}
		} catch (NoSuchElementException e) {
			try {
				m_element.click();
				sleep(1);
				return;
			} catch (NoSuchElementException e2) {
				scrollIntoView(true);
				m_element.click();
			}
		} finally {
			ApplicationProperties.getInstance().setTimeouts();
		}
	}

	/** Click a dropdown inside table **/
	public void dropDownClickInsideTable() {
		// Same pattern as dropDownClick, but Safari gets two mousedowns with no anchor click, and
		// the visibility check uses the id-scoped table selectors.
		try {
			ApplicationProperties.getInstance().disableWaitTime();
			if (ApplicationProperties.getInstance().getM_browser()
					.equals(BrowserName.SAFARI)) {
				String command = null;
				scrollIntoView(true);
				if (!m_element.getAttribute("id").isEmpty())
					command = "$('#" + m_element.getAttribute("id") + "')";
				else {
					command = "$('."
							+ m_element.getAttribute("class").replace(" ", ".")
							+ " div" + "')";
				}
				m_jsDriver.executeScript("$(" + command + ").mousedown()");
				m_jsDriver.executeScript("$(" + command + ").mousedown()");
			}

			else if (!m_element.findElement(
					By.cssSelector("table #" + m_element.getAttribute("id")
							+ " ul.chosen-results")).isDisplayed()) {
				new Button(m_element.findElement(By
						.cssSelector("table #" + m_element.getAttribute("id")
								+ " a.chosen-single"))).click();
			}
		} catch (NoSuchElementException e) {
			try {
				m_element.click();
			} catch (NoSuchElementException e2) {
				m_element.click();
			}
		} finally {
			ApplicationProperties.getInstance().setTimeouts();
		}
	}

	/**
	 * Get the items of the dropdown.
	 * 
	 * @return - List of items.
	 */
	public List<String> getItemList() {
		// Item texts are trimmed; an empty list is returned when no li exists.
		List<WebElement> elements = m_element
				.findElements(By.cssSelector("ul.chosen-results li"));
		List<String> items = new ArrayList<String>();
		for (WebElement element : elements) {
			items.add(element.getText().trim());
		}
		try {
			// Closes the list when it is displayed; any exception, such as a missing results list,
			// leads to a click on the wrapper instead, so each call can change whether the list is
			// open.
			if (m_element.findElement(By.cssSelector("ul.chosen-results"))
					.isDisplayed())

			{
				new Button(m_element.findElement(By.className("chosen-single")))
						.click();
			}
		} catch (Exception e) {
			m_element.click();
		}
		return items;
	}

	/**
	 * Select an item from a dropdown inside a table.
	 * 
	 * @return text of the item selected
	 */

	public String selectItemInideTable() {
		sleep(3);

		dropDownClickInsideTable();

		// Picks the second-to-last li with no small-list adjustment: with 4 items it clicks li 3.
		int size = getItemListInsideTable().size() - 1;
		String locator = "table #" + m_element.getAttribute("id")
				+ " ul.chosen-results li:nth-child(" + size + ")";
		try {
			dropDownClickInsideTable();
			ApplicationProperties.getInstance().disableWaitTime();
			m_element.findElement(By.cssSelector(locator)).click();
		} catch (NoSuchElementException e) {
			scrollIntoView();
			m_element.findElement(By.cssSelector(locator)).click();
		} finally {
			ApplicationProperties.getInstance().setTimeouts();
		}
		return m_element.getText();
	}

	/**
	 * Get the items of the dropdown inside table .
	 * 
	 * @return - List of items.
	 */
	public List<String> getItemListInsideTable() {
		// Unlike getItemList, texts are not trimmed and the list is not closed afterward.
		List<WebElement> elements = m_element.findElements(By
				.cssSelector("table #" + m_element.getAttribute("id")
						+ " ul.chosen-results li"));
		List<String> items = new ArrayList<String>();
		for (WebElement element : elements) {
			items.add(element.getText());
		}
		return items;
	}

	/**
	 * Select an item by scrolling from the dropdown.
	 * 
	 * @return true if the item was selected
	 */

	public boolean selectItemScrollEnabled(String item) {
		sleep(2);
		dropDownClick();
		// The script returns the zero-based index of the first child whose lowercased textContent
		// equals the lowercased item, compared without trimming, or -1.
		String command = "var list=document.getElementById('"
				+ m_element.getAttribute("id")
				+ "'); "
				+ "var child=list.childNodes.item(1).childNodes.item(1).childNodes;for(i=0;i<child.length;i++)"
				+

				"{"
				+ "\tif(child[i].textContent.toLowerCase()===arguments[0])" + "\t   return i" + "}"
				+ " return -1;";

		Object index = m_jsDriver.executeScript(command, item.toLowerCase());

		// Adding one turns the index into an nth-child position, so index 2 gives li 3 and -1
		// gives 0, which throws to the fallback.
		int itemNumber = Integer.parseInt(index.toString()) + 1;

		try {
			if (itemNumber == 0)
				throw new NoSuchElementException(item);
			command = "$('#" + m_element.getAttribute("id")
					+ " ul li:nth-child(" + itemNumber + ")').mouseup()";
			m_jsDriver.executeScript(command);
			return true;
		} catch (Exception e) {
			// The fallback matches trimmed text exactly and case-insensitively, then focuses and
			// clicks the first match; it returns false only when no li matches.
			waitForElement(By.cssSelector("ul.chosen-results li"));
			List<WebElement> _list = m_element.findElements(By
					.cssSelector("ul.chosen-results li"));
			for (WebElement _elem : _list) {
				if (_elem.getText().toLowerCase().trim()
						.equals(item.trim().toLowerCase())) {
					try {
						m_jsDriver.executeScript("arguments[0].focus()",
								_elem);
						m_jsDriver.executeScript("arguments[0].keypress()",
								_elem);
						new BaseElement(_elem).click();

					} catch (Exception e2) {
						scrollIntoView(_elem);
						_elem.click();
					}
					sleep(2);
					return true;
				}
			}
		}
		return false;

	}
}
