package com.hcl.common.objects;

import org.openqa.selenium.WebElement;

/**
 * Builds a CSS selector for an element
 */
public class Selector {

	private final WebElement m_element;

	public Selector(WebElement element) {
		m_element = element;
	}

	/**
	 * @return "#id" where the element has an id, else its tag name followed by its classes
	 */
	public String getCssSelector() {
		String _id = m_element.getAttribute("id");
		if (_id != null && !_id.isEmpty())
			return "#" + _id;
		String _selector = m_element.getTagName();
		String _classes = m_element.getAttribute("class");
		if (_classes != null && !_classes.trim().isEmpty())
			_selector += "." + _classes.trim().replaceAll("\\s+", ".");
		return _selector;
	}
}
