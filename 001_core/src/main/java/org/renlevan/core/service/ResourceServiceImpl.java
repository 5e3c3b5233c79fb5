/*
 * Exposes resource operations for projects as DTOs: each method resolves domain objects through
 * the repositories, acts on them, and maps the result to ResourceDTO through the mapper inherited
 * from DTOService. Projects are looked up by their natural id (the project name), versions by
 * project plus version name, and resources by numeric id. Adding and deleting are guarded by
 * project-level permission checks on the project name. Deletion is handed off to
 * ResourceDeleteSupport rather than done here.
 */
package org.renlevan.core.service;

import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.Resource;
import org.renlevan.core.domain.Version;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.ResourceRepository;
import org.renlevan.core.domain.api.VersionRepository;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.form.ResourceForm;
import org.renlevan.core.service.api.ResourceService;
import org.renlevan.core.service.support.resource.ResourceDeleteSupport;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ResourceServiceImpl extends DTOService implements ResourceService {
    @Inject
    private ResourceRepository resourceRepository;
    @Inject
    private ProjectRepository projectRepository;
    @Inject
    private VersionRepository versionRepository;
    @Inject
    private ResourceDeleteSupport resourceDeleteSupport;

    @Override
    @Transactional(readOnly = false)
    @PreAuthorize("hasPermission(#projectName, 'project', 'addResource')")
    public ResourceDTO addResource(String projectName, ResourceForm resourceForm) {
        Project project = projectRepository.loadByNaturalId(projectName);

        Resource resource = new Resource(project, resourceForm.getName());
        resourceRepository.add(resource);

        // Mapping happens after add so the DTO reflects the resource as registered with the
        // repository.
        return getMapper().map(resource, ResourceDTO.class);
    }

    @Override
    public ResourceDTO getResource(Integer resourceId) {
        Resource resource = resourceRepository.load(resourceId);

        return getMapper().map(resource, ResourceDTO.class);
    }

    @Override
    public List<ResourceDTO> getResources(String projectName, String versionName) {
        Project project = projectRepository.loadByNaturalId(projectName);
        Version version = versionRepository.load(project, versionName);

        List<Resource> resources = resourceRepository.getResources(version);

        // mapAsList converts the whole list in one call, keeping the repository's order.
        return getMapper().mapAsList(resources, ResourceDTO.class);
    }

    @Override
    @PreAuthorize("hasPermission(#projectName, 'project', 'deleteResource')")
    public void deleteResource(String projectName, String versionName, Integer resourceId) {
        Project project = projectRepository.loadByNaturalId(projectName);
        Version version = versionRepository.load(project, versionName);
        Resource resource = resourceRepository.load(resourceId);

        resourceDeleteSupport.deleteResource(version, resource);
    }
}
