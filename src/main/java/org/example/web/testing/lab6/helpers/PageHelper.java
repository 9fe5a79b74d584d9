/*
 * Wraps logon and logout as static steps on a given driver. Each logon builds a fresh LogonPage,
 * has PageFactory bind its annotated fields to the driver, clicks the chosen role and submits.
 * Logout follows the #logout link and then confirms on the next page through a LogoutPage model.
 */
package org.example.web.testing.lab6.helpers;

import org.example.training.web.integration.utilities.SeleniumUtilites;
import org.example.web.testing.lab6.page.model.LogonPage;
import org.example.web.testing.lab6.page.model.LogoutPage;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.PageFactory;

public class PageHelper {
	
	public static void logonAsManager(WebDriver driver) {
		// Initialise the logon page and a model object
		LogonPage logonModel = new LogonPage();
		PageFactory.initElements(driver, logonModel);

		// Logon to the system
		logonModel.loginAsManager();
		SeleniumUtilites.waitForPageLoaded(driver);
	}
	
	public static void logonAsWorker(WebDriver driver) {
		// Initialise the logon page and a model object
		LogonPage logonModel = new LogonPage();
		PageFactory.initElements(driver, logonModel);

		// Logon to the system
		logonModel.loginAsWorker();
		SeleniumUtilites.waitForPageLoaded(driver);
	}
	
	public static void logonAsGuest(WebDriver driver) {
		// Initialise the logon page and a model object
		LogonPage logonModel = new LogonPage();
		PageFactory.initElements(driver, logonModel);

		// Logon to the system
		logonModel.loginAsGuest();
		SeleniumUtilites.waitForPageLoaded(driver);
	}
	
	public static void logout(WebDriver driver) {
		// Remove previous logon
		WebElement logout = driver.findElement(By.cssSelector("#logout"));
		logout.click();
		SeleniumUtilites.waitForPageLoaded(driver);
		
		// Initialise the logout page and a model object
		LogoutPage logoutModel = new LogoutPage();
		PageFactory.initElements(driver, logoutModel);
		
		// Logout from the system
		logoutModel.logout();
		SeleniumUtilites.waitForPageLoaded(driver);
	}
}
