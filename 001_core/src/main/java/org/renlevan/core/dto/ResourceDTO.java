/*
 * Carries a resource's id and name. Equality by id lets TranslationRatioServiceImpl key its
 * per-resource maps with freshly mapped DTOs.
 */
package org.renlevan.core.dto;

import java.io.Serializable;
import java.util.Objects;

/**
 * A resource of a project; equal to another of the same id.
 * 
 */
public class ResourceDTO implements Serializable {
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

	/**
	 * Two DTOs with null ids are equal, so unsaved resources would share one map key.
	 */
	@Override
	public boolean equals(final Object other) {
		return other instanceof ResourceDTO && Objects.equals(this.id, ((ResourceDTO) other).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.id);
	}
}
