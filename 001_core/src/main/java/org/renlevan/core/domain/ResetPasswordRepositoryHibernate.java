/*
 * Finds password reset requests by code or by e-mail address through the inherited unique-equality
 * lookup. Saving and deleting are inherited from the base repository, since this class does not
 * define them.
 */
package org.renlevan.core.domain;

import org.renlevan.core.domain.api.ResetPasswordRepository;
import org.renlevan.hibernate.repository.RootEntityRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate based repository for {@link ResetPassword} requests.
 * 
 */
@Repository
public class ResetPasswordRepositoryHibernate extends RootEntityRepositoryHibernate<ResetPassword> implements
		ResetPasswordRepository {

	@Override
	public ResetPassword findByCode(final String code) {
		return (ResetPassword) getUniquePersistableEntityByEqualRestriction("code", code, ResetPassword.class);
	}

	@Override
	public ResetPassword findByEmailAddress(final String emailAddress) {
		return (ResetPassword) getUniquePersistableEntityByEqualRestriction("emailAddress", emailAddress,
				ResetPassword.class);
	}
}
