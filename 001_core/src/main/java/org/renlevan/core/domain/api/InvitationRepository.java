/*
 * Declares how invitations are stored, deleted and found: by project, by user or address, and by
 * code, plus bulk removal for a localization.
 */
package org.renlevan.core.domain.api;

import java.util.List;
import org.renlevan.core.domain.Invitation;
import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.Project;
import org.renlevan.core.domain.User;

/**
 * Repository of {@link org.renlevan.core.domain.Invitation}s.
 * 
 */
public interface InvitationRepository {

	void save(Invitation invitation);

	void delete(Invitation invitation);

	Invitation load(Integer invitationId);

	List<Invitation> getInvitations(Project project);

	/**
	 * The Hibernate implementation matches on the user's e-mail address.
	 */
	List<Invitation> getInvitationsToUser(User user);

	List<Invitation> getInvitationsToEmail(String emailAddress);

	Invitation findByCode(String code);

	/**
	 * Deletes every invitation of the given localization.
	 */
	void deleteLocalization(Localization localization);
}
