/*
 * Maps one permission row that grants a user access to one Localization, with the inherited user
 * and this localization together forming the natural id.
 */
package org.renlevan.core.security.domain;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.NaturalId;
import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.User;

@Entity
public class LocalizationPermission extends PermissionEntity<Localization> {

	private static final long serialVersionUID = 1L;

	/**
	 * The repository queries this field by the name "localization", so renaming it breaks those
	 * queries.
	 */
	@NaturalId
	@ManyToOne
	@JoinColumn(nullable = false)
	private Localization localization;

	/**
	 * The package-private no-arg constructor is for Hibernate.
	 */
	LocalizationPermission() {
	}

	public LocalizationPermission(User user, Localization localization) {
		super(user);
		this.localization = localization;
	}

	public Localization getEntity() {
		return localization;
	}

	public void setLocalization(Localization localization) {
		this.localization = localization;
	}

}
