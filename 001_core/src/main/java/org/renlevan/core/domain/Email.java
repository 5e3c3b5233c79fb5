package org.renlevan.core.domain;

import javax.persistence.Entity;

import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * The e-mail address of a user and whether it is verified.
 * 
 */
@Entity
public class Email extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	private String address;
	private boolean verified = false;

	/**
	 * Hibernate constructor.
	 */
	Email() {
	}

	public Email(final String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(final String address) {
		this.address = address;
	}

	public void setVerified(final boolean verified) {
		this.verified = verified;
	}
}
