/*
 * Form sending per-token counts for a named project.
 */
package org.renlevan.core.form;

import java.util.HashMap;
import java.util.Map;

public class StatsForm extends AbstractJlotClientForm {

	private String projectName;
	/**
	 * Starts empty so the getter returns a map, not null, until a setter replaces it.
	 */
	private Map<String, Long> tokenStats = new HashMap<String, Long>();

	public Map<String, Long> getTokenStats() {
		return tokenStats;
	}

	public void setTokenStats(Map<String, Long> tokenStats) {
		this.tokenStats = tokenStats;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

}
