/*
 * Creates, removes and lists the localizations of a project identified by its name. Write methods
 * are guarded by a project-level permission check named after the action and run in writable
 * transactions. Creation is delegated to a support class. Removal clears invitations, deletes the
 * localization and then publishes a removal event with the same object. Reads load the project and
 * map repository entities to DTOs through the inherited mapper.
 */
package org.renlevan.core.service;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.api.InvitationRepository;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.support.localization.LanguageRemovedSupport;
import org.renlevan.core.service.support.localization.LocalizationCreationSupport;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LocalizationServiceImpl extends DTOService implements LocalizationService {
    @Inject
    private ProjectRepository projectRepository;

    @Inject
    private LocalizationRepository localizationRepository;

    @Inject
    private InvitationRepository invitationRepository;

    @Inject
    private LocalizationCreationSupport localizationCreationSupport;

    @Inject
    private LanguageRemovedSupport languageRemovedSupport;

	@Override
	@Transactional(readOnly = false)
	@PreAuthorize("hasPermission(#localizationForm.projectName, 'project', 'addLocalization')")
	public LocalizationDTO addLocalization(LocalizationForm localizationForm) {
		// The name read from the form is the same one the permission expression checks, so the
		// check and the change target the same project.
		Project project = projectRepository.loadByNaturalId(localizationForm.getProjectName());

		// The details of creation are left to the support class; only its result is mapped here.
		Localization localization = localizationCreationSupport.createLocalization(project, localizationForm.getLocale());

		return getMapper().map(localization, LocalizationDTO.class);
	}

	@Override
	@Transactional(readOnly = false)
	@PreAuthorize("hasPermission(#projectName, 'project', 'deleteLocalization')")
	public void deleteLocalization(String projectName, Locale locale) {
		Project project = projectRepository.loadByNaturalId(projectName);

		// This single lookup by project and locale feeds all three following steps, so each of
		// them acts on the same localization.
		Localization localization = localizationRepository.getLocalization(project, locale);
		//remove all invitations
		invitationRepository.deleteLocalization(localization);
		//remove localization
		localizationRepository.remove(localization);
		//publish removed event
		languageRemovedSupport.publishLanguageRemovedEvent(localization);
	}

	@Override
	public List<LocalizationDTO> getLocalizations(String projectName) {
		Project project = projectRepository.loadByNaturalId(projectName);

		// The repository's order is kept; nothing is sorted here.
		List<Localization> localizations = localizationRepository.getLocalizations(project);

		return getMapper().mapAsList(localizations, LocalizationDTO.class);
	}

	@Override
    public LocalizationDTO getLocalization(String projectName, Locale locale) {
		Project project = projectRepository.loadByNaturalId(projectName);

        Localization localization = localizationRepository.getLocalization(project, locale);

        return getMapper().map(localization, LocalizationDTO.class);
    }

	@Override
	public boolean isLocalizationAvailable(String projectName, Locale locale) {
		// Reuses the DTO listing and scans it linearly. Locale.equals is exact, so asking for
		// de_DE finds nothing if the project only has de.
		List<LocalizationDTO> localizations = getLocalizations(projectName);
		for (LocalizationDTO localization : localizations) {
			if (localization.getLocale().equals(locale)) {
				return true;
			}
		}
		// This is also reached when the project has no localizations at all.
		return false;
	}
}
