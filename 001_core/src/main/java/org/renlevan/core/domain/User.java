package org.renlevan.core.domain;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.NaturalId;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * The user object.
 * 
 */
@Entity
@Table(name = "users")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class User extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The name is the natural id that findByName loads by.
	 */
	@NaturalId
	private String name;
	private String password;
	/**
	 * The email is owned: it is saved, updated and deleted together with the user.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	private Email email;

	/**
	 * Hibernate constructor.
	 */
	User() {
	}

	/**
	 * Constructor for internal usage.
	 * 
	 * @param name
	 *            the name of the user
	 * @param password
	 *            the secret password
	 * @param emailAddress
	 *            the email address
	 */
	public User(final String name, final String password, final String emailAddress) {
		this.name = name;
		this.password = password;
		// Each new user gets its own Email object built from the address.
		this.email = new Email(emailAddress);
	}

	/**
	 * Returns the email domain object.
	 * 
	 * @return the email object.
	 */
	public Email getEmail() {
		return this.email;
	}

	/**
	 * Returns the email address as string.
	 * 
	 * @return the email address
	 */
	public String getEmailAddress() {
		// Throws NullPointerException when no Email is set.
		return getEmail().getAddress();
	}

	/**
	 * Returns the name of the user.
	 * 
	 * @return the name of the user
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Returns the users password.
	 * 
	 * @return the password of the user
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Sets the password of the user
	 * 
	 * @param password
	 *            the password of the user
	 */
	public void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * Sets the email object.
	 * 
	 * @param email
	 *            the email object
	 */
	public void setEmail(final Email email) {
		this.email = email;
	}

	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		User otherUser = (User) otherPersistableEntity;
		if (otherUser == null) {
			return -1;
		}
		// Orders users by name; a null other user sorts after this one.
		return getName().compareTo(otherUser.getName());
	}

}
