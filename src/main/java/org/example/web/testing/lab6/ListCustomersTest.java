/*
 * Drives the customer pages of the web application in Edge through three role-based scenarios, all
 * sharing one static WebDriver that the class creates once and quits after every test has run.
 * Before each test the browser loads the base URL. The test then logs on through PageHelper with a
 * role, follows the listCustomers link and checks titles and texts with assertEquals. A manager
 * and a worker both pick Ann Devon from the selection dropdown and reach the details page, and the
 * worker also checks its fields, while a guest gets a refusal message instead. Each test ends with
 * PageHelper.logout, which runs only if every earlier assertion passed.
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
import org.openqa.selenium.support.ui.Select;

public class ListCustomersTest {
	
    /**
     * Static so the one browser session outlives the test instances, which JUnit Jupiter creates
     * per test method by default.
     */
    private static WebDriver driver;
	
	private static String baseUrl = "http://localhost:8080/CustomerWeb/";

	@BeforeAll
	public static void setUp() {
		// Runs once before any test, so every test in this class reuses this Edge session.
		driver = BrowserFactory.getDriver(BrowserFactory.Browser.EDGE);
	}

	@AfterAll
	public static void tearDown() {
		driver.quit();
	}
	
	@BeforeEach
	public void setupBeforeTest() {
		// Reloading the base URL before each test starts it from the same page, whatever page the
		// previous test left the browser on.
		driver.get(baseUrl);
		SeleniumUtilites.waitForPageLoaded(driver);
	}

	@Test
	public void listCustomers() {
		
		PageHelper.logonAsManager(driver); 
		
		String expected;
		String actual;

		// show customers
		WebElement customers = driver.findElement(By.id("listCustomers"));
		customers.click();
		SeleniumUtilites.waitForPageLoaded(driver);
		expected = "Customers";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// get customer details
		// assert customer details page
		WebElement dropdown = driver.findElement(By.id("selection"));
		Select selectionDropdown = new Select(dropdown);
		// Throws NoSuchElementException if no option shows exactly this text, so the listed data
		// must contain this customer.
		selectionDropdown.selectByVisibleText("Ann Devon"); 
		// By.cssSelector("input") returns the first input element in the document, which must be
		// the control that submits the selection.
		driver.findElement(By.cssSelector("input")).click();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		expected = "Customer Details:";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		PageHelper.logout(driver);
	}
	
	// Use Worker logon to test the details of the selected customer
	@Test
	public void showCustomer() {
		
		PageHelper.logonAsWorker(driver); 
		
		String expected;
		String actual;

		// show customers
		WebElement customers = driver.findElement(By.id("listCustomers"));
		customers.click();
		SeleniumUtilites.waitForPageLoaded(driver);
		expected = "Customers";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// get customer details
		// assert customer details page
		WebElement dropdown = driver.findElement(By.id("selection"));
		Select selectionDropdown = new Select(dropdown);
		selectionDropdown.selectByVisibleText("Ann Devon"); 
		driver.findElement(By.cssSelector("input")).click();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		expected = "Customer Details:";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// assert details of a customer
		WebElement id = driver.findElement(By.id("id"));
		// These expected texts are fixed data, so the stored record for Ann Devon must match them
		// exactly, for example an id shown as "19".
		expected = "19";
		actual = id.getText();
		Assertions.assertEquals(expected, actual);
		
		WebElement name = driver.findElement(By.id("name"));
		expected = "Ann Devon";
		actual = name.getText();
		Assertions.assertEquals(expected, actual);
		
		WebElement address = driver.findElement(By.id("address"));
		expected = "London UK";
		actual = address.getText();
		Assertions.assertEquals(expected, actual);
		
		WebElement phone = driver.findElement(By.id("phone"));
		expected = "(171) 555-0297";
		actual = phone.getText();
		Assertions.assertEquals(expected, actual);
		
		PageHelper.logout(driver);
	}
	
	// Use Guest logon to test authorization
	@Test
	public void testGuestAccess() {
		
		PageHelper.logonAsGuest(driver); 
		
		String expected;
		String actual;

		// show customers
		WebElement customers = driver.findElement(By.id("listCustomers"));
		customers.click();
		SeleniumUtilites.waitForPageLoaded(driver);
		expected = "Customers";
		actual = driver.getTitle();
		Assertions.assertEquals(expected, actual);
		
		// show permission not to view details page
		WebElement message = driver.findElement(By.id("msg"));
		expected = "Permission refused for this operation";
		actual = message.getText();
		Assertions.assertEquals(expected, actual);
		
		PageHelper.logout(driver);
	}
}
