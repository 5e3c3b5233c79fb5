/*
 * Creates and stores a new Localization for a project and locale, then grants a permission on it
 * to each user who already holds a permission on that project. The repositories are injected by
 * the container. The localization is added to its repository before any permission is granted on
 * it.
 */
package org.renlevan.core.service.support.localization;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.security.domain.api.LocalizationPermissionRepository;
import org.renlevan.core.security.domain.api.ProjectPermissionRepository;
import org.springframework.stereotype.Component;

@Component
public class LocalizationCreationSupportImpl implements LocalizationCreationSupport {

    @Inject
    private LocalizationRepository localizationRepository ;

    @Inject
    private LocalizationPermissionRepository localizationPermissionRepository ;

    @Inject
    private ProjectPermissionRepository projectPermissionRepository ;

    @Override
    public Localization createLocalization(Project project, Locale locale){
        Localization localization = new Localization(project, locale);
        localizationRepository.add(localization);
        addPermission(project, localization);
        return localization;
    }

    private void addPermission(Project project, Localization localization) {
        // Each user returned for the project gets one permission on the new localization. If the
        // project has no users, no permission is added.
        for (User user : projectPermissionRepository.find(project)){
            localizationPermissionRepository.addPermission(user, localization);
        }
    }
}
