/*
 * Represents a user both as data and as the Spring Security principal. Through UserDetails, login
 * uses the e-mail address as the user name together with the stored password. It grants no
 * authorities and reports every account as enabled, unlocked and unexpired. Equality uses the id
 * alone.
 */
package org.renlevan.core.dto;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * A user, the principal of the logged-in user; equal to another of the same id.
 * 
 */
public class UserDTO implements UserDetails {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private String password;
	private String emailAddress;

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

	public String getPassword() {
		return this.password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public String getEmailAddress() {
		return this.emailAddress;
	}

	public void setEmailAddress(final String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * Name and e-mail are ignored, so two users without an id are equal.
	 */
	@Override
	public boolean equals(final Object other) {
		return other instanceof UserDTO && Objects.equals(this.id, ((UserDTO) other).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.id);
	}

	/**
	 * Users log in with their e-mail address.
	 */
	@Override
	public String getUsername() {
		return this.emailAddress;
	}

	/**
	 * An empty list means any check that requires a role or authority fails for this principal.
	 */
	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return Collections.emptyList();
	}

	/**
	 * This and the next three status checks all return true, so Spring Security never refuses a
	 * login for expiry, locking or disabling.
	 */
	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
