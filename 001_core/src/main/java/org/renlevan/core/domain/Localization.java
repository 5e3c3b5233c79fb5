/*
 * Entity for one target locale of a project, identified by the pair of project and locale and
 * stamped with the time of its last change. Its permissions and invitations are removed by
 * database cascades rather than by Hibernate. Localizations sort alphabetically by the string form
 * of their locale.
 */
package org.renlevan.core.domain;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.NaturalId;
import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;
import org.renlevan.core.security.domain.LocalizationPermission;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * A locale into which a project is translated.
 * 
 */
@Entity
public class Localization extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Project and locale together form the natural id, so a project is meant to hold one
	 * localization per locale.
	 */
	@NaturalId
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	private Project project;
	@NaturalId
	private Locale locale;
	/** Time of the last translation into this localization. */
	private Date lastChange = new Date();
	/** Mapped only so that the database deletes them with the localization. */
	@OneToMany(mappedBy = "localization")
	@OnDelete(action = OnDeleteAction.CASCADE)
	private Set<LocalizationPermission> permissions = new HashSet<LocalizationPermission>();
	/**
	 * Like the permissions, invitations are deleted by the database's ON DELETE CASCADE; no
	 * Hibernate cascade type is set.
	 */
	@OneToMany(mappedBy = "localization")
	@OnDelete(action = OnDeleteAction.CASCADE)
	private Set<Invitation> invitations = new HashSet<Invitation>();

	/**
	 * Hibernate constructor.
	 */
	Localization() {
	}

	/**
	 * lastChange starts at the creation time of the object.
	 */
	public Localization(final Project project, final Locale locale) {
		this.project = project;
		this.locale = locale;
	}

	public Project getProject() {
		return this.project;
	}

	public Locale getLocale() {
		return this.locale;
	}

	public Date getLastChange() {
		return this.lastChange;
	}

	/**
	 * Package-private, so only domain-package code, such as the localization repository, moves the
	 * time forward.
	 */
	void setLastChange(final Date lastChange) {
		this.lastChange = lastChange;
	}

	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		// Compares Locale.toString values, e.g. "de" < "de_CH" < "fr". A non-Localization argument
		// fails with ClassCastException.
		return getLocale().toString().compareTo(((Localization) otherPersistableEntity).getLocale().toString());
	}
}
