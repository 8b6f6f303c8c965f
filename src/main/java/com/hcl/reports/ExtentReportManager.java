/*
 * Holds one process-wide ExtentReports. createInstance replaces it with a report that writes to
 * the given file, and getInstance returns null until createInstance has run.
 */
package com.hcl.reports;

import com.relevantcodes.extentreports.ExtentReports;

public class ExtentReportManager {

    static ExtentReports m_extentReport;

    public static ExtentReports getInstance() {
        return m_extentReport;
    }

    public static synchronized ExtentReports createInstance(String fileName) {

        m_extentReport = new ExtentReports(fileName);
        return m_extentReport;
    }

}
