/*
 * Carries a version's id and name; services look versions up by this name within a project.
 * Equality is by identity.
 */
package org.renlevan.core.dto;

import java.io.Serializable;

/**
 * A version of a project.
 * 
 */
public class VersionDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;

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
}
