/*
 * Runs one browser test against a page bundled with the test resources. Before each test method it
 * opens the report if needed, starts a report entry, installs a new soft assert and creates a
 * driver. After each test it ends the entry, writes the report and quits the driver. The test
 * types into a search box, clicks a button and checks the results table.
 */
package com.hcl.example;

import com.hcl.common.objects.core.Button;
import com.hcl.common.objects.core.CoreTable;
import com.hcl.common.objects.core.TextBox;
import com.hcl.common.testcase.CommonBaseTestCase;
import com.hcl.common.utils.ApplicationProperties;
import com.hcl.common.utils.Verify;
import com.hcl.reports.ExtentReportManager;
import com.hcl.reports.ExtentTestManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Optional;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;
import org.testng.asserts.SoftAssert;

/**
 * A test project's test class on hcl-common: the report, the soft assert and the
 * browser are made before each test and closed after it
 */
public class ExampleTest extends CommonBaseTestCase {

	/**
	 * Holds exceptions passed to addException; setUp does not empty it, and only clearExceptions
	 * does.
	 */
	private final List<Throwable> m_exceptions = new ArrayList<Throwable>();
	private WebDriver m_driver;

	@BeforeMethod
	@Parameters({ "remote", "platform", "browser", "browser_ver", "baseUrl" })
	@Override
	public void setUp(ITestContext context, @Optional("false") String remote, @Optional("") String platform,
			@Optional("") String browser, @Optional("") String browser_ver, @Optional("") String baseUrl) {
		// The report is created only when none exists yet, so later test methods add to the same
		// file.
		if (ExtentReportManager.getInstance() == null)
			ExtentReportManager.createInstance(System.getProperty("user.dir") + "/ExampleReport.html");
		ExtentTestManager.createTest(getClass().getSimpleName(), "Ship search on the example page");
		ApplicationProperties.getInstance().setSoftAssert(new SoftAssert());
		m_driver = ApplicationProperties.getInstance().createAndGetDriver();
	}

	@AfterMethod
	@Override
	public void tearDown(ITestResult result) {
		// The entry is ended and the report written before the driver quits, so the report is
		// saved even if quit throws.
		ExtentReportManager.getInstance().endTest(ExtentTestManager.getTestThread());
		ExtentReportManager.getInstance().flush();
		m_driver.quit();
	}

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
	public void searchFindsTheShip() {
		m_driver.get(getClass().getResource("/pages/example.html").toString());
		new TextBox(m_driver.findElement(By.id("search"))).setText("Beta");
		new Button(m_driver.findElement(By.id("find"))).click();
		CoreTable _results = new CoreTable(m_driver.findElement(By.id("results")));
		Verify.verifyEquals(this, "one ship is found", 1, _results.getRowCount());
		// get(1) takes the second cell of the matching row.
		Verify.verifyTrue(this, "the ship found is Beta in Kiel", _results.fetchTableRow("beta").get(1).getText().equals("Kiel"));
		// SoftAssert collects failures without throwing, and assertAll throws once for all of
		// them.
		ApplicationProperties.getInstance().getSoftAssert().assertAll();
	}
}
