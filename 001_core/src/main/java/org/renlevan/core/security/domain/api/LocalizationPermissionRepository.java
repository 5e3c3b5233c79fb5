/*
 * Fixes the generic permission repository contract to Localization entities.
 */
package org.renlevan.core.security.domain.api;

import org.renlevan.core.domain.Localization;

public interface LocalizationPermissionRepository extends PermissionRepository<Localization> {

}
