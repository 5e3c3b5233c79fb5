/*
 * Declares storage of password reset requests and their lookup by code or by e-mail address.
 */
package org.renlevan.core.domain.api;

import org.renlevan.core.domain.ResetPassword;

/**
 * Repository of {@link org.renlevan.core.domain.ResetPassword} requests.
 * 
 */
public interface ResetPasswordRepository {

	void save(ResetPassword resetPassword);

	void delete(ResetPassword resetPassword);

	ResetPassword findByCode(String code);

	ResetPassword findByEmailAddress(String emailAddress);
}
