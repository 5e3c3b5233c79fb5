package org.renlevan.hibernate.repository;

import javax.inject.Inject;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * Base class of the Hibernate repositories, working on the current session of the injected session factory.
 * 
 */
public abstract class RepositoryHibernate {

	@Inject
	private SessionFactory sessionFactory;

	protected Session getSession() {
		return this.sessionFactory.getCurrentSession();
	}

	/**
	 * Returns the only entity of the given class whose property equals the value, or <code>null</code>.
	 */
	protected PersistableEntity getUniquePersistableEntityByEqualRestriction(final String propertyName,
			final Object value, final Class<? extends PersistableEntity> clazz) {
		return (PersistableEntity) getSession().createCriteria(clazz).add(Restrictions.eq(propertyName, value))
				.uniqueResult();
	}

	/**
	 * Loads the entity with the given id, throwing {@link org.hibernate.ObjectNotFoundException} when there is none.
	 */
	protected <T extends PersistableEntity> T load(final Class<T> clazz, final Integer id) {
		T entity = getSession().get(clazz, id);
		if (entity == null) {
			throw new org.hibernate.ObjectNotFoundException(id, clazz.getName());
		}
		return entity;
	}
}
