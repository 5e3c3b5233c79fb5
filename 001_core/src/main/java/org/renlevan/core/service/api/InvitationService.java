package org.renlevan.core.service.api;

import java.util.List;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.form.InvitationForm;

/**
 * Service Interface to accept, reject, etc. invitations.
 */
public interface InvitationService {

	/**
	 * Add a new Invitation. This method will save the given Invitation and send a email to the new user, with a link to
	 * accept the invitation.
	 * 
	 * @param invitationForm
	 * @return
	 */
	InvitationDTO addInvitation(InvitationForm invitationForm);

	/**
	 * Return a List of Invitations to the given user.
	 * 
	 * @param userId
	 * @return
	 */
	List<InvitationDTO> getInvitationsToUser(Integer userId);

	/**
	 * Return a List of Invitations to the parameter user.
	 * 
	 * @param emailAddress
	 * @return
	 */
	List<InvitationDTO> getInvitationsToEmail(String emailAddress);

	/**
	 * Remove the Invitation.
	 * 
	 * @param invitationId
	 */
	void removeInvitation(Integer invitationId);

	/**
	 * Return the Invitation object.
	 * 
	 * @param invitationId
	 * @return
	 */
	InvitationDTO getInvitation(Integer invitationId);

	/**
	 * Accept the Invitation, add the User to the project and Project to the User. Delete Invitation.
	 * 
	 * @param invitationId
	 * @return
	 */
	InvitationDTO acceptInvitation(Integer invitationId);

	/**
	 * Accept the Invitation with the given code for the given user and return it.
	 * 
	 * @param userId
	 * @param invitationCode
	 * @return
	 */
	InvitationDTO acceptInvitation(Integer userId, String invitationCode);

	/**
	 * Reject the invitation.
	 * 
	 * @param invitationId
	 */
	void rejectInvitation(Integer invitationId);

	/**
	 * Returns invitations from a Project choosen by the current loggedin user.
	 * 
	 * @param projectName
	 * @return
	 */
	List<InvitationDTO> getInvitationsFromProject(String projectName);
}
