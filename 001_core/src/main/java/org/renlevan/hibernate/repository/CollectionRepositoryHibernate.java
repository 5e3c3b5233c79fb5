package org.renlevan.hibernate.repository;

import org.renlevan.hibernate.orm.PersistableEntity;
import org.springframework.core.GenericTypeResolver;

/**
 * Repository of entities that belong to the collection of a parent entity: adding and removing goes through that
 * collection, whose mapping saves and deletes them.
 * 
 * @param <T>
 *            the entity class
 */
public abstract class CollectionRepositoryHibernate<T extends PersistableEntity> extends RepositoryHibernate {

	@SuppressWarnings("unchecked")
	private final Class<T> entityClass = (Class<T>) GenericTypeResolver.resolveTypeArgument(getClass(),
			CollectionRepositoryHibernate.class);

	public abstract void add(T entity);

	public abstract void remove(T entity);

	public T load(final Integer id) {
		return load(this.entityClass, id);
	}
}
