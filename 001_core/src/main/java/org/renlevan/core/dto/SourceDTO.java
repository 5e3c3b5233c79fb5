/*
 * Carries one source text of a token with its id and timestamp; SearchResultDTO pairs it with a
 * TokenDTO. It does not override equals, so instances compare by identity.
 */
package org.renlevan.core.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * The source text of a token.
 * 
 */
public class SourceDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String text;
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

	public Date getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(final Date timestamp) {
		this.timestamp = timestamp;
	}
}
