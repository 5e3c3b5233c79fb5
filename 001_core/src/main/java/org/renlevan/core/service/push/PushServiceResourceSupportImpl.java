/*
 * Finds a project's resource by name and, when none exists, creates one and adds it to the
 * repository, so the callers shown here always get a resource back. The file-name overload first
 * derives the resource name from the translation file name and the candidate set, then resolves it
 * the same way.
 */
package org.renlevan.core.service.push;

import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.api.ResourceRepository;
import org.springframework.stereotype.Component;

@Component
public class PushServiceResourceSupportImpl implements PushServiceResourceSupport {

	@Inject
	private ResourceRepository resourceRepository;

	@Inject
	private PushServiceFilenameSupport filenameSupport;

	@Override
	public Resource resolveResource(Project project, String resourceName) {
		Resource resource = resourceRepository.findResource(project, resourceName);
		if (resource == null) {
			resource = new Resource(project, resourceName);
			resourceRepository.add(resource);
		}
		return resource;
	}

	@Override
	public Resource resolveResource(Project project, String fileName, Set<String> resourceNameSet) {
		String resourceName = filenameSupport.getResourceNameFromTranslationFile(fileName, resourceNameSet);
		return resolveResource(project, resourceName);
	}
}
