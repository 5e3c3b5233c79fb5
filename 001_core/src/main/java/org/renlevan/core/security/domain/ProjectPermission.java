/*
 * Maps one permission row that grants a user access to one Project, with user and project together
 * as the natural id.
 */
package org.renlevan.core.security.domain;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.NaturalId;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;

@Entity
public class ProjectPermission extends PermissionEntity<Project> {

	private static final long serialVersionUID = 1L;

	/**
	 * The repository queries this field by the name "project", so the field name must stay in step
	 * with it.
	 */
	@NaturalId
	@ManyToOne
	@JoinColumn(nullable = false)
	private Project project;

	/**
	 * The package-private no-arg constructor is for Hibernate.
	 */
	ProjectPermission() {
	}

	public ProjectPermission(User user, Project project) {
		super(user);
		this.project = project;
	}

	public Project getEntity() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

}
