/*
 * Decides whether the current user may act on a translation form by checking that the form's
 * target localization is among those the user is permitted on within the form's project. The
 * project is resolved from the form's source id. Its name is then used both to list the user's
 * localizations and to fetch the localization for the form's locale, and the final test relies on
 * LocalizationDTO equality.
 */
package org.renlevan.core.security.permissionevaluator;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.api.ProjectService;
import org.springframework.security.access.PermissionEvaluator;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name matches the delegating evaluator's exact-name lookup, "TranslationForm"
 * plus "PermissionEvaluator".
 */
@Component("TranslationFormPermissionEvaluator")
public class TranslationFormPermissionEvaluator implements PermissionEvaluator {

	@Inject
	private LocalizationPermissionService localizationPermissionService;

	@Inject
	private LocalizationService localizationService;

	@Inject
	private ProjectService projectService;

	@Override
	public boolean hasPermission(Authentication authentication, Object targetDomainObject, Object permission) {
		TranslationForm form = (TranslationForm) targetDomainObject;
		ProjectDTO projectDTO = projectService.getProjectFromSource(form.getSourceId());

		List<LocalizationDTO> localizationsFromUser = localizationPermissionService
				.getProjectLocalizationsFromCurrentUser(projectDTO.getName());

		LocalizationDTO localizationDTO = localizationService.getLocalization(projectDTO.getName(), form.getLocale());

		return localizationsFromUser.contains(localizationDTO);
	}

	@Override
	public boolean hasPermission(Authentication authentication, Serializable targetId, String targetType,
			Object permission) {
		// Id-based checks for this type always deny access.
		return false;
	}

}
