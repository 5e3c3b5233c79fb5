/*
 * Declares removal of a version's resources, except those whose names are listed.
 */
package org.renlevan.core.service.push;

import java.util.Set;

import org.renlevan.core.domain.Version;

public interface PushServiceDeleteResourcesSupport {

	void deleteResources(Version version, Set<String> resourceNamesNotToDelete);
}
