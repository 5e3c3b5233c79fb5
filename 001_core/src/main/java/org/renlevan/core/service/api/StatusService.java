/*
 * Declares one lookup that returns the properties of a project, chosen by project name.
 */
package org.renlevan.core.service.api;

import java.util.Properties;

public interface StatusService {

	Properties getProjectProperties(String projectName);
}
