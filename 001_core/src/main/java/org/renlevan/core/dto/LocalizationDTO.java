/*
 * Carries a localization's id, locale and time of last change. Equality and hash code use the id
 * alone, so instances can key hash maps and sets.
 */
package org.renlevan.core.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * A localization of a project; equal to another of the same id.
 * 
 */
public class LocalizationDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Locale locale;
	private Date lastChange;

	public Integer getId() {
		return this.id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	public Locale getLocale() {
		return this.locale;
	}

	public void setLocale(final Locale locale) {
		this.locale = locale;
	}

	public Date getLastChange() {
		return this.lastChange;
	}

	public void setLastChange(final Date lastChange) {
		this.lastChange = lastChange;
	}

	/**
	 * Locale and date play no part here. Two DTOs with the same id but different locales are
	 * equal, and two without any id are also equal.
	 */
	@Override
	public boolean equals(final Object other) {
		return other instanceof LocalizationDTO && Objects.equals(this.id, ((LocalizationDTO) other).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.id);
	}
}
