/*
 * Declares the two-way lookup between users and the entities they may access, along with granting
 * or revoking one user-entity pair.
 */
package org.renlevan.core.security.domain.api;

import java.util.Set;

import org.renlevan.core.domain.User;
import org.renlevan.hibernate.orm.PersistableEntity;

public interface PermissionRepository<T extends PersistableEntity> {

	Set<T> find(User user);

	Set<User> find(T entity);

	void addPermission(User user, T entity);

	void deletePermission(User user, T entity);

}
