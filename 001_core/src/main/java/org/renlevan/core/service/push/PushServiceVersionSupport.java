/*
 * Contract for getting a project's version by name.
 */
package org.renlevan.core.service.push;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Version;

public interface PushServiceVersionSupport {
	Version resolveVersion(Project project, String versionName);
}
