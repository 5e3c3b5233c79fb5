/*
 * Carries a project's settings: id, name, the locale of its source texts, encoding and the
 * messageFormat flag. It does not override equals, so instances compare by identity.
 */
package org.renlevan.core.dto;

import java.io.Serializable;
import java.util.Locale;

/**
 * A project.
 * 
 */
public class ProjectDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private Locale locale;
	private String encoding;
	/**
	 * This is a primitive, so it reads false until set, unlike the Integer id, which stays null.
	 */
	private boolean messageFormat;

	public Integer getId() {
		return this.id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public Locale getLocale() {
		return this.locale;
	}

	public void setLocale(final Locale locale) {
		this.locale = locale;
	}

	public String getEncoding() {
		return this.encoding;
	}

	public void setEncoding(final String encoding) {
		this.encoding = encoding;
	}

	public boolean isMessageFormat() {
		return this.messageFormat;
	}

	public void setMessageFormat(final boolean messageFormat) {
		this.messageFormat = messageFormat;
	}
}
