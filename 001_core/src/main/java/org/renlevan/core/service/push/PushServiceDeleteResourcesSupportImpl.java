/*
 * Deletes each resource of a version whose name is not in the given set, handing every deletion to
 * the resource delete support. An empty set therefore deletes every resource of the version.
 */
package org.renlevan.core.service.push;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ResourceRepository;
import org.renlevan.core.service.support.resource.ResourceDeleteSupport;
import org.springframework.stereotype.Component;

@Component
public class PushServiceDeleteResourcesSupportImpl implements PushServiceDeleteResourcesSupport {

	@Inject
	private ResourceRepository resourceRepository;

	@Inject
	private ResourceDeleteSupport resourceDeleteSupport;

	@Override
	public void deleteResources(Version version, Set<String> nameOfResourcesNotToDelete) {
		List<Resource> resources = resourceRepository.getResources(version);

		for (Resource resource : resources) {

			if (!nameOfResourcesNotToDelete.contains(resource.getName())) {
				// What else gets removed together with the resource is decided by
				// ResourceDeleteSupport, not here.
				resourceDeleteSupport.deleteResource(version, resource);
			}
		}
	}
}
