/*
 * Carries a token's id and its key, the name under which PropertiesServiceImpl writes text;
 * equality is by identity.
 */
package org.renlevan.core.dto;

import java.io.Serializable;

/**
 * A token of a resource.
 * 
 */
public class TokenDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String key;

	public Integer getId() {
		return this.id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(final String key) {
		this.key = key;
	}
}
