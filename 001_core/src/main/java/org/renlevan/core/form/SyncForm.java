/*
 * Base form for push and pull, naming the project, version and resources to sync.
 */
package org.renlevan.core.form;

import java.util.HashSet;
import java.util.Set;

public class SyncForm extends AbstractJlotClientForm {

	private String projectName;
	private String versionName;

	/**
	 * Starts empty so callers can add names without a null check; as a set it keeps each name
	 * once.
	 */
	private Set<String> resourceNameSet = new HashSet<String>();

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public Set<String> getResourceNameSet() {
		return resourceNameSet;
	}

	public void setResourceNameSet(Set<String> resourceNameSet) {
		this.resourceNameSet = resourceNameSet;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
