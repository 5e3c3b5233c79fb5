/*
 * Form for adding a localization of a named project in one locale, version-checked through its
 * base class and checked as a whole by the Unique constraint.
 */
package org.renlevan.core.form;

import java.util.Date;
import java.util.Locale;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.renlevan.core.validator.Unique;

@Unique
public class LocalizationForm extends AbstractJlotClientForm {

	/**
	 * Project names must be 3 to 30 characters.
	 */
	@Size(max = 30, min = 3)
	@NotNull
	private String projectName;

	@NotNull
	private Locale locale;

	/**
	 * Set when the form is built and refreshed only by updateLastChangesDate, since there is no
	 * setter.
	 */
	@NotNull
	private Date lastChangesDate = new Date();

	public Date getLastChangesDate() {
		return lastChangesDate;
	}

	public void updateLastChangesDate() {
		this.lastChangesDate = new Date();
	}
	
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return this.projectName;
	}
	
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return this.locale;
	}

}
