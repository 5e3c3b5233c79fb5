/*
 * Declares storage and lookup of users by id, name or e-mail address.
 */
package org.renlevan.core.domain.api;

import org.renlevan.core.domain.User;

/**
 * Repository of {@link org.renlevan.core.domain.User}s.
 * 
 */
public interface UserRepository {

	void save(User user);

	User load(Integer userId);

	User findByName(String name);

	User findByEmail(String emailAddress);
}
