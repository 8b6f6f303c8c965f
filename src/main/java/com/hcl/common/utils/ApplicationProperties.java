/*
 * Loads test-run settings from a properties file beside the working directory, lets JVM system
 * properties override them, and builds a Selenium WebDriver from the result. getInstance keeps one
 * instance per thread, keyed by thread id, so parallel tests each hold their own settings and
 * driver. The constructor reads the settings into fields once. createAndGetDriver, or its Sikuli
 * variant, must run before the timeout methods, getDriver or getBrowserVersion, because those use
 * the driver it stores. The CI flag is static, so every instance shares it and each new instance
 * overwrites it.
 */
package com.hcl.common.utils;

import com.hcl.common.enums.BrowserName;
import com.hcl.common.enums.Language;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.CapabilityType;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.safari.SafariDriver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.testng.asserts.SoftAssert;

public class ApplicationProperties {
    	
    /**
     * In seconds. It is the default for both the configured wait time and the page-factory load
     * time, and setPageFactoryCompLoadTime() restores it.
     */
    private static final int DEFAULT_COMP_LOAD_TIMEOUT = 7;
    /**
     * Kept apart from m_waitTime: it is only read and written through the page-factory accessors
     * and is never applied to the driver in this class.
     */
    private int m_pageFactoryCompLoadTime = DEFAULT_COMP_LOAD_TIMEOUT;
    
    // Property constant section
    static final String CUST_JSON = "cust_json";
    /**
     * Appended to the user.dir system property, so the file is looked up relative to the JVM's
     * working directory, not on the classpath.
     */
    static final String FILE = "/../global/src/application.properties";
    static final String URL = "url";
	static final String CI_JENKINS = "ci.jenkins";
	static final String TESTNG_PARALLEL = "testng.parallel";
    static final String SNOW_URL = "snow.url";
    static final String SNOW_USERNAME = "snow.login";
    static final String SNOW_PASSWORD = "snow.password";
    static final String BUILDNUMBER="buildnumber";
    static final String EXCEL_FILENAME="excel.filename";
    static final String PASSWORD = "password";
    static final String BROWSER = "browser";
    static final String DEFAULT_LOGIN_ENABLED = "defaultLoginEnabled";
    static final String DEFAULT_REMOTE_EXECUTION = "defaultRemoteExecution";
    static final String WAIT_TIME = "waitTime";
    static final String RETRY_COUNT = "retryCount";
    static final String CHROME_PATH = "chromePath";
    static final String CHROME_DRIVER_PATH = "chromeDriverPath";
    static final String IE_DRIVER_PATH = "ieDriverPath";
    static final String FIREFOX_DRIVER_PATH = "firefoxDriverPath";
    static final String GRID_ENABLED = "gridEnabled";
    static final String GRID_HUB = "gridHub";
    static final String GRID_SIKULI_HOST_NAME = "gridSikuliHostName";
    static final String GRID_SIKULI_IP_NAME = "gridSikuliIPName";
    static final String LANGUAGE = "language";
    static final String INTG_PREFIX = "intg.";
    static final String INTG_BASE_URL = "INTG_BASE_URL";
    static final String CLOSE_BROWSER_ON_EXIT = "closeBrowserOnExit";
    static final String SCREENSHOT_PATH = "screenshotPath";
    static final String LOCALE = "Locale";
    /**
     * Relative and backslash-separated; getTestDataFile appends it to the classpath root, so the
     * result is a Windows-style path.
     */
    static final String TEST_DATA_PATH = "..\\..\\cloudTest\\TestData\\";
    static final String TEMP_DATA_PATH = "..\\..\\cloudTest\\Temp\\";
    static final String DATA_PATH = "../scripts/data";
    static final String SNOW_NETWORK = "snow.network";
    static final String NETWORK = "network";
    static final String DEFAULT_SNAPSHOT_ENABLED = "defaultSnapshotEnabled";
    static final String DEFAULT_VIDEO_RECORDING_ENABLED = "defaultVideoRecordingEnabled";

