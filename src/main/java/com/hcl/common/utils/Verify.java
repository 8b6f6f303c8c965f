/*
 * Wraps TestNG assertions so that each check is reported instead of stopping the test. A hard
 * assertion is tried first. A pass is logged to the logger and to the current thread's Extent
 * test. A failure is added to the caller's ExceptionTracker, logged as FAIL with a screenshot, and
 * replayed on the SoftAssert from ApplicationProperties. Screenshots come from captureScreenshot,
 * which stitches the full page through AShot, or from captureFocusScreenshot, which takes the
 * visible viewport only; both write PNGs under Screenshots in the working directory. Every method
 * is static and synchronized on the class, so parallel threads verify one at a time, and
 * ExtentTestManager.createTest must already have run on the calling thread.
 */
package com.hcl.common.utils;

import com.hcl.common.enums.Apps;
import com.hcl.common.i18nsupport.Utilities;
import com.hcl.reports.ExtentTestManager;
import com.relevantcodes.extentreports.LogStatus;

import java.io.File;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.testng.Assert;
import org.testng.asserts.SoftAssert;

import ru.yandex.qatools.ashot.AShot;
import ru.yandex.qatools.ashot.Screenshot;
import ru.yandex.qatools.ashot.shooting.ShootingStrategies;

public class Verify {

	protected static final Logger logger = LoggerFactory.getLogger(Verify.class);

	/**
	 * Fetched once per Verify instance; the static methods below do not read this field and call
	 * getSoftAssert() again each time.
	 */
	public SoftAssert softAssert = ApplicationProperties.getInstance().getSoftAssert();



