package com.hcl.common.i18nsupport;

import com.hcl.common.objects.BaseElement;
import com.hcl.common.utils.ApplicationProperties;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.logging.Logger;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Action;
import org.openqa.selenium.interactions.Actions;
import org.testng.Assert;

/**
 * 
 * This is a helper class for Test cases.
 * 
 * It holds helpful methods, that many
 * test classes can utilize.
 */
public class Utilities {
	/* for logging */
	public Logger log;
	
	/* configuration properties */
	public Properties config;
	
	/* locale strings */
	public Properties localeStrings;
	
	/* locale data */
	public Properties localeData;
	
	/* available languages */
	public enum LanguageCode { de, es, en, fr, it, ja, ko, pt_BR, ru, zh_CN, zh_TW, default_en };

	/* string characters */
	public String characters = "";
	public String characters_strings = "";
	public String characters_numbers = "";

	/* maximum "tries" to retry/wait for something */
	public int maxTries = 10;
	
	/* default wait time to wait for something */
	public int defaultWaitTime;
	
	/* the locale for testing, used for date formatting */
	public String locale = "";

	/**
	 * Set only by loadLocalizedStrings, and the date and format helpers use it, so it is null
	 * until that has run.
	 */
	public Locale Locale;

	/**
	 * Lazily created singleton: the first getInstance call runs the constructor, which loads
	 * config and locale strings.
	 */
	private static Utilities instance = null;
	
	public static ApplicationProperties appProperties = ApplicationProperties.getInstance();
	
	/**
	 * Constructor
	 */
	protected Utilities() {
		log = Logger.getLogger("");
		loadConfig();
		
		// Config is loaded first, then strings, which also sets locale, Locale and the character
		// pools. valueOf throws IllegalArgumentException unless the configured value is exactly a
		// LanguageCode name, e.g. "pt_BR".
		localeStrings = loadLocalizedStrings(LanguageCode.valueOf(appProperties.getLocale()));
	}

	public static Utilities getInstance() {
		if (instance == null) {
			instance = new Utilities();
		}
		return instance;
	}
	
	/**
	 * Gets a date based on offset and units
	 * 
	 * @param offset int. The units to offset the date.
	 * @param units int. Calendar constant to offset the date.
	 * 
	 * @return Date
	 */
	public Date getDate(int offset, int units) {
		/*
		Calendar.YEAR
		Calendar.MONTH
		Calendar.WEEK_OF_YEAR
		Calendar.WEEK_OF_MONTH
		Calendar.DAY_OF_MONTH
		Calendar.DAY_OF_YEAR
		Calendar.HOUR_OF_DAY
		Calendar.MINUTE
		Calendar.SECOND
		Calendar.MILLISECOND
		 */
		Calendar cal = Calendar.getInstance(Locale);
		// units is a Calendar field, e.g. getDate(-3, Calendar.DAY_OF_MONTH) gives now minus three
		// days at the same time of day.
		cal.add(units, offset);
		return cal.getTime();
	}

	/**
	 * Gets a date based on offset and units
	 * 
	 * @param date Date. The date to start from.
	 * @param offset int. The units to offset the date.
	 * @param units int. Calendar constant to offset the date.
	 * 
	 * @return Date
	 */
	public Date getDate(Date date, int offset, int units) {
		/*
		Calendar.YEAR
		Calendar.MONTH
		Calendar.WEEK_OF_YEAR
		Calendar.WEEK_OF_MONTH
		Calendar.DAY_OF_MONTH
		Calendar.DAY_OF_YEAR
		Calendar.HOUR_OF_DAY
		Calendar.MINUTE
		Calendar.SECOND
		Calendar.MILLISECOND
		 */
		Calendar cal = Calendar.getInstance(Locale);

		cal.setTime(date);
		cal.add(units, offset);

		return cal.getTime();
	}

