/*
 * Carries an invitation: the addressee's e-mail, a code, and the name and locale of the project it
 * is for. DTOService fills the locale and project name from the invitation's localization, and
 * fills the other fields by their matching names.
 */
package org.renlevan.core.dto;

import java.io.Serializable;
import java.util.Locale;

/**
 * An invitation to translate a localization of a project.
 * 
 */
public class InvitationDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String email;
	private String code;
	private String projectName;
	/**
	 * This is filled from the domain invitation's localization, not from a field of the same name.
	 */
	private Locale locale;

	public Integer getId() {
		return this.id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public String getProjectName() {
		return this.projectName;
	}

	public void setProjectName(final String projectName) {
		this.projectName = projectName;
	}

	public Locale getLocale() {
		return this.locale;
	}

	public void setLocale(final Locale locale) {
		this.locale = locale;
	}
}
