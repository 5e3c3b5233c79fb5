/*
 * Base mapping for permission rows: it holds the granted user as a required many-to-one and leaves
 * the target entity to each subclass through getEntity.
 */
package org.renlevan.core.security.domain;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.NaturalId;
import org.renlevan.core.domain.User;
import org.renlevan.hibernate.orm.PersistableEntity;

@MappedSuperclass
public abstract class PermissionEntity<T extends PersistableEntity> extends PersistableEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Forms the natural id together with the subclass's entity field, and the join column may not
	 * be null.
	 */
	@NaturalId
	@ManyToOne
	@JoinColumn(nullable = false)
	private User user;

	PermissionEntity() {
	}

	public PermissionEntity(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	public abstract T getEntity();

}