    /**
     * Holds whichever instance getInstance created last, from any thread; callers receive their
     * own thread's instance from s_instanceMap instead.
     */
    private static ApplicationProperties s_uniqueInstance;
    /**
     * Maps thread id to instance. The map is synchronized, and getInstance is synchronized too, so
     * the lookup and the put happen as one step.
     */
    private static Map<Long, ApplicationProperties> s_instanceMap = Collections.synchronizedMap(
            new HashMap<Long, ApplicationProperties>());

    // Logger
    protected static final Logger logger = LoggerFactory.getLogger(ApplicationProperties.class);


    String m_url;
    String m_snowUrl;
    String m_buildNumber;
    /**
     * Static, so the value read by the most recent constructor applies to every instance and to
     * the static getCIJenkins and getBrowserVersion.
     */
    private static String m_ciJenkins;
    boolean m_testngparallel;
    String m_excelfilename;
    SoftAssert m_softAssert;
    String m_username;
    String m_password;
    String m_chromePath;
    String m_chromeDriverPath;
    String m_ieDriverPath;
    String m_firefoxDriverPath;
    String m_screenshotPath;
    String m_landingPageUserName;
    String m_landingPagePassword;
    /**
     * In seconds; setTimeouts() applies it as both the implicit wait and the script timeout.
     */
    int m_waitTime;
    int m_retryCount;
    /**
     * Chooses between setGridDriver and setLocalDriver in createAndGetDriver.
     */
    boolean m_gridEnabled;
    boolean m_closeBrowserOnExit;
    boolean m_defaultLoginEnabled;
    /**
     * When true, getSetting returns only system properties and ignores the file and the defaults.
     */
    boolean m_defaultRemoteExecution;
    boolean m_defaultSnapshotEnabled;
    boolean m_defaultVideoRecordingEnabled;
    String m_gridHub;
    String m_gridSikuliHostName;
    String m_gridSikuliIPName;
    String m_custCode;
    /**
     * Taken from the browserName environment variable when the CI flag is true, otherwise from the
     * browser setting, which defaults to "chrome".
     */
    private BrowserName m_browser;
    Language m_language;
    WebDriver m_driver;
    String m_snownetwork;
    /**
     * Filled once by the constructor; getLocalSetting reads it only when no system property of the
     * same name exists.
     */
    Properties m_properties = new Properties();

    boolean m_continueOnMissingEvents;

    boolean m_ams;
    String m_customer;
    String m_opamSheet;



