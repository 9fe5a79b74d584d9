/*
 * Waits that the suites share between their steps.
 */
package org.example.training.web.integration.utilities;

import java.time.Duration;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

public class SeleniumUtilites {

	private static final Duration PAGE_LOAD_TIMEOUT = Duration.ofSeconds(30);

	public static void waitForPageLoaded(WebDriver driver) {
		// Polls the page's document.readyState until it reads "complete", or throws
		// TimeoutException once the 30 seconds pass; the driver must implement JavascriptExecutor,
		// or the cast throws ClassCastException.
		new WebDriverWait(driver, PAGE_LOAD_TIMEOUT).until(d -> "complete"
				.equals(((JavascriptExecutor) d).executeScript("return document.readyState")));
	}
}
