/*
 * Checks Verify against a real browser. A passing check leaves no exception. A failing one adds an
 * exception to the tracker, takes a DevOps screenshot and logs to the Extent report, and the
 * shared SoftAssert holds the failure until assertAll. The test class is its own ExceptionTracker
 * and keeps what Verify hands it in a list. A second test checks that both screenshot methods
 * write PNG files.
 */
package com.hcl.common.utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import com.hcl.common.BrowserTestBase;
import com.hcl.common.enums.Apps;
import com.hcl.reports.ExtentReportManager;
import com.hcl.reports.ExtentTestManager;
import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.ExtentTest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.Test;
import org.testng.asserts.SoftAssert;

public class VerifyTest extends BrowserTestBase implements ExceptionTracker {

	private final List<Throwable> m_exceptions = new ArrayList<Throwable>();

	@Override
	public void addException(Throwable exception) {
		m_exceptions.add(exception);
	}

	@Override
	public Collection<Throwable> getExceptions() {
		return m_exceptions;
	}

	@Override
	public void clearExceptions() {
		m_exceptions.clear();
	}

	@Test
	public void verificationsLogToTheReportAndTheSoftAssert() throws Exception {
		File _reportFile = new File("verify-report.html");
		ExtentReports _report = ExtentReportManager.createInstance(_reportFile.getAbsolutePath());
		ExtentTest _test = ExtentTestManager.createTest("Verify on the core page", "a passing and a failing check");
		SoftAssert _softAssert = new SoftAssert();
		// Verify reaches the SoftAssert through ApplicationProperties, so it is set before any
		// check runs.
		ApplicationProperties.getInstance().setSoftAssert(_softAssert);
		// Emptying the folder makes the failing check's screenshot the only file in it.
		FileUtils.cleanDirectory(new File("Screenshots"));
		open("core.html");
		Verify.verifyEquals(this, "the button reads Go", "Go", byId("go").getText());
		assertTrue(m_exceptions.isEmpty());
		Verify.verifyTrue(this, "the output is filled", !byId("out").getText().isEmpty());
		assertEquals(m_exceptions.size(), 1);
		String[] _screenshots = new File("Screenshots").list();
		assertEquals(_screenshots.length, 1);
		assertTrue(_screenshots[0].matches("DevOps.*\\.png"));
		_report.endTest(_test);
		_report.flush();
		String _html = FileUtils.readFileToString(_reportFile, "UTF-8");
		assertTrue(_html.contains("Verify on the core page"));
		assertTrue(_html.contains("the button reads Go"));
		assertTrue(_html.contains("the output is filled"));
		assertTrue(_html.contains(_screenshots[0]), "the failure shows its screenshot");
		// The soft assertion fails only on assertAll, after the report has been written.
		assertThrows(AssertionError.class, _softAssert::assertAll);
	}

	@Test
	public void screenshotsArePngFiles() throws Exception {
		open("core.html");
		for (String _path : new String[] { Verify.captureScreenshot(Apps.SNow), Verify.captureFocusScreenshot(Apps.DevOps) }) {
			byte[] _head = new byte[4];
			System.arraycopy(FileUtils.readFileToByteArray(new File(_path)), 0, _head, 0, 4);
			// Every PNG file starts with the same four signature bytes; ISO-8859-1 maps each byte
			// to one char, so the header compares as text.
			assertEquals(new String(_head, "ISO-8859-1"), "\u0089PNG");
		}
	}
}