    // Constructor
    public ApplicationProperties() {
        try {
            // Changes the JVM-wide default time zone, so it affects every thread, not only this
            // instance.
            TimeZone.setDefault(TimeZone.getTimeZone("IST"));
            // If the file is absent, getPropertiesFile returns null, Properties.load then throws,
            // and the general catch below wraps that in a RuntimeException.
            m_properties.load(getPropertiesFile());
            // A missing key stores null here; getCIJenkins callers pass it to
            // Boolean.parseBoolean, which treats null as false.
            setCIJenkins(getLocalSetting(CI_JENKINS, null));
            m_testngparallel = Boolean.parseBoolean(getLocalSetting(TESTNG_PARALLEL, null));
            m_chromePath = getLocalSetting(CHROME_PATH, null);
            m_chromeDriverPath = getLocalSetting(CHROME_DRIVER_PATH, null);
            m_ieDriverPath = getLocalSetting(IE_DRIVER_PATH, null);
            m_firefoxDriverPath = getLocalSetting(FIREFOX_DRIVER_PATH, null);
            // A non-numeric value throws NumberFormatException, which the second catch wraps.
            // Example: with no waitTime key, the default "7" parses to 7 seconds.
            m_waitTime = Integer.parseInt(getLocalSetting(WAIT_TIME, String.valueOf(DEFAULT_COMP_LOAD_TIMEOUT)));
            m_retryCount = Integer.parseInt(getLocalSetting(RETRY_COUNT, "1"));
            m_gridEnabled = Boolean.parseBoolean(getLocalSetting(GRID_ENABLED, "false"));
            m_defaultLoginEnabled = Boolean.parseBoolean(getLocalSetting(DEFAULT_LOGIN_ENABLED, "false"));
            m_defaultRemoteExecution = Boolean.parseBoolean(getLocalSetting(DEFAULT_REMOTE_EXECUTION, "false"));
            // A null default behaves like "false", because parseBoolean(null) returns false.
            m_defaultSnapshotEnabled = Boolean.parseBoolean(getLocalSetting(DEFAULT_SNAPSHOT_ENABLED, null));
            m_defaultVideoRecordingEnabled = Boolean.parseBoolean(getLocalSetting(DEFAULT_VIDEO_RECORDING_ENABLED, null));
            m_gridHub = getLocalSetting(GRID_HUB, null);
            m_gridSikuliHostName = getLocalSetting(GRID_SIKULI_HOST_NAME, null);
            m_gridSikuliIPName = getLocalSetting(GRID_SIKULI_IP_NAME, null);
            // On Jenkins the browser comes from the environment
            if (Boolean.parseBoolean(getCIJenkins()))
            	setM_browser(BrowserName.fromString(System.getenv("browserName")));
            else
            	setM_browser(BrowserName.fromString(getLocalSetting(BROWSER, "chrome")));
            // Language.valueOf needs the exact enum constant name; any other text throws
            // IllegalArgumentException, which the catch wraps. A missing key gives ENGLISH.
            m_language = getLocalSetting(LANGUAGE, null) != null ? Language
                    .valueOf(getLocalSetting(LANGUAGE, null)) : Language.ENGLISH;
            m_closeBrowserOnExit = Boolean.parseBoolean(getLocalSetting(CLOSE_BROWSER_ON_EXIT, "false"));
            // Runs after the file is loaded because it reads screenshotPath through
            // getLocalSetting; it may create the folder or throw if the path is a file.
            m_screenshotPath = createScreenshotPath();
            m_snownetwork = getLocalSetting(SNOW_NETWORK, null);
            m_buildNumber = getLocalSetting(BUILDNUMBER, "29.0");

            // Must stay last, because getSetting depends on m_defaultRemoteExecution and the CI
            // flag, both set above.
            setApplicationUrls();
        } catch (IOException e) {
            // Only an IOException from load reaches here, because getPropertiesFile catches its
            // own exceptions and returns null instead.
            throw new RuntimeException("Failed to load " + FILE + " from classpath", e);
        }catch (Exception e) {
            throw new RuntimeException("Failed to read the settings of " + FILE, e);
        }
    }

