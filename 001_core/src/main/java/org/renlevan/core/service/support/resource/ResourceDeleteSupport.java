/*
 * Declares how a resource's sources are removed from a version.
 */
package org.renlevan.core.service.support.resource;

import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Version;

public interface ResourceDeleteSupport {
    public void deleteResource(Version version, Resource resource);
}
