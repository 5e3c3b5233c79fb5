package org.renlevan.core.domain;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.NaturalId;
import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * Domain object referring to a unique token value. The token value is unique within a resource,
 * but can appear twice or more often in different resources.
 * 
 */
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Token extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	/** Unique token key within a resource. */
	@NaturalId
	private String key;
	/**
	 * Key and resource together form the natural id, so a key is unique within one resource only.
	 */
	@NaturalId
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	private Resource resource;
	/**
	 * Sources are owned by the token: they are saved and deleted with it, orphans are removed, and
	 * the database also cascades deletes.
	 */
	@OneToMany(mappedBy = "token", cascade = CascadeType.ALL, orphanRemoval = true)
	@OnDelete(action = OnDeleteAction.CASCADE)
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	private Set<Source> sources = new HashSet<Source>();

	/**
	 * Hibernate constructor.
	 */
	Token() {
	}

	/**
	 * Internal jlot constructor.
	 * 
	 * @param resource
	 *            to which the token object belongs to
	 * @param key
	 *            token key
	 */
	public Token(final Resource resource, final String key) {
		this.resource = resource;
		this.key = key;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		Token otherToken = (Token) otherPersistableEntity;
		// A null other token sorts after this one.
		if (otherToken == null) {
			return -1;
		}
		// Orders by key only; tokens of different resources with equal keys compare as equal.
		return getKey().compareTo(otherToken.getKey());
	}

	/**
	 * Returns the token key.
	 * 
	 * @return the key of this token
	 */
	public String getKey() {
		return this.key;
	}

	/**
	 * Return the resource for which the token belongs to.
	 * 
	 * @return the resource of this token
	 */
	public Resource getResource() {
		return this.resource;
	}

	/**
	 * Retrieve all sources containing this token.
	 * 
	 * @return set of sources referring to this token
	 */
	Set<Source> getSources() {
		// Returns the live set, which the repositories change directly when adding or removing
		// sources.
		return this.sources;
	}

}
