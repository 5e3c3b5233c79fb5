package org.renlevan.core.domain;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Entity;

import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * A request to reset the password of the user with the e-mail address, redeemed with its code.
 * 
 */
@Entity
public class ResetPassword extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	private String emailAddress;
	private String code = UUID.randomUUID().toString();
	private Date timestamp = new Date();

	/**
	 * Hibernate constructor.
	 */
	ResetPassword() {
	}

	public ResetPassword(final String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEmailAddress() {
		return this.emailAddress;
	}

	public String getCode() {
		return this.code;
	}

	public Date getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(final Date timestamp) {
		this.timestamp = timestamp;
	}
}