	/**
	 * Gets a date based on offset and units, moved forward past Saturdays and Sundays
	 * 
	 * @param offset int. The units to offset the date.
	 * @param units int. Calendar constant to offset the date. If the result falls on a weekend, it is moved forward to the next weekday.
	 * 
	 * @return Date
	 */
	public Date getBusinessDate(int offset, int units) {
		/*
		Calendar.YEAR
		Calendar.MONTH
		Calendar.WEEK_OF_YEAR
		Calendar.WEEK_OF_MONTH
		Calendar.DAY_OF_MONTH
		Calendar.DAY_OF_YEAR
		Calendar.HOUR_OF_DAY
		Calendar.MINUTE
		Calendar.SECOND
		Calendar.MILLISECOND
		 */
		Calendar cal = Calendar.getInstance(Locale);

		cal.add(units, offset);
		
		// This is a loop because a Saturday needs two steps to reach Monday and a Sunday needs
		// one.
		while (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			// Go past Sunday
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		return cal.getTime();
	}

	/**
	 * Generates a string of the length passed, with random characters and numbers
	 * 
	 * @param length int. The length of the generated string
	 * @return String of randomly generated characters and numbers of the length passed
	 */
	public String randomChars(int length) {
		Random random = new Random();
		String randomText = "";
		int character;
		
		for (int currentSize = 0; currentSize < length; currentSize++) {			
			// For a length above 0, characters must be non-empty, because Random.nextInt throws on
			// a zero bound.
			character = random.nextInt(characters.length());
			randomText += characters.substring(character, character + 1);
		}
		
		
		return randomText;
	}
	
	/**
	 * Generates a string of the length passed, with random characters only
	 * 
	 * @param length int. The length of the generated string
	 * @return String of randomly generated characters of the length passed
	 */
	public String randomOnlyChars(int length) {		
		Random random = new Random();
		String randomText = "";
		int character;
		
		for (int currentSize = 0; currentSize < length; currentSize++) {			
			character = random.nextInt(characters_strings.length());

			randomText += characters_strings.substring(character, character + 1);
		}
		
		return randomText;
	}
	
	/**
	 * Generates a string of the length passed, with random numbers only
	 * 
	 * @param length int. The length of the generated string
	 * @return String of randomly generated numbers of the length passed
	 */
	public String randomNumbers(int length) {		
		Random random = new Random();
		String randomText = "";
		int character;
		
		for (int currentSize = 0; currentSize < length; currentSize++) {			
			// The pool holds the digits 1-9 only, so the result never contains 0.
			character = random.nextInt(characters_numbers.length());
			randomText += characters_numbers.substring(character, character + 1);
		}
		
		return randomText;
	}

	/**
	 * Sleep for a specified number of seconds
	 * @param seconds int. number of seconds to sleep.
	 */
	public void sleep(int seconds) {
		sleep(seconds * 1.0);
	}
		
	/**
	 * Sleep for a specified number of seconds
	 * @param seconds Double. number of seconds to sleep
	 */
	public void sleep(Double seconds) {
		try {
			// Fractional seconds keep millisecond precision: 0.05 gives 50 ms, and anything below
			// 0.001 truncates to 0.
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			// The interrupt is only logged, and the sleep ends early.
			log.warning("Sleep time was interrupted. Reason: " + e.getMessage());
		}
	}

	/**
	 * Performs the lookup in the locale strings
	 * 
	 * @param key. The key to look up
	 * @return String. The string of the key, or a failure message
	 */
	public String getLocaleString(String key) {
		try {
			// A missing key makes getProperty return null, and the resulting exception becomes the
			// failure text, so callers never get null.
			return localeStrings.getProperty(key).trim();
		} catch (Exception e) {
			log.info("\n Unable to get the Locale key value..."+key);
			return "Getting the Locale key value Failed->"+key;
		}
	}

	/**
	 * Method to check the valid Date
	 * @param format The expected date format
	 * @param date Pass the Date value
	 * @return true if the date is valid
	 */
	public boolean isValidDate(String format, String date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale);

		Date testDate = null;
		try {
			testDate = sdf.parse(date);
		} catch (ParseException e) {
			return false;
		}
		// SimpleDateFormat is lenient and ignores trailing text, so this round trip rejects
		// "31/02/2020" in dd/MM/yyyy (it parses to 2 March). It also rejects "1/2/2020", which
		// reformats as "01/02/2020".
		if (!sdf.format(testDate).equals(date)){
			return false;
		}
		return true;
	}
	
