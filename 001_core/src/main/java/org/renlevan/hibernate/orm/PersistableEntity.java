package org.renlevan.hibernate.orm;

import java.io.Serializable;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.proxy.HibernateProxy;

/**
 * Base class of all persistable entities: a generated id and an equality that holds for the same row, whether the
 * entity is saved yet or not, and between an entity and its Hibernate proxy.
 * 
 */
@MappedSuperclass
public abstract class PersistableEntity implements Serializable, Comparable<PersistableEntity> {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue
	private Integer id;
	/** Identity of the row, assigned once when the entity is created and stored with it. */
	@Column(nullable = false, updatable = false, length = 36)
	private String uuid = UUID.randomUUID().toString();

	public Integer getId() {
		return this.id;
	}

	private String getUuid() {
		return this.uuid;
	}

	/**
	 * Compares by id; subclasses override it with their natural order.
	 */
	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		return getId().compareTo(otherPersistableEntity.getId());
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PersistableEntity)) {
			return false;
		}
		Object otherEntity = other;
		if (other instanceof HibernateProxy) {
			otherEntity = ((HibernateProxy) other).getHibernateLazyInitializer().getImplementation();
		}
		return getUuid().equals(((PersistableEntity) otherEntity).getUuid());
	}

	@Override
	public int hashCode() {
		return getUuid().hashCode();
	}
}
