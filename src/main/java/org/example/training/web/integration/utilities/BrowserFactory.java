/*
 * Creates the WebDriver for the browser a suite asks for. The driver executables are found
 * through the webdriver.*.driver system properties, which the build sets.
 */
package org.example.training.web.integration.utilities;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;

public class BrowserFactory {

	public enum Browser {
		EDGE, CHROME, FIREFOX
	}

	public static WebDriver getDriver(Browser browser) {
		switch (browser) {
		case EDGE:
			return new EdgeDriver();
		case CHROME:
			return new ChromeDriver();
		default:
			return new FirefoxDriver();
		}
	}
}