	/**
	 * Method to format a localized Date string
	 * 
	 * @param date The date to format
	 * @param format The format of the date to return
	 * 
	 * @return String. The formatted date
	 */
	public String formatDate(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale);
		return formatter.format(date);
	}
	
	public void slowType(WebElement element, String text) {
		// First clear any default text
		element.sendKeys(Keys.chord(Keys.CONTROL, "a"), Keys.DELETE, Keys.BACK_SPACE, Keys.BACK_SPACE);
		
		// At 50 ms per character, a 20-character string adds about one second of waiting.
		for (int i = 0; i < text.length(); i++) {
			element.sendKeys(text.charAt(i) + "");
			// A delay is required that approximates human interaction
			sleep(0.05);
		}
	}

	/**
	 * Loads config details for the test environment
	 */
	public void loadConfig() {
		// Failures are swallowed: maxTries keeps 10 and defaultWaitTime stays 0.
		try {
			maxTries = appProperties.getRetryCount();
			defaultWaitTime = appProperties.getWaitTime();
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the locale strings
	 * 
	 * @param languageCode the language to use
	 * @return Properties of loaded locale strings
	 */
	public Properties loadLocalizedStrings(LanguageCode languageCode) {
		Properties strings = new Properties();
		localeData = new Properties();
		String fileName = "";
		// default_en follows the JVM default language: "en" maps to the base file, and any other
		// language maps to its suffixed file.
		if(languageCode.equals(LanguageCode.default_en)){
			locale = java.util.Locale.getDefault().getLanguage();
			if("en".equals(locale)){
				fileName = "LocalizableResource.properties";
			}else{
				fileName = "LocalizableResource_" + locale + ".properties";
			}
		}else if(languageCode.equals(LanguageCode.en)){
			locale = "en";
			fileName = "LocalizableResource.properties";
		}else{
			locale = languageCode.toString();
			fileName = "LocalizableResource_" + languageCode + ".properties";
		}
		
		try {
			// Paths resolve relative to this class's package. LocaleData is read as UTF-16. A load
			// failure is only logged and leaves the properties empty.
			strings.load(Utilities.class.getResourceAsStream("locales/" + fileName));
			localeData.load(new BufferedReader(new InputStreamReader(Utilities.class.getResourceAsStream("locales/LocaleData.properties"), "UTF-16")));
		} catch (Exception e1) {
			log.info(e1.getMessage() + "\nTrying from a different location...");
		}
		// The letter pool is the LocaleData key Characters_<locale>, and characters appends the
		// digits 0-9 to it.
		characters = localeData.getProperty("Characters_" + locale) + "0123456789";
		characters_strings = localeData.getProperty("Characters_" + locale);
		characters_numbers = "123456789";
		// Underscore codes become language tags, e.g. "zh_TW" becomes zh-TW.
		Locale = java.util.Locale.forLanguageTag(locale.replace('_', '-'));
		localeStrings = strings;
		
		return strings;
	}

	/**
	 * A workaround to handle issue 2750. Chrome bringing about "Element is not clickable at point."  
	 * Performs the Actions class to click the element manually so as to bypass the error.
	 * 
	 * @param browser WebDriver. The driver to use
	 * @param element WebElement. The element to click
	 */
	public void manualClick(WebDriver browser, WebElement element) {
		Actions builder = new Actions(browser);
		// An Actions click moves the pointer to the element and clicks there, instead of calling
		// WebElement.click.
		Action manualClick = builder.click(element).build();
		log.warning("A workaround for Selenium issue 2750, Chrome complaining another element would receive the click. This clicks the element a different way.");
		manualClick.perform();
	}

	public void sendKeys(WebDriver browser, String keys) {
		Actions builder = new Actions(browser);
		// Keys go to whichever element currently has focus.
		builder.sendKeys(keys);
		Action keyPresses = builder.build();
		
		keyPresses.perform();
	}
	


	public void selectValueFromCustomizedDropdown(BaseElement mainDropDownObject,BaseElement listObject){
		BaseElement selectElement = null;	
		Assert.assertTrue(mainDropDownObject.isDisplayed(), "drop down main object is not found");
		mainDropDownObject.click();
		Assert.assertTrue(listObject.isDisplayed(), "drop down list object is not found");
		List <WebElement> statusLists = listObject.findElements(By.tagName("li"));
		// With two or more items the second one is chosen, and a single item is chosen as is.
		if(statusLists.size() > 1){
			selectElement =  (BaseElement) statusLists.get(1);
		}else if(statusLists.size() == 1){
			selectElement =  (BaseElement) statusLists.get(0);
		}	
		selectElement.doubleClick();
		Assert.assertTrue(mainDropDownObject.getText().equals(selectElement.getText()),"unable to select"+selectElement.getText()+"value");		
	}

	public boolean searchTextInsideList(List<WebElement> _tolist, String searchText){		
		boolean flag = false;
		for (int i=0; i<_tolist.size(); ++i) {		
			// This is a case-sensitive substring match, so an empty searchText matches any
			// non-empty list.
			if (_tolist.get(i).getText().contains(searchText)) {		 
				flag =true;
				break;
			}
		}
		return flag;
	}
	
	
}
