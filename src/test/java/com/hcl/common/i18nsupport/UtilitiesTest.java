/*
 * Exercises the Utilities singleton: date arithmetic that moves by a Calendar field, business
 * dates that skip weekends, strict date parsing, random strings whose alphabet follows the loaded
 * locale, and locale strings with a fallback message for unknown keys. It also runs small browser
 * helpers against core.html through BrowserTestBase. The loaded locale is state shared by the
 * singleton, so the test that switches it restores the default in a finally block.
 */
package com.hcl.common.i18nsupport;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.hcl.common.BrowserTestBase;
import com.hcl.common.i18nsupport.Utilities.LanguageCode;
import com.hcl.common.objects.BaseElement;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.testng.annotations.Test;

public class UtilitiesTest extends BrowserTestBase {

	private final Utilities m_utilities = Utilities.getInstance();

	@Test
	public void datesMoveByTheOffsetAndPastWeekends() {
		Calendar _day = Calendar.getInstance();
		_day.set(2026, Calendar.DECEMBER, 10);
		// getDate adds the amount to the given field: the tenth plus 3 on DAY_OF_MONTH formats as
		// the thirteenth of the same month.
		assertEquals(m_utilities.formatDate(m_utilities.getDate(_day.getTime(), 3, Calendar.DAY_OF_MONTH), "yyyy-MM-dd"), "2026-12-13");
		int _thisYear = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals(m_utilities.formatDate(m_utilities.getDate(1, Calendar.YEAR), "yyyy"), String.valueOf(_thisYear + 1));
		// Days from today to the coming Saturday, 0 when today is Saturday; the +7 and modulo keep
		// the count between 0 and 6. For example, Wednesday (4) gives (7 - 4 + 7) % 7 = 3.
		int _toSaturday = (Calendar.SATURDAY - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 7) % 7;
		_day.setTime(m_utilities.getBusinessDate(_toSaturday, Calendar.DAY_OF_MONTH));
		// A business date that would land on that Saturday is expected to move on to the Monday,
		// which is two days after the plain date.
		assertEquals(_day.get(Calendar.DAY_OF_WEEK), Calendar.MONDAY);
		assertEquals(m_utilities.formatDate(_day.getTime(), "yyyy-MM-dd"),
				m_utilities.formatDate(m_utilities.getDate(_toSaturday + 2, Calendar.DAY_OF_MONTH), "yyyy-MM-dd"));
		assertTrue(m_utilities.isValidDate("dd/MM/yyyy", "28/02/2026"));
		// isValidDate must reject a day that the month lacks rather than roll it into the next
		// month.
		assertFalse(m_utilities.isValidDate("dd/MM/yyyy", "30/02/2026"), "no such day");
		assertFalse(m_utilities.isValidDate("dd/MM/yyyy", "Feb 28"), "not in the format");
	}

	@Test
	public void randomTextAndStringsComeFromTheLocale() {
		assertTrue(m_utilities.randomOnlyChars(30).matches("[a-zA-Z]{30}"));
		assertTrue(m_utilities.randomChars(30).matches("[a-zA-Z0-9]{30}"));
		// randomNumbers is expected to use only the digits 1 to 9, so no result holds a zero.
		assertTrue(m_utilities.randomNumbers(6).matches("[1-9]{6}"));
		assertEquals(m_utilities.getLocaleString("Save"), "Save");
		assertEquals(m_utilities.getLocaleString("Nope"), "Getting the Locale key value Failed->Nope");
		try {
			m_utilities.loadLocalizedStrings(LanguageCode.ru);
			// After loading ru, the same key gives a different, locale-specific value, and random
			// letters come from the character ranges the next regex lists.
			assertEquals(m_utilities.getLocaleString("Save"), "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c");
			assertTrue(m_utilities.randomOnlyChars(20).matches("[\u0430-\u044f\u0410-\u042f\u0451\u0401]{20}"));
			m_utilities.loadLocalizedStrings(LanguageCode.pt_BR);
			assertEquals(m_utilities.formatDate(new GregorianCalendar(2026, Calendar.DECEMBER, 10).getTime(), "MMMM"), "dezembro");
		} finally {
			// Restore the default locale whatever fails, since later tests share this singleton.
			m_utilities.loadLocalizedStrings(LanguageCode.default_en);
		}
	}

	@Test
	public void browserHelpersTypeClickAndPick() {
		open("core.html");
		WebElement _name = byId("name");
		m_utilities.slowType(_name, "Ann");
		// sendKeys types into whatever has focus, so it appends to the name field that slowType
		// left focused: Ann plus ie reads Annie.
		m_utilities.sendKeys(m_driver, "ie");
		assertEquals(_name.getAttribute("value"), "Annie");
		m_utilities.manualClick(m_driver, byId("go"));
		assertEquals(byId("out").getText(), "clicked");
		m_utilities.selectValueFromCustomizedDropdown(new BaseElement(byId("status")), new BaseElement(byId("statuses")));
		assertEquals(byId("status").getText(), "Done");
		// searchTextInsideList is expected to match part of an item's text: Tw finds Two, while
		// Three finds nothing.
		assertTrue(m_utilities.searchTextInsideList(m_driver.findElements(By.cssSelector("#list li")), "Tw"));
		assertFalse(m_utilities.searchTextInsideList(m_driver.findElements(By.cssSelector("#list li")), "Three"));
	}
}
