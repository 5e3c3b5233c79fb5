/*
 * Provides the shared Hibernate Criteria queries behind the per-type permission repositories,
 * where each permission row links one user to one entity of type T. findPermissions runs a single
 * equality query on one property, findUser and findEntities reduce its rows to the set of users or
 * the set of entities, and findPermissionEntity fetches the one row matching both an entity and a
 * user.
 */
package org.renlevan.core.security.domain;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.renlevan.core.domain.User;
import org.renlevan.core.security.domain.api.PermissionRepository;
import org.renlevan.hibernate.orm.PersistableEntity;
import org.renlevan.hibernate.repository.RepositoryHibernate;
import org.springframework.stereotype.Repository;

@Repository
public abstract class AbstractPermissionRepositoryHibernate<T extends PersistableEntity>
		extends RepositoryHibernate implements PermissionRepository<T> {

	/**
	 * The warning is suppressed because Criteria.list() returns a raw List, and the rows are taken
	 * to be instances of clazz.
	 */
	@SuppressWarnings("unchecked")
	protected List<PermissionEntity<T>> findPermissions(Class<? extends PermissionEntity<T>> clazz, String propertyName,
			Object value) {
		Criteria criteria = getSession().createCriteria(clazz);
		criteria.add(Restrictions.eq(propertyName, value));
		return criteria.list();
	}

	protected Set<User> findUser(Class<? extends PermissionEntity<T>> clazz, String propertyName, Object value) {
		Set<User> user = new HashSet<>();
		// Duplicates collapse in the HashSet, so a user with several matching rows appears once,
		// as decided by User's equals and hashCode.
		for (PermissionEntity<T> permissionEntity : findPermissions(clazz, propertyName, value)) {
			user.add(permissionEntity.getUser());
		}
		return user;
	}

	protected Set<T> findEntities(Class<? extends PermissionEntity<T>> clazz, User user) {
		Set<T> entities = new HashSet<>();
		// The literal "user" must match the user field name in PermissionEntity.
		for (PermissionEntity<T> permissionEntity : findPermissions(clazz, "user", user)) {
			entities.add(permissionEntity.getEntity());
		}
		return entities;
	}

	@SuppressWarnings("unchecked")
	protected PermissionEntity<T> findPermissionEntity(Class<? extends PermissionEntity<T>> clazz, String entityName,
			T entity, User user) {
		Criteria criteria = getSession().createCriteria(clazz);

		criteria.add(Restrictions.eq(entityName, entity));
		criteria.add(Restrictions.eq("user", user));

		// uniqueResult returns null when no row matches and throws if more than one does, so
		// callers must check for null.
		return (PermissionEntity<T>) criteria.uniqueResult();
	}

}
