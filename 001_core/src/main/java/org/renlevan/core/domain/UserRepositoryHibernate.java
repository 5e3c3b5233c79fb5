/*
 * Finds users either by their natural-id name or by email address.
 */
package org.renlevan.core.domain;

import org.renlevan.core.domain.api.UserRepository;
import org.renlevan.hibernate.repository.RootEntityRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate implementation of user domain objects repository.
 * 
 */
@Repository
public class UserRepositoryHibernate extends RootEntityRepositoryHibernate<User>implements UserRepository {
	private static final String EMAIL = "email";
	private static final String ADDRESS = "address";

	@Override
	public User findByName(final String name) {
		// Yields null when no user has that name.
		return getSession().bySimpleNaturalId(User.class).load(name);
	}

	@Override
	public User findByEmail(final String emailAddress) {
		// Two lookups: first the Email entity whose address equals the argument, then the User
		// whose email association equals that entity.
		Email email = (Email) getUniquePersistableEntityByEqualRestriction(ADDRESS, emailAddress, Email.class);
		return (User) getUniquePersistableEntityByEqualRestriction(EMAIL, email, User.class);
	}

}
