/*
 * Contract for resolving a project's resource, either by name or from a translation file name and
 * the known resource names.
 */
package org.renlevan.core.service.push;

import java.util.Set;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;

public interface PushServiceResourceSupport {

	Resource resolveResource(Project project, String resourceName);

	Resource resolveResource(Project project, String fileName, Set<String> resourceNameSet);

}
