package com.hcl.common;

/**
 * Locates the test pages under src/test/resources/pages
 */
public class TestPages {

	public static String url(String page) {
		return TestPages.class.getResource("/pages/" + page).toString();
	}
}
