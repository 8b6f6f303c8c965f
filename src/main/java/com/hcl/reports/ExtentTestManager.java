/*
 * Gives each thread its own current ExtentTest. createTest starts a test in the shared report and
 * stores it in a ThreadLocal, and getTestThread reads it back, returning null on threads that
 * never called createTest.
 */
package com.hcl.reports;

import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.ExtentTest;

public class ExtentTestManager {
	
	public static ThreadLocal<ExtentTest> extentTest =new ThreadLocal<ExtentTest>();
	/**
	 * Read once when this class is initialized, so ExtentReportManager.createInstance must run
	 * before the class is first used; otherwise createTest throws NullPointerException.
	 */
	private static ExtentReports m_extentReport = ExtentReportManager.getInstance();
	
	public synchronized static ExtentTest getTestThread() {
		return extentTest.get();
	}
	
	public synchronized static ExtentTest createTest(String name, String description) {
		ExtentTest test = m_extentReport.startTest(name,description);
		extentTest.set(test);
        return getTestThread();
	}
	
	public synchronized static ExtentTest createTest(String name) {
		ExtentTest test = m_extentReport.startTest(name);
		extentTest.set(test);
        return getTestThread();
	}

}
