/*
 * Entity for one text of a token, linked to the versions that contain it and to its translations,
 * which it owns and deletes with itself. The version links are kept on both sides by hand, because
 * only Version's side is persisted. Sources sort newest first by creation time, and
 * getHighestVersions scans the linked versions for the greatest one.
 */
package org.renlevan.core.domain;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * The text of a token in the project's own locale, shared by all versions in which it is unchanged.
 * 
 */
@Entity
public class Source extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	private Token token;
	/**
	 * The column holds up to 10000 characters of text.
	 */
	@Column(length = 10000)
	private String text;
	/**
	 * Set when the object is created; compareTo relies on it to order sources newest first.
	 */
	private Date timestamp = new Date();
	@OneToMany(mappedBy = "source", cascade = CascadeType.ALL, orphanRemoval = true)
	private Set<Translation> translations = new HashSet<Translation>();
	/**
	 * Inverse side of Version.sources, so only changes made there are persisted. addVersion and
	 * removeVersion only keep this in-memory side in step and must be paired with the change on
	 * the Version.
	 */
	@ManyToMany(mappedBy = "sources")
	private Set<Version> versions = new HashSet<Version>();

	/**
	 * Hibernate constructor.
	 */
	Source() {
	}

	public Source(final Token token, final String text) {
		this.token = token;
		this.text = text;
	}

	public Token getToken() {
		return this.token;
	}

	public String getText() {
		return this.text;
	}

	public Date getTimestamp() {
		return this.timestamp;
	}

	Set<Translation> getTranslations() {
		return this.translations;
	}

	public Set<Version> getVersions() {
		return this.versions;
	}

	public void addVersion(final Version version) {
		this.versions.add(version);
	}

	public void removeVersion(final Version version) {
		this.versions.remove(version);
	}

	/**
	 * Returns the highest of the versions holding this source, or <code>null</code> when none does.
	 */
	public Version getHighestVersions() {
		Version highestVersion = null;
		for (Version version : this.versions) {
			// Uses Version.compareTo; for versions A < B < C in that order, any iteration order of
			// the set leaves C. An empty set returns null.
			if (highestVersion == null || version.compareTo(highestVersion) > 0) {
				highestVersion = version;
			}
		}
		return highestVersion;
	}

	/**
	 * Orders the newest source first.
	 */
	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		// The operands are swapped so that a later timestamp sorts first: a source created today
		// compares below one created yesterday.
		return ((Source) otherPersistableEntity).getTimestamp().compareTo(getTimestamp());
	}
}
