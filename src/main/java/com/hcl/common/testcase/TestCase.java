/*
 * Contract for TestNG test cases: setUp is marked to run before each test method and tearDown
 * after it with that method's result; presetup, postSetup and dataSetup are extra hooks.
 */
package com.hcl.common.testcase;

import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

public interface TestCase {
	void presetup(final String remote, final String platform,
			final String browser, final String browser_ver,
			final String baseUrl);

	void postSetup() throws Exception;

	void dataSetup();

	@BeforeMethod
	void setUp(ITestContext context, String remote, String platform,
			String browser, String browser_ver, String baseUrl);

	@AfterMethod
	void tearDown(ITestResult result);

}
