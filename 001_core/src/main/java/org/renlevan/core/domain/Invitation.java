/*
 * Entity linking an invited e-mail address to one required localization, with a random code
 * generated once for each new invitation.
 */
package org.renlevan.core.domain;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * An invitation of an e-mail address to translate a localization, accepted with its code.
 * 
 */
@Entity
public class Invitation extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Lazy and required: every invitation row must point at a localization.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	private Localization localization;
	private String email;
	/**
	 * Each new invitation gets a fresh random UUID string; when Hibernate loads a row it
	 * overwrites the field with the stored code, so the code stays stable across reads.
	 */
	private String code = UUID.randomUUID().toString();

	/**
	 * Hibernate constructor.
	 */
	Invitation() {
	}

	public Invitation(final Localization localization, final String email) {
		this.localization = localization;
		this.email = email;
	}

	public Localization getLocalization() {
		return this.localization;
	}

	public String getEmail() {
		return this.email;
	}

	public String getCode() {
		return this.code;
	}
}
