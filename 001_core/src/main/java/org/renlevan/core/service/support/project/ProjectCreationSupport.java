/*
 * Declares how a Project is created from its name, default locale, version name, encoding and
 * message-format flag.
 */
package org.renlevan.core.service.support.project;

import java.util.Locale;

import org.renlevan.core.domain.Project;

public interface ProjectCreationSupport {

    public Project createProject(String name, Locale defaultLocale, String versionName, String encoding, boolean messageFormat);

}