	public static synchronized void verifyTrue(ExceptionTracker tracker, String errorMessage, boolean condition) {
		try {
			// Throws AssertionError carrying errorMessage when condition is false, which jumps to
			// the catch block; the pass branch runs only when the check holds.
			Assert.assertTrue(condition, errorMessage);
			// Screenshots on a pass depend on this setting, but the failure path below always
			// takes one.
			if (ApplicationProperties.getInstance().getDefaultSnapshotEnabled()) {
				logger.info(errorMessage);
				// verifyTrue tags its screenshots with Apps.DevOps while the other verify methods
				// use Apps.SNow; the enum value becomes the start of the file name.
				String screenshot_path = Verify.captureScreenshot(Apps.DevOps);
				// addScreenCapture turns the file path into image markup, which is appended to the
				// report message after " : ".
				String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage + " : " + image);
			} else {
				logger.info(errorMessage);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage);
			}
		} catch (AssertionError e) {
			// The AssertionError is kept by the tracker and not rethrown, so the test method
			// continues after a failed check.
			tracker.addException(e);
			logger.error(e.getMessage());
			String screenshot_path = Verify.captureScreenshot(Apps.DevOps);
			String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);

			ExtentTestManager.getTestThread().log(LogStatus.FAIL, errorMessage + " : " + image);
			// Repeating the same check on the soft assert records the failure a second time
			// without throwing. Here the condition is known to be false, so this line always adds
			// a failure, which TestNG raises when assertAll is called on that SoftAssert.
			ApplicationProperties.getInstance().getSoftAssert().assertTrue(condition, errorMessage);
		}
	}

	public static synchronized void verifyFalse(ExceptionTracker tracker, String errorMessage, boolean condition) {
		try {
			// The inverse of verifyTrue: it passes only when condition is false.
			Assert.assertFalse(condition, errorMessage);
			if (ApplicationProperties.getInstance().getDefaultSnapshotEnabled()) {
				logger.info(errorMessage);
				String screenshot_path = Verify.captureScreenshot(Apps.SNow);
				String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage + " : " + image);
			} else {
				logger.info(errorMessage);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage);
			}
		} catch (AssertionError e) {
			tracker.addException(e);
			logger.error(e.getMessage());
			String screenshot_path = Verify.captureScreenshot(Apps.SNow);
			String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);

			ExtentTestManager.getTestThread().log(LogStatus.FAIL, errorMessage + " : " + image);
			ApplicationProperties.getInstance().getSoftAssert().assertFalse(condition, errorMessage);
		}
	}

	public static synchronized void verifyEquals(ExceptionTracker tracker, String errorMessage, Object expected,
			Object actual) {
		try {
			// TestNG treats two nulls as equal, so verifyEquals(tracker, msg, null, null) takes
			// the pass branch.
			Assert.assertEquals(expected, actual, errorMessage);
			if (ApplicationProperties.getInstance().getDefaultSnapshotEnabled()) {
				logger.info(errorMessage);
				String screenshot_path = Verify.captureScreenshot(Apps.SNow);
				String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage + " : " + image);
			} else {
				logger.info(errorMessage);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage);
			}
		} catch (AssertionError e) {
			tracker.addException(e);
			logger.error(e.getMessage());
			String screenshot_path = Verify.captureScreenshot(Apps.SNow);
			String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);

			ExtentTestManager.getTestThread().log(LogStatus.FAIL, errorMessage + " : " + image);
			ApplicationProperties.getInstance().getSoftAssert().assertEquals(expected, actual, errorMessage);
		}
	}

	public static synchronized void verifyNotEquals(ExceptionTracker tracker, String errorMessage, Object notExpected,
			Object actual) {
		try {
			// Fails whenever the two values are equal, including when both are null.
			Assert.assertNotEquals(notExpected, actual, errorMessage);
			if (ApplicationProperties.getInstance().getDefaultSnapshotEnabled()) {
				logger.info(errorMessage);
				String screenshot_path = Verify.captureScreenshot(Apps.SNow);
				String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage + " : " + image);
			} else {
				logger.info(errorMessage);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage);
			}
		} catch (AssertionError e) {
			tracker.addException(e);
			logger.error(e.getMessage());
			String screenshot_path = Verify.captureScreenshot(Apps.SNow);
			String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);

			ExtentTestManager.getTestThread().log(LogStatus.FAIL, errorMessage + " : " + image);
			ApplicationProperties.getInstance().getSoftAssert().assertNotEquals(notExpected, actual, errorMessage);
		}
	}

	public static synchronized void verifyNotNull(ExceptionTracker tracker, String errorMessage, Object object) {
		try {
			// The pass branch runs for any non-null object.
			Assert.assertNotNull(object, errorMessage);
			if (ApplicationProperties.getInstance().getDefaultSnapshotEnabled()) {
				logger.info(errorMessage);
				String screenshot_path = Verify.captureScreenshot(Apps.SNow);
				String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage + " : " + image);
			} else {
				logger.info(errorMessage);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage);
			}
		} catch (AssertionError e) {
			tracker.addException(e);
			logger.error(e.getMessage());
			String screenshot_path = Verify.captureScreenshot(Apps.SNow);
			String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);

			ExtentTestManager.getTestThread().log(LogStatus.FAIL, errorMessage + " : " + image);
			ApplicationProperties.getInstance().getSoftAssert().assertNotNull(object, errorMessage);
		}
	}

	public static synchronized void verifyNull(ExceptionTracker tracker, String errorMessage, Object object) {
		try {
			// The pass branch runs only when object is null.
			Assert.assertNull(object, errorMessage);
			if (ApplicationProperties.getInstance().getDefaultSnapshotEnabled()) {
				logger.info(errorMessage);
				String screenshot_path = Verify.captureScreenshot(Apps.SNow);
				String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage + " : " + image);
			} else {
				logger.info(errorMessage);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage);
			}
		} catch (AssertionError e) {
			tracker.addException(e);
			logger.error(e.getMessage());
			String screenshot_path = Verify.captureScreenshot(Apps.SNow);
			String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);

			ExtentTestManager.getTestThread().log(LogStatus.FAIL, errorMessage + " : " + image);
			ApplicationProperties.getInstance().getSoftAssert().assertNull(object, errorMessage);
		}
	}

	/**
	 * Returns the absolute path of the written PNG on success; verify methods hand the returned
	 * string directly to addScreenCapture.
	 */
	public static synchronized String captureScreenshot(Apps appName) {
		try {
			// viewportPasting scrolls through the page one viewport at a time, waiting 1000 ms
			// after each scroll, and stitches the frames into one image. Capture time therefore
			// grows with page length.
			Screenshot fpScreenshot = new AShot().shootingStrategy(ShootingStrategies.viewportPasting(1000))
					.takeScreenshot(ApplicationProperties.getInstance().getDriver());
			// The app name is joined to the timestamp with no separator, and the timestamp has
			// one-second resolution. Two captures for the same app within the same second resolve
			// to the same path, and the later one replaces the earlier.
			String screenShotName = appName + Utilities.getInstance().formatDate(new Date(), "MMM-dd-yy-HH-mm-ss")
					+ ".png";
			String dest = System.getProperty("user.dir") + "/Screenshots/" + screenShotName;
			ImageIO.write(fpScreenshot.getImage(), "PNG", new File(dest));
			JavascriptExecutor jsDriver = (JavascriptExecutor) ApplicationProperties.getInstance().getDriver();
			// Returns the page to the top after the capture, because the stitching strategy
			// scrolls the page.
			jsDriver.executeScript("window.scrollTo(0,0)");
			return dest;
		} catch (Exception e) {
			logger.info("Exception while taking screenshot " + e.getMessage());
			// On any exception the exception message is returned in place of a path, so callers
			// still get a string back and no exception reaches them.
			return e.getMessage();
		}
	}
	
	
	
	//For Verification inside Iframe we'll capture screen shot like this 
	
	
	public static synchronized void verifyTrueForIframe(ExceptionTracker tracker, String errorMessage, boolean condition) {
		// Same flow as verifyTrue, but screenshots come from captureFocusScreenshot, which grabs
		// the current viewport without scrolling the page.
		try {
			Assert.assertTrue(condition, errorMessage);
			if (ApplicationProperties.getInstance().getDefaultSnapshotEnabled()) {
				logger.info(errorMessage);
				String screenshot_path = Verify.captureFocusScreenshot(Apps.SNow);
				String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage + " : " + image);
			} else {
				logger.info(errorMessage);
				ExtentTestManager.getTestThread().log(LogStatus.PASS, errorMessage);
			}
		} catch (AssertionError e) {
			tracker.addException(e);
			logger.error(e.getMessage());
			String screenshot_path = Verify.captureFocusScreenshot(Apps.SNow);
			String image = ExtentTestManager.getTestThread().addScreenCapture(screenshot_path);

			ExtentTestManager.getTestThread().log(LogStatus.FAIL, errorMessage + " : " + image);
			ApplicationProperties.getInstance().getSoftAssert().assertTrue(condition, errorMessage);
		}
	}
	
	
	public static synchronized String captureFocusScreenshot(Apps appName) {
		try {
			TakesScreenshot ts = (TakesScreenshot) ApplicationProperties.getInstance().getDriver();
			// WebDriver writes the screenshot to a temporary file. FileUtils.copyFile then copies
			// it to dest, creating any missing parent folders and overwriting an existing file of
			// the same name.
			File source = ts.getScreenshotAs(OutputType.FILE);
			String screenShotName = appName + Utilities.getInstance().formatDate(new Date(), "MMM-dd-yy-HH-mm-ss")
					+ ".png";
			String dest = System.getProperty("user.dir") + "/Screenshots/" + screenShotName;
			logger.info("Screenshot destination folder path is->"+dest);
			File destination = new File(dest);
			FileUtils.copyFile(source, destination);
			return dest;
		} catch (Exception e) {
			logger.info("Exception while taking screenshot " + e.getMessage());
			return e.getMessage();
		}
	}

}
