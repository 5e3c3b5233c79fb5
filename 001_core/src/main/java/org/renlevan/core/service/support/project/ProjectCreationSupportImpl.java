/*
 * Builds a Project from the given settings, saves it, and grants the user from the current
 * security context a permission on it, so the call needs a security context that holds a user.
 */
package org.renlevan.core.service.support.project;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.security.domain.api.ProjectPermissionRepository;
import org.renlevan.core.service.support.SecurityContextSupport;
import org.springframework.stereotype.Component;

@Component
public class ProjectCreationSupportImpl implements ProjectCreationSupport{

    @Inject
    private ProjectRepository projectRepository;

    @Inject
    private ProjectPermissionRepository projectPermissionRepository ;

    @Inject
    private SecurityContextSupport securityContextSupport ;

    @Override
    public Project createProject(String name, Locale defaultLocale, String versionName, String encoding,
                                 boolean messageFormat) {
        Project project = new Project(name, defaultLocale, versionName, encoding, messageFormat);
        // The project is saved before the permission is added, so the permission refers to a
        // project already in the repository.
        projectRepository.save(project);
        User user = securityContextSupport.getUser();
        projectPermissionRepository.addPermission(user, project);
        return project;
    }
}
