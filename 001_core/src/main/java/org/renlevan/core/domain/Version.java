package org.renlevan.core.domain;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.NaturalId;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * The version domain object.
 * 
 */
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Version extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	// keys
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	@NaturalId
	private Project project;
	// additional data
	@NaturalId
	private String name;

	/**
	 * Many to many: one source can belong to several versions; this side owns the version_source
	 * join table.
	 */
	@ManyToMany
	@JoinTable(name = "version_source", joinColumns = { @JoinColumn(name = "version_id") }, inverseJoinColumns = { @JoinColumn(name = "source_id") })
	private Set<Source> sources = new HashSet<Source>();

	/**
	 * Hibernate constructor.
	 */
	public Version() {
	}

	/**
	 * Add a source to version.
	 * 
	 * @param source
	 *            to add to version
	 */
	public void addSource(final Source source) {
		// Changes only the join set; a managed version writes it on flush.
		getSources().add(source);
	}

	/**
	 * Remove source from version.
	 * 
	 * @param source
	 *            to remove from version
	 */
	public void removeSource(final Source source) {
		getSources().remove(source);
	}

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            name of the version
	 * @param project
	 *            parent project of this version
	 */
	public Version(final String name, final Project project) {
		this.name = name;
		this.project = project;
	}

	/**
	 * Returns the project object.
	 * 
	 * @return project object to which the version belongs to
	 */
	public Project getProject() {
		return this.project;
	}

	/**
	 * Sets the project. Package internal use only.
	 * 
	 * @param project
	 *            the project to set
	 */
	void setProject(final Project project) {
		// Project and name form the natural id, so changing either changes the version's identity
		// within its project.
		this.project = project;
	}

	/**
	 * Returns version name.
	 * 
	 * @return name of the version
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the name of the version. Package internal use only.
	 * 
	 * @param name
	 *            the name to set
	 */
	void setName(final String name) {
		// Names must stay unique within a project because name and project form the natural id.
		this.name = name;
	}

	/**
	 * Returns the sources for this version.
	 * 
	 * @return sources of this version
	 */
	public Set<Source> getSources() {
		return this.sources;
	}

	/**
	 * Package internal use only!
	 * 
	 * @param sources
	 *            the sources to set
	 */
	void setSources(final Set<Source> sources) {
		// Replaces the set instance rather than copying its contents.
		this.sources = sources;
	}

	/**
	 * Compares two {@link Version} objects by their name using {@link VersionNumber} sorting.
	 * 
	 * @param otherPersistableEntity
	 *            the other version
	 * @return the compare result -1: less, 0: equal, 1: greater
	 */
	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		// Names are compared as version numbers, so "1.10" sorts after "1.9". A null other version
		// throws, and a name not starting with a digit throws NumberFormatException.
		Version otherVersion = (Version) otherPersistableEntity;
		VersionNumber versionNumber = new VersionNumber(getName());
		VersionNumber otherVersionNumber = new VersionNumber(otherVersion.getName());
		return versionNumber.compareTo(otherVersionNumber);
	}
}