    /**
     * Get properties file
     *
     * @return the properties file stream, or null if the file does not exist
     */
    InputStream getPropertiesFile() {
        FileInputStream ip = null;
        try {
            System.out.println(System.getProperty("user.dir") + FILE);
            // Example: a user.dir of "/home/ci/tests" yields
            // "/home/ci/tests/../global/src/application.properties", which is a global folder
            // beside the working directory.
            File file = new File(System.getProperty("user.dir") + FILE);
            if (file.exists()) {
                ip = new FileInputStream(file);
                System.out.println("Found");
            } else {
                System.out.println("Not Found");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when the file is missing or cannot be opened.
        return ip;

    }

    public String getTestDataFile() {
        // getResource("") gives the classpath root; all slashes in it become backslashes.
        String currentPath = getClass().getClassLoader().getResource("").
                getPath().replace("/", "\\");// Trimming the initial separator character

        // lastIndexOf("") equals the string's length, so the substring only drops the leading
        // separator. Example: "/C:/proj/target/classes/" becomes "C:\proj\target\classes\" and
        // then "C:\proj\target\classes\..\..\cloudTest\TestData\".
        String filePath = currentPath.substring(1, currentPath.lastIndexOf("")) + TEST_DATA_PATH;
        return filePath;
    }

    public String getCanonicalTestDataFile() {
        String currentPath = getClass().getClassLoader().getResource("").getPath();
        // Same base as getTestDataFile, but the slashes are kept forward and the relative part is
        // written with forward slashes as well.
        File filePath =  new File(currentPath.substring(1, currentPath.lastIndexOf("")) + "../../cloudTest/TestData/" );

        try {
            // getCanonicalPath resolves the ".." steps into an absolute path; if it throws
            // IOException, the method returns null.
            return filePath.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getTempDataFile() {
        String currentPath = getClass().getClassLoader().getResource("").
                getPath().replace("/", "\\");// Trimming the initial separator character

        // Same trimming as getTestDataFile; both Firefox set-ups use the result as the download
        // folder.
        String filePath = currentPath.substring(1, currentPath.lastIndexOf("")) + TEMP_DATA_PATH;
        return filePath;
    }

    /**
     * <b> Description</b> : - Builds the application prefix ("appName.") and prints it.
     * @param appName : App/Project name
     */
    public void setApplicationSpecificProperties(String appName) {
        // Example: "crm" becomes "crm."; null or "" becomes "", so an empty line is printed.
        appName = ((appName != null) && (appName.length() > 0)) ? (appName + ".") : "";

        System.out.println(appName);
    }

    /**
     * 	Sets Soft Assert Object. Usually, to be used when invoked by framework
     * to make assertions inside framework code.
     * @param softAssert :SoftAssert object
     */
    public void setSoftAssert(SoftAssert softAssert) {
        m_softAssert = softAssert;
    }

    /**
     * Returns SoftAssert Object
     * @return: SoftAssert Object
     */
    public SoftAssert getSoftAssert() {
        return m_softAssert;
    }

    /**
     * <b> Description</b> : - Get particular setting from application properties.
     * Method allows to get settings from the file accepting settings name
     * @param settingName: Name of the setting whose value needs to be obtained
     * @return settingValue : Obtained setting value. If this is remote execution, only the system
     * property will be returned. Otherwise, locally defined properties will be returned.
     */
    public String getSetting(String settingName, String defaultValue) {
        // In remote-execution mode, this system property is the whole result: defaultValue is
        // ignored, and a missing property yields null.
        String value = System.getProperty(settingName);
        if (!m_defaultRemoteExecution) {
            value = getLocalSetting(settingName, defaultValue);
            if (value == null)
                value = m_properties.getProperty(settingName, defaultValue);
        }
        return value;
    }

    /**
     * Gets the setting.
     *
     * @param settingName
     *            name of the setting to read
     * @param defaultValue
     *            default value
     * @return value of the system property "settingName", or of the property
     *         "settingName" if that's not set, or "defaultValue" if that's not set either.
     */
    public String getLocalSetting(String settingName, String defaultValue) {
        // A system property, such as -Dbrowser=firefox, overrides the file; defaultValue is used
        // only when neither source defines the name.
        String value = System.getProperty(settingName);
        if (value == null)
            value = m_properties.getProperty(settingName, defaultValue);
        return value;
    }

    /**
     * <b> Description</b> : - Create and return screenshot path.
     * <li> Method returns screenshot path from local application property file
     */
    String createScreenshotPath() {
        // Sets the field as well as returning it; a null path creates nothing and leaves
        // screenshots unconfigured.
        m_screenshotPath = getLocalSetting(SCREENSHOT_PATH, null);
        if (m_screenshotPath != null) {
            File path = new File(m_screenshotPath);
            // An existing file with this name is rejected; the constructor wraps the exception in
            // another RuntimeException.
            if (path.exists() && !path.isDirectory())
                throw new RuntimeException("Screenshot path " + m_screenshotPath + "must be folder");
            // mkdirs also creates any missing parent folders and leaves an existing folder
            // untouched.
            path.mkdirs();
        }
        return m_screenshotPath;
    }

    /**
     * <b> Description</b> : - Return screenshot path
     * @return : get Screenshot path
     */
    public String getScreenshotPath() {
        return m_screenshotPath;
    }

    /**
     * <b> Description</b> :- Set screenshot path
     * @param screenshotPath : Value for screenshot path
     */
    public void setScreenshotPath(String screenshotPath) {
        m_screenshotPath = screenshotPath;
    }

    /**
     * <b> Description</b> :- Set Url
     * @param url
     */
    public void setUrl(String url) {
        m_url = url;
    }

    /**
     * <b> Description</b> :- Set Username
     * @param username
     */
    public void setUsername(String username) {
        m_username = username;
    }

    /**
     * <b> Description</b> :- Get properties object
     * @return : properties object
     */
    public Properties getProperties() {
        return m_properties;
    }

    /**
     * Creates and returns driver
     * @return : WebDriver object
     */
    public WebDriver createAndGetDriver() {
        // In grid mode, gridHub is the RemoteWebDriver endpoint; otherwise the browser starts on
        // this machine.
        if (m_gridEnabled)
            setGridDriver();
        else
            setLocalDriver();
        // Needs the driver just created, so that the configured timeouts go on the new driver.
        setTimeouts();
        return m_driver;
    }

    /**
     * This to initialize driver from grid with Sikuli capabilities
     *
     * @return : WebDriver object
     */
    public WebDriver createAndGetGridDriverWithSikuliCapability() {

        // Always connects to the grid, whatever gridEnabled says.
        setGridDriverWithSikuliCapability();
        setTimeouts();
        return m_driver;
    }

    /**
     * <b> Description</b> :Set timeouts
     * <li> this method sets Application properties custom timeouts
     * @param waitTime
     * @param unit
     */
    public void setTimeouts(int waitTime, TimeUnit unit) {
        // Both timeouts get the same duration; m_driver must already exist, or this throws
        // NullPointerException.
        m_driver.manage().timeouts().implicitlyWait(waitTime, unit);
        m_driver.manage().timeouts().setScriptTimeout(waitTime, unit);
    }

    /**
     * Reduce wait time of driver to 50 milliseconds
     */
    public void disableWaitTime() {
        // Makes element lookups fail fast; call setTimeouts() afterwards to restore the configured
        // wait.
        setTimeouts(50, TimeUnit.MILLISECONDS);
    }

    /**
     * <li> Set timeouts to the configured default value as per the properties file
     */
    public void setTimeouts() {
        // Example: waitTime=10 in the file gives a 10-second implicit wait and script timeout.
        setTimeouts(m_waitTime, TimeUnit.SECONDS);
    }

    public static synchronized ApplicationProperties getInstance() {
        return getInstance(false);
    }

    public static synchronized ApplicationProperties getInstance(boolean forceNew) {
        // The thread id identifies the caller, so each test thread keeps its own settings and
        // driver.
        long threadId = Thread.currentThread().getId();

        // forceNew reads the properties file again and replaces this thread's entry; the previous
        // instance and its driver are dropped from the map.
        if (forceNew || s_instanceMap.get(threadId) == null) {
            s_uniqueInstance = new ApplicationProperties();
            s_instanceMap.put(threadId, s_uniqueInstance);
        }
        return s_instanceMap.get(threadId);
    }

    private void setGridDriver() {
        DesiredCapabilities capability = null;
        logger.info("********** Browser >> " + getM_browser() + " *****************");
        // Any browser value not listed below gets Chrome capabilities.
        switch (getM_browser()) {
            case CHROME:
                capability = DesiredCapabilities.chrome();
                break;
            case FIREFOX:
                capability = DesiredCapabilities.firefox();
                FirefoxProfile profile = new FirefoxProfile();
                // Together with the download folder and the MIME list below, this saves downloads
                // of those types into getTempDataFile() without showing a dialog.
                profile.setPreference("browser.download.folderList", 2);
                profile.setPreference("browser.helperApps.alwaysAsk.force", false);
                profile.setPreference("browser.download.manager.showWhenStarting", false);
                profile.setPreference("browser.download.dir", getTempDataFile());
                profile.setPreference("browser.helperApps.neverAsk.saveToDisk", "bad/type,application/octet-stream,application/pdf,text/xml,text/pdf,text/csv,application/x-msexcel,application/excel,application/zip,application/x-excel,application/vnd.ms-excel,image/png,image/jpeg,text/html,text/plain,application/msword");
                // Turns off Firefox's built-in PDF viewer, so PDFs go through the download
                // settings above instead of opening inline.
                profile.setPreference("pdfjs.disabled", true);
                profile.setPreference("dom.max_script_run_time", 50);
                profile.setPreference("dom.max_chrome_script_run_time", 50);
                capability.setCapability(FirefoxDriver.PROFILE, profile);
                break;
            case INTERNET_EXPLORER:
                capability = DesiredCapabilities.internetExplorer();
                // Lets Internet Explorer start even when its protected-mode settings differ
                // between security zones.
                capability.setCapability(InternetExplorerDriver.INTRODUCE_FLAKINESS_BY_IGNORING_SECURITY_DOMAINS, true);
                break;
            case SAFARI:
                capability = DesiredCapabilities.safari();
                break;
            case HTMLUNIT:
                capability = DesiredCapabilities.htmlUnit();
                // Turns on JavaScript in the headless HtmlUnit browser.
                capability.setJavascriptEnabled(true);
                break;
            default:
                capability = DesiredCapabilities.chrome();
                break;
        }
        try {
            // gridHub comes from the properties file; a malformed URL is rethrown as an unchecked
            // RuntimeException.
            m_driver = new RemoteWebDriver(new URL(m_gridHub), capability);
            // HtmlUnit has no visible window, so it skips maximizing.
            if (!getM_browser().equals(BrowserName.HTMLUNIT))
                m_driver.manage().window().maximize();
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Follows the same flow as setGridDriver with different capabilities: Firefox gets only the
     * script run-time preferences, and Internet Explorer also requests application name "sikuli",
     * so the hub can match a node that declares that name.
     */
    private void setGridDriverWithSikuliCapability() {
        DesiredCapabilities capability = null;
        logger.info("********** Browser >> " + getM_browser() + " *****************");
        switch (getM_browser()) {
            case CHROME:
                capability = DesiredCapabilities.chrome();
                break;
            case FIREFOX:
                capability = DesiredCapabilities.firefox();
                FirefoxProfile profile = new FirefoxProfile();
                profile.setPreference("dom.max_script_run_time", 50);
                profile.setPreference("dom.max_chrome_script_run_time", 50);
                capability.setCapability(FirefoxDriver.PROFILE, profile);
                break;
            case INTERNET_EXPLORER:
                capability = DesiredCapabilities.internetExplorer();
                capability.setCapability(InternetExplorerDriver.INTRODUCE_FLAKINESS_BY_IGNORING_SECURITY_DOMAINS, true);
                capability.setCapability(CapabilityType.APPLICATION_NAME, "sikuli");
                break;
            case SAFARI:
                capability = DesiredCapabilities.safari();
                break;
            case HTMLUNIT:
                capability = DesiredCapabilities.htmlUnit();
                capability.setJavascriptEnabled(true);
                break;
            default:
                capability = DesiredCapabilities.chrome();
                break;
        }
        try {
            m_driver = new RemoteWebDriver(new URL(m_gridHub), capability);
            if (!getM_browser().equals(BrowserName.HTMLUNIT))
                m_driver.manage().window().maximize();
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets local driver
     */
    private void setLocalDriver() {
        // Driver executable paths are written to JVM-wide system properties, so they also apply to
        // drivers that other threads create later.
        logger.info("********** Browser >> " + getM_browser() + " *****************");
        switch (getM_browser()) {
            case FIREFOX:
                DesiredCapabilities capability = DesiredCapabilities.firefox();
                FirefoxProfile profile = new FirefoxProfile();
                profile.setAcceptUntrustedCertificates(true);
                // Must be set before FirefoxDriver is constructed, since the driver looks up this
                // property when it starts.
                if (m_firefoxDriverPath != null)
                    System.setProperty("webdriver.gecko.driver", m_firefoxDriverPath);
                profile.setPreference("security.enable_java", true);
                profile.setPreference("plugin.state.java", 2);
                profile.setPreference("browser.download.folderList", 2);
                profile.setPreference("browser.helperApps.alwaysAsk.force", false);
                profile.setPreference("browser.download.manager.showWhenStarting", false);
                profile.setPreference("browser.download.dir", getTempDataFile());
                profile.setPreference("browser.helperApps.neverAsk.saveToDisk", "bad/type,application/octet-stream,application/pdf,text/xml,text/pdf,text/csv,application/x-msexcel,application/excel,application/zip,application/x-excel,application/vnd.ms-excel,image/png,image/jpeg,text/html,text/plain,application/msword");
                profile.setPreference("pdfjs.disabled", true);
                profile.setPreference("xpinstall.signatures.required", false);
                capability.setCapability(FirefoxDriver.PROFILE,profile);
                m_driver = new FirefoxDriver(capability);
                m_driver.manage().window().maximize();
                break;
            case INTERNET_EXPLORER:
                //set InternetExplorerDriver path
                if (m_ieDriverPath != null)
                    System.setProperty("webdriver.ie.driver", m_ieDriverPath);
                // The webdriver.ie.driver property is set just above, before
                // InternetExplorerDriver is created, for the same reason as the gecko path.
                DesiredCapabilities capabilities = DesiredCapabilities.internetExplorer();
                capabilities.setCapability(InternetExplorerDriver.INTRODUCE_FLAKINESS_BY_IGNORING_SECURITY_DOMAINS, true);

                m_driver = new InternetExplorerDriver(capabilities);
                m_driver.manage().window().maximize();
                break;
            case SAFARI:
                m_driver = new SafariDriver();

                m_driver.manage().window().maximize();
                break;
            case HTMLUNIT:
                // capability was declared in the FIREFOX case; the switch shares one scope, so it
                // is reused here and given a fresh object.
                capability = DesiredCapabilities.htmlUnit();
                capability.setJavascriptEnabled(true);
                m_driver = new HtmlUnitDriver(capability);
                break;
            default:
                // Covers CHROME and any browser not matched above.
                ChromeOptions options = new ChromeOptions();
                // An empty or missing chromePath leaves Chrome's default binary lookup in place.
                if (m_chromePath != null && m_chromePath.length() > 0)
                    options.setBinary(new File(m_chromePath));
                if (m_chromeDriverPath != null && m_chromeDriverPath.length() > 0)
                    System.setProperty("webdriver.chrome.driver", m_chromeDriverPath);
                System.out.println(System.getProperty("webdriver.chrome.driver"));
                // Maximizes through a launch flag, whereas the other local cases call
                // window().maximize().
                options.addArguments("start-maximized");
                options.addArguments("--disable-extensions");
                options.addArguments("disable-infobars");
                Map<String, Object> prefs = new HashMap<String, Object>();
                // These two preferences stop Chrome from offering to save passwords during tests.
                prefs.put("credentials_enable_service", false);
                prefs.put("profile.password_manager_enabled", false);
                options.setExperimentalOption("prefs", prefs);
                m_driver = new ChromeDriver(options);
                break;
        }
    }

    /**
     * Gets the browser.
     *
     * @return the browser
     */
    public String getBrowser() {
        return getM_browser().getBrowser();
    }

    /**
     * Gets the url.
     *
     * @return the url
     */
    public String getUrl() {
        return m_url;
    }

    /**
     * Gets the username.
     *
     * @return the username
     */
    public String getUsername() {
        return m_username;
    }

    /**
     * Gets the password.
     *
     * @return the password
     */
    public String getPassword() {
        return m_password;
    }

    /**
     * Gets the driver.
     *
     * @return the driver
     */
    public WebDriver getDriver() {
        return m_driver;
    }

    /**
     * Gets the wait time.
     *
     * @return the wait time
     */
    public int getWaitTime() {
        return m_waitTime;
    }

    /**
     * Gets the retry count for each test
     *
     * @return the retry count
     */
    public int getRetryCount() {
        return m_retryCount;
    }

    /**
     * Sets the wait time.
     *
     * @param waitTime
     *            the wait time to set
     */
    public void setWaitTime(int waitTime) {
        m_waitTime = waitTime;
    }

    /**
     * Gets the grid enabled status.
     *
     * @return grid enabled
     */
    public boolean getGridEnabled() {
        return m_gridEnabled;
    }

    /**
     * Gets the default login enabled value
     *
     * @return default login enabled status
     */
    public boolean getDefaultLoginEnabled() {
        return m_defaultLoginEnabled;
    }

    /**
     * <b> Description</b> : - Gets the browser close status
     * @return close browser on exit property can be defined in application properties file which can be considered through this method
     */
    public boolean getCloseBrowserOnExit() {
        return m_closeBrowserOnExit;
    }

    /**
     * @return the m_defaultSnapshotEnabled
     */
    public boolean getDefaultSnapshotEnabled() {
        return m_defaultSnapshotEnabled;
    }
    /**
     * @return the m_defaultVideoRecordingEnabled
     */
    public boolean getDefaultVideoRecordingEnabled() {
        return m_defaultVideoRecordingEnabled;
    }

    /**
     * Gets the grid hub url
     *
     * @return The grid hub url
     */
    public String getGridhub() {
        return m_gridHub;
    }

    /**
     * Gets the sikuli grid host name
     *
     * @return Grid host name
     */
    public String getSikuliGridHostName() {
        return m_gridSikuliHostName;
    }

    /**
     * Gets the sikuli grid ip name
     *
     * @return Grid ip address
     */
    public String getSikuliGridIPName() {
        return m_gridSikuliIPName;
    }

    /**
     * Get the configured language
     */
    public Language getLanguage() {
        return m_language;
    }


    /**
     * Get Page factory component load time
     */
    public int getPageFactoryCompLoadTime() {
        return m_pageFactoryCompLoadTime;
    }

    /**
     * Set Page factory component load time
     * @param pageFactoryCompLoadTime
     */
    public void setPageFactoryCompLoadTime(int pageFactoryCompLoadTime) {
        m_pageFactoryCompLoadTime = pageFactoryCompLoadTime;
    }

    /**
     * Set Page factory component load time to default
     */
    public void setPageFactoryCompLoadTime() {
        m_pageFactoryCompLoadTime = DEFAULT_COMP_LOAD_TIMEOUT;
    }

    /**
     * Get Continue on missing events value
     */
    public boolean isContinueOnMissingEvents() {
        return m_continueOnMissingEvents;
    }

    /**
     * Set Continue on missing events value
     * @param continueOnMissingEvents
     */
    public void setContinueOnMissingEvents(boolean continueOnMissingEvents) {
        m_continueOnMissingEvents = continueOnMissingEvents;
    }

    /**
     * <b> Description</b> : - Get locale
     * <li> Method returns locale from application properties file
     * @return locale : Return locale
     */
    public String getLocale() {
        // Read on every call rather than cached, so a system property set later takes effect; the
        // default is "default_en".
        return getLocalSetting(LOCALE, "default_en");
    }

    public String getSnowUrl() {
        return m_snowUrl;
    }

    /**
     * @return : Return Build Number
     */
    public String getBuildNumber() {
        return m_buildNumber;
    }

    /**
     * @return : Return Excel File Name
     */
    public String getExcelFileName() {
        return m_excelfilename;
    }

    public String getSnow_network() {
        return m_snownetwork;
    }

    /**
     * Also callable after construction to read both values again, for example after system
     * properties change.
     */
    public void setApplicationUrls() {

        // When the CI flag is "true", the URL comes from the environmentChoice environment
        // variable; otherwise it comes from snow.url under getSetting's remote-execution rules.
        if (Boolean.parseBoolean(getCIJenkins()))
            m_snowUrl = System.getenv("environmentChoice");
        else
            m_snowUrl = getSetting(SNOW_URL, null);
        m_excelfilename = getSetting(EXCEL_FILENAME, null);
    }

    public static String getDataFolderPath() {
        String filePath = System.getProperty("user.dir");
        // Joined with a backslash, Windows style. Example: "C:\proj" gives "C:\proj\data".
        filePath = filePath + "\\data";
        return filePath;
    }

    public static String getBrowserVersion(){
        // Uses the current thread's instance, creating one if needed; its driver must already
        // exist, and the cast needs a RemoteWebDriver subtype. For Firefox, the "browserVersion"
        // capability is preferred, with getVersion as the fallback.
        Capabilities cap = ((RemoteWebDriver)ApplicationProperties.getInstance().getDriver()).getCapabilities();

        // Firefox reports its version under "browserVersion"
        if (Boolean.parseBoolean(getCIJenkins()))
            if (System.getenv("browserName").equalsIgnoreCase("FIREFOX"))
                return cap.asMap().get("browserVersion") == null? cap.getVersion() : cap.asMap().get("browserVersion").toString();
            else
                return cap.getVersion();
        else
        if (ApplicationProperties.getInstance().getBrowser().equalsIgnoreCase("FIREFOX"))
            return cap.asMap().get("browserVersion") == null? cap.getVersion() : cap.asMap().get("browserVersion").toString();
        else
            return cap.getVersion();

    }


    public BrowserName getM_browser() {
        return m_browser;
    }

    public void setM_browser(BrowserName m_browser) {
        this.m_browser = m_browser;
    }

    public static String getCIJenkins() {
        return m_ciJenkins;
    }

    /**
     * Writes the static field, so it changes the CI flag for every instance.
     */
    void setCIJenkins(String m_ciJenkins) {
        ApplicationProperties.m_ciJenkins = m_ciJenkins;
    }

    public boolean getTestngParallel() {
        return m_testngparallel;
    }



}
