/*
 * Form describing a new project: name, locale, version name, resource encoding and whether
 * message-format handling applies.
 */
package org.renlevan.core.form;

import java.util.Locale;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.renlevan.core.validator.Encoding;
import org.renlevan.core.validator.Unique;
import org.renlevan.core.validator.VersionName;

/**
 * Unique validates the whole form, and the base class adds client version checking.
 */
@Unique
public class ProjectForm extends AbstractJlotClientForm {

	/**
	 * A name of 3 to 30 characters is required.
	 */
	@NotNull
	@Size(min = 3, max = 30)
	private String name;

	@NotNull
	private Locale locale;

	/**
	 * Starts as "0" so a form without an explicit version still names one.
	 */
	@VersionName
	private String versionName = "0";

	/**
	 * Encoding must be present and pass the Encoding check.
	 */
	@NotNull
	@Encoding
	private String encoding;

	/**
	 * Defaults to false.
	 */
	private boolean messageFormat;	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}	

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public boolean isMessageFormat() {
		return messageFormat;
	}

	public void setMessageFormat(boolean messageFormat) {
		this.messageFormat = messageFormat;
	}

}
