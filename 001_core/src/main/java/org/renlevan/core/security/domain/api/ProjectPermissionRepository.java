/*
 * Fixes the generic permission repository contract to Project entities.
 */
package org.renlevan.core.security.domain.api;

import org.renlevan.core.domain.Project;

public interface ProjectPermissionRepository extends PermissionRepository<Project> {

}
