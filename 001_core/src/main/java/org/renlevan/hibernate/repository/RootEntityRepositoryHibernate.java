/*
 * Generic base for repositories of standalone entities: the entity class is resolved once from the
 * subclass's type argument, and each operation runs on RepositoryHibernate's current session, so
 * callers need a current session bound.
 */
package org.renlevan.hibernate.repository;

import java.util.List;

import org.hibernate.ObjectNotFoundException;
import org.renlevan.hibernate.orm.PersistableEntity;
import org.springframework.core.GenericTypeResolver;

/**
 * Repository of entities that stand on their own: they are saved and deleted directly.
 * 
 * @param <T>
 *            the entity class
 */
public abstract class RootEntityRepositoryHibernate<T extends PersistableEntity> extends RepositoryHibernate {

	/**
	 * Resolves T from the concrete subclass declaration; a subclass that leaves T generic gets
	 * null here.
	 */
	@SuppressWarnings("unchecked")
	private final Class<T> entityClass = (Class<T>) GenericTypeResolver.resolveTypeArgument(getClass(),
			RootEntityRepositoryHibernate.class);

	public void save(final T entity) {
		getSession().saveOrUpdate(entity);
	}

	public void delete(final T entity) {
		getSession().delete(entity);
	}

	public T load(final Integer id) {
		return load(this.entityClass, id);
	}

	public List<T> list() {
		return getSession().createQuery("from " + this.entityClass.getName(), this.entityClass).list();
	}

	public T loadByNaturalId(final String naturalId) {
		// A miss on the natural id becomes an ObjectNotFoundException, matching how load by id
		// behaves.
		T entity = getSession().bySimpleNaturalId(this.entityClass).load(naturalId);
		if (entity == null) {
			throw new ObjectNotFoundException(naturalId, this.entityClass.getName());
		}
		return entity;
	}
}
