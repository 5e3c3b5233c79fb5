/*
 * Binds the one name field of a resource form.
 */
package org.renlevan.core.form;

public class ResourceForm {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
