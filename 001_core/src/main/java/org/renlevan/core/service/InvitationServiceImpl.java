/*
 * Creates, lists, removes and resolves invitations that tie an email address to one localization
 * of a project, and returns them as InvitationDTO objects built by the inherited mapper.
 * Transactions are read-only at class level, and each method that writes turns that off. Both
 * public acceptInvitation variants load the invitation and the user and then pass them to the
 * private acceptInvitation. That method grants the localization permission and deletes the
 * invitation, so an invitation can be accepted once. Rejecting deletes the invitation without
 * granting anything.
 */
package org.renlevan.core.service;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.domain.Invitation;
import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.InvitationRepository;
import org.renlevan.core.domain.api.LocalizationRepository;
import org.renlevan.core.domain.api.ProjectRepository;
import org.renlevan.core.domain.api.UserRepository;
import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.form.InvitationForm;
import org.renlevan.core.security.domain.api.LocalizationPermissionRepository;
import org.renlevan.core.service.api.InvitationService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class InvitationServiceImpl extends DTOService implements InvitationService {
	@Inject
	private ProjectRepository projectRepository;

	@Inject
	private LocalizationRepository localizationRepository;

	@Inject
	private InvitationRepository invitationRepository;

	@Inject
	private UserRepository userRepository;

	@Inject
	private LocalizationPermissionRepository localizationPermissionRepository;

	@Override
	@Transactional(readOnly = false)
	public InvitationDTO addInvitation(final InvitationForm form) {
		final Project project = projectRepository.loadByNaturalId(form.getProjectName());
		// The locale is resolved within the loaded project, so the same locale in another project
		// gives a different localization.
		final Localization localization = localizationRepository.getLocalization(project, form.getLocale());

		final Invitation invitation = new Invitation(localization, form.getEmail());

		invitationRepository.save(invitation);

		// Mapping happens after save, so the DTO reflects whatever state the save leaves on the
		// entity.
		return getMapper().map(invitation, InvitationDTO.class);
	}

	@Override
	public InvitationDTO getInvitation(final Integer invitationId) {
		final Invitation invitation = invitationRepository.load(invitationId);

		return getMapper().map(invitation, InvitationDTO.class);
	}

	@Override
	public List<InvitationDTO> getInvitationsFromProject(final String projectName) {
		final Project project = projectRepository.loadByNaturalId(projectName);

		final List<Invitation> invitations = invitationRepository.getInvitations(project);

		return getMapper().mapAsList(invitations, InvitationDTO.class);
	}

	@Override
	public List<InvitationDTO> getInvitationsToUser(final Integer userId) {
		final User user = userRepository.load(userId);

		final List<Invitation> invitations = invitationRepository.getInvitationsToUser(user);

		return getMapper().mapAsList(invitations, InvitationDTO.class);
	}

	@Override
	public List<InvitationDTO> getInvitationsToEmail(final String email) {
		// Matches on the raw email string alone and loads no user.
		final List<Invitation> invitations = invitationRepository.getInvitationsToEmail(email);

		return getMapper().mapAsList(invitations, InvitationDTO.class);
	}

	@Override
	@Transactional(readOnly = false)
	public void removeInvitation(final Integer invitationId) {
		final Invitation invitation = invitationRepository.load(invitationId);

		invitationRepository.delete(invitation);
	}

	@Override
	@Transactional(readOnly = false)
	public InvitationDTO acceptInvitation(final Integer invitationId) {
		final Invitation invitation = invitationRepository.load(invitationId);

		// The accepting user is whoever is found under the invitation's email, not a user chosen
		// by the caller.
		final User user = userRepository.findByEmail(invitation.getEmail());

		return acceptInvitation(user, invitation);
	}

	@Override
	@Transactional(readOnly = false)
	public InvitationDTO acceptInvitation(final Integer userId, final String invitationCode) {
		final Invitation invitation = invitationRepository.findByCode(invitationCode);

		// An unknown code returns null rather than throwing, so callers must check the result
		// before using it.
		if (invitation == null) {
			return null;
		} else {
			final User user = userRepository.load(userId);

			return acceptInvitation(user, invitation);
		}
	}

	// Grants the user the invited localization if not yet permitted, then consumes the invitation.
	private InvitationDTO acceptInvitation(final User user, final Invitation invitation) {
		// Checking the existing permissions first keeps a user who already holds this localization
		// from getting it added a second time.
		final Set<Localization> permittedLocalizations = localizationPermissionRepository.find(user);
		if (!permittedLocalizations.contains(invitation.getLocalization())) {
			localizationPermissionRepository.addPermission(user, invitation.getLocalization());
		}

		// The DTO is built before the delete, so the returned value still describes the invitation
		// that was just consumed.
		final InvitationDTO result = getMapper().map(invitation, InvitationDTO.class);
		invitationRepository.delete(invitation);
		return result;
	}

	@Override
	@Transactional(readOnly = false)
	public void rejectInvitation(final Integer invitationId) {
		// This is a direct call on the same instance, so the deletion runs inside this method's
		// write transaction.
		removeInvitation(invitationId);
	}
}
