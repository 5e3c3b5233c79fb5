/*
 * Carries one translation of a source: id, text, a reviewed flag and a timestamp.
 * TranslationServiceImpl maps it from the stored translation, and returns null instead when none
 * exists for the locale.
 */
package org.renlevan.core.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * A translation of a source.
 * 
 */
public class TranslationDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String text;
	/**
	 * This is a primitive, so it is false until set.
	 */
	private boolean reviewed;
	private Date timestamp;

	public Integer getId() {
		return this.id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	public String getText() {
		return this.text;
	}

	public void setText(final String text) {
		this.text = text;
	}

	public boolean isReviewed() {
		return this.reviewed;
	}

	public void setReviewed(final boolean reviewed) {
		this.reviewed = reviewed;
	}

	public Date getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(final Date timestamp) {
		this.timestamp = timestamp;
	}
}
