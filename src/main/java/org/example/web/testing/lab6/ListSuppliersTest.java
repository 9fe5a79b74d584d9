/*
 * Checks in Firefox that a worker can open the supplier list and the Tokyo Traders details page,
 * asserting the title after each navigation. One static driver serves the whole class, and the
 * base URL is reloaded before each test so every test begins on the same page.
 */
package org.example.web.testing.lab6;

import org.example.training.web.integration.utilities.BrowserFactory;
import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab6.helpers.PageHelper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ListSuppliersTest {

	private static WebDriver driver;
	
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";
	
	@BeforeAll
	public static void setUp() {
		driver = BrowserFactory.getDriver(BrowserFactory.Browser.FIREFOX);
	}

	@AfterAll
	public static void tearDown() {
		driver.quit();
	}
	
	@BeforeEach
	public void setupBeforeTest() {
		driver.get(baseUrl);
		SeleniumUtilites.waitForPageLoaded(driver);
	}

	@Test
	public void listSuppliers() {
		
		PageHelper.logonAsWorker(driver); 
		
		String expected;
		String actual;

		// show suppliers
		WebElement suppliers = driver.findElement(By.id("listSuppliers"));
		suppliers.click();
		SeleniumUtilites.waitForPageLoaded(driver);
		expected = "Suppliers";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// get supplier details
		// assert supplier details page
		WebElement dropdown = driver.findElement(By.id("selection"));
		// The leading // makes the XPath search the whole document rather than only this dropdown.
		// Clicking the matching option selects it, and if no option matches, findElement throws.
		dropdown.findElement(By.xpath("//option[. = 'Tokyo Traders']")).click();
		// The first input element on the page submits the chosen supplier.
		driver.findElement(By.cssSelector("input")).click();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		expected = "Supplier Details:";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		PageHelper.logout(driver);
	}
	
}
