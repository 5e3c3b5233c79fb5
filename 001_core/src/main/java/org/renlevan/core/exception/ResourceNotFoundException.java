/*
 * Unchecked exception for a resource id not found in a project; the project name and the id as
 * text form its two message arguments.
 */
package org.renlevan.core.exception;

public class ResourceNotFoundException extends AbstractJlotException implements
		JlotException {

	private static final long serialVersionUID = 1L;

	private String projectName;
	private Integer resourceId;

	public ResourceNotFoundException(String projectName, Integer resourceId) {
		this.projectName = projectName;
		this.resourceId = resourceId;
	}

	@Override
	public Object[] getMessageArguments() {

		// Project name comes first, then the id's toString; the id must be non-null here.
		Object[] args = new Object[2];
		args[0] = getProjectName();
		args[1] = getResourceId().toString();
		return args;
	}

	public Integer getResourceId() {
		return resourceId;
	}

	public String getProjectName() {
		return projectName;
	}
}
