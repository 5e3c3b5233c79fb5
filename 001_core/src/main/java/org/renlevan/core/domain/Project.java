package org.renlevan.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToMany;

import org.hibernate.annotations.NaturalId;
import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;
import org.renlevan.core.security.domain.ProjectPermission;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * The project domain object: a named set of message bundles in its own locale, with its versions, resources and
 * localizations.
 * 
 */
@Entity
public class Project extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_ENCODING = "UTF-8";
	@NaturalId
	private String name;
	private Locale locale;
	private String encoding;
	private boolean messageFormat;
	@OneToMany(mappedBy = "project", cascade = CascadeType.ALL, orphanRemoval = true)
	private Set<Version> versions = new HashSet<Version>();
	@OneToMany(mappedBy = "project", cascade = CascadeType.ALL, orphanRemoval = true)
	private Set<Resource> resources = new HashSet<Resource>();
	@OneToMany(mappedBy = "project", cascade = CascadeType.ALL, orphanRemoval = true)
	private Set<Localization> localizations = new HashSet<Localization>();
	/** Mapped only so that the database deletes them with the project. */
	@OneToMany(mappedBy = "project")
	@OnDelete(action = OnDeleteAction.CASCADE)
	private Set<ProjectPermission> permissions = new HashSet<ProjectPermission>();

	/**
	 * Hibernate constructor.
	 */
	Project() {
	}

	/**
	 * Creates a project in the default encoding with its first version.
	 */
	public Project(final String name, final Locale locale, final String versionName) {
		this(name, locale, versionName, DEFAULT_ENCODING, false);
	}

	/**
	 * Creates a project with its first version.
	 */
	public Project(final String name, final Locale locale, final String versionName, final String encoding,
			final boolean messageFormat) {
		this.name = name;
		this.locale = locale;
		this.encoding = encoding;
		this.messageFormat = messageFormat;
		this.versions.add(new Version(versionName, this));
	}

	public String getName() {
		return this.name;
	}

	public Locale getLocale() {
		return this.locale;
	}

	public String getEncoding() {
		return this.encoding;
	}

	public boolean isMessageFormat() {
		return this.messageFormat;
	}

	public Set<Version> getVersions() {
		return this.versions;
	}

	/**
	 * Returns the versions ordered by their {@link VersionNumber}, the current version last.
	 */
	public List<Version> getVersionList() {
		List<Version> versionList = new ArrayList<Version>(this.versions);
		Collections.sort(versionList);
		return versionList;
	}

	Set<Resource> getResources() {
		return this.resources;
	}

	Set<Localization> getLocalizations() {
		return this.localizations;
	}

	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		return getName().compareTo(((Project) otherPersistableEntity).getName());
	}
}
