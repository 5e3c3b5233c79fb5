/*
 * Form for text searches within a project version, optionally in a locale, the project language or
 * token keys. It does not extend the client form, so no client version check applies.
 */
package org.renlevan.core.form;

import java.util.Locale;

import javax.validation.constraints.Size;

public class SearchForm {

	private String projectName;
	private String versionName;
	/**
	 * Caps the query at 300 characters; a null text passes this check.
	 */
	@Size(max = 300)
	private String text;
	/**
	 * Both search flags default to false when the request omits them.
	 */
	private boolean searchInProjectLanguage;
	private Locale locale;
	private boolean searchInTokenKeys;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSearchInProjectLanguage() {
		return searchInProjectLanguage;
	}

	public void setSearchInProjectLanguage(boolean searchInProjectLanguage) {
		this.searchInProjectLanguage = searchInProjectLanguage;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public boolean isSearchInTokenKeys() {
		return searchInTokenKeys;
	}

	public void setSearchInTokenKeys(boolean searchInTokenKeys) {
		this.searchInTokenKeys = searchInTokenKeys;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}

}
