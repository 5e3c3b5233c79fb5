/*
 * Entity for a named message bundle of a project, unique per project and name, that owns its
 * tokens; resources sort by name.
 */
package org.renlevan.core.domain;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.NaturalId;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * A message bundle of a project, e.g. <code>messages.properties</code>, holding its tokens.
 * 
 */
@Entity
public class Resource extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Project and name form the natural id, so one project is meant to hold one resource per name.
	 */
	@NaturalId
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	private Project project;
	@NaturalId
	private String name;
	/**
	 * Cascade ALL with orphanRemoval: removing a token from this set deletes it at flush, and
	 * deleting the resource deletes its tokens.
	 */
	@OneToMany(mappedBy = "resource", cascade = CascadeType.ALL, orphanRemoval = true)
	private Set<Token> tokens = new HashSet<Token>();

	/**
	 * Hibernate constructor.
	 */
	Resource() {
	}

	public Resource(final Project project, final String name) {
		this.project = project;
		this.name = name;
	}

	public Project getProject() {
		return this.project;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Package-private, so changes to the token set go through domain-package code.
	 */
	Set<Token> getTokens() {
		return this.tokens;
	}

	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		// Plain String order, so "Messages" sorts before "messages".
		return getName().compareTo(((Resource) otherPersistableEntity).getName());
	}
}
