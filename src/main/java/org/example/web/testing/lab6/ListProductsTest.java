/*
 * Checks in Chrome that a worker can open the product list and then the Tofu product's details
 * page, asserting the page title after each navigation. The static driver is created once before
 * all tests and quit after them, and each test begins by loading the base URL.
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

public class ListProductsTest {

    private static WebDriver driver;
	
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";

	@BeforeAll
	public static void setUp() {
		driver = BrowserFactory.getDriver(BrowserFactory.Browser.CHROME);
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
	public void listProducts() {
		
		PageHelper.logonAsWorker(driver); 
		
		String expected;
		String actual;

		// show products
		WebElement products = driver.findElement(By.id("listProducts"));
		products.click();
		SeleniumUtilites.waitForPageLoaded(driver);
		expected = "Products";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// get product details
		// assert product details page
		WebElement dropdown = driver.findElement(By.id("selection"));
		// Clicking the option selects it, and findElement throws if none matches. Because the
		// XPath begins with //, it is evaluated from the document root, so any option on the page
		// whose text is exactly Tofu matches, not only options inside this dropdown.
		dropdown.findElement(By.xpath("//option[. = 'Tofu']")).click();
		driver.findElement(By.cssSelector("input")).click();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		expected = "Product Details:";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		PageHelper.logout(driver);
	}
}
