/*
 * Types into the jq TextBox on textbox.html and picks from jQuery UI autocomplete lists and a date
 * picker.
 */
package com.hcl.common.objects.jq;

import static org.testng.Assert.assertEquals;

import com.hcl.common.BrowserTestBase;

import org.openqa.selenium.By;
import org.testng.annotations.Test;

public class TextBoxTest extends BrowserTestBase {

	@Test
	public void textBoxTypesAndPicksFromAutocompleteAndDatePicker() {
		open("textbox.html");
		TextBox _city = new TextBox(byId("city"));
		_city.setText("Paris");
		// setText is expected to finish with a TAB, so focus has moved on to the next field.
		assertEquals(m_driver.switchTo().activeElement().getAttribute("id"), "next", "TAB moves on");
		_city.typeText("!", 0);
		assertEquals(_city.getValue(), "Paris!");
		TextBox _fruit = new TextBox(byId("fruit1"));
		// When no entry equals the typed text, the first entry shown is picked and returned.
		assertEquals(_fruit.setAndSelectText("Ba"), "Banana", "no entry is the text: the first is picked");
		assertEquals(_fruit.getValue(), "Banana");
		_fruit = new TextBox(byId("fruit2"));
		assertEquals(_fruit.setAndSelectText("Bacon", By.cssSelector(".ui-autocomplete")), "Bacon");
		assertEquals(_fruit.getValue(), "Bacon");
		TextBox _when = new TextBox(byId("when"));
		// selectTodaysDate returns the day number it clicked, and the field shows that same value.
		assertEquals(_when.selectTodaysDate(), "10");
		assertEquals(_when.getValue(), "10");
	}
}
