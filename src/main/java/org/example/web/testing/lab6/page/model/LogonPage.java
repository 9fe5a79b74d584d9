/*
 * Page model for the logon form: PageFactory fills the four fields, and each login method clicks
 * one role element and then the submit input.
 */
package org.example.web.testing.lab6.page.model;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.CacheLookup;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

public class LogonPage {

	@FindBy(how = How.ID, using = "manager")	
	@CacheLookup
    private WebElement manager;
	
	@FindBy(how = How.ID, using = "worker")
	@CacheLookup
	private WebElement worker;
	
	@FindBy(how = How.ID, using = "guest")
	@CacheLookup
	private WebElement guest;
	
	@FindBy(how = How.CSS, using = "input[type='submit']")
	@CacheLookup
	private WebElement submitButton;

	public void loginAsManager() {
		manager.click();
		submitButton.click();
	}

	public void loginAsWorker() {
		worker.click();
		submitButton.click();
	}
	
	public void loginAsGuest() {
		guest.click();
		submitButton.click();
	}
}
