/*
 * Reads and deletes invitations through the Hibernate session. Invitations are found by project
 * (an HQL path through the localization), by e-mail (a Criteria equality) or by code (the
 * inherited unique lookup). Users are matched only by their e-mail address.
 */
package org.renlevan.core.domain;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.renlevan.core.domain.api.InvitationRepository;
import org.renlevan.hibernate.repository.RootEntityRepositoryHibernate;
import org.springframework.stereotype.Repository;

/**
 * Hibernate based repository for {@link Invitation}s.
 * 
 */
@Repository
public class InvitationRepositoryHibernate extends RootEntityRepositoryHibernate<Invitation> implements
		InvitationRepository {
	/**
	 * Property name used in the Criteria restriction of deleteLocalization.
	 */
	private static final String LOCALIZATION = "localization";

	@Override
	public List<Invitation> getInvitations(final Project project) {
		// The path invitation.localization.project makes Hibernate join the localization, so
		// invitations of every localization of the project are returned.
		return getSession()
				.createQuery("from Invitation invitation where invitation.localization.project = :project",
						Invitation.class)
				.setParameter("project", project).list();
	}

	@Override
	public List<Invitation> getInvitationsToUser(final User user) {
		// Matches by the user's current address, so invitations sent to that address before the
		// account existed are found too.
		return getInvitationsToEmail(user.getEmailAddress());
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Invitation> getInvitationsToEmail(final String emailAddress) {
		return getSession().createCriteria(Invitation.class).add(Restrictions.eq("email", emailAddress)).list();
	}

	@Override
	public Invitation findByCode(final String code) {
		return (Invitation) getUniquePersistableEntityByEqualRestriction("code", code, Invitation.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void deleteLocalization(final Localization localization) {
		// Each matching invitation is loaded and then deleted one at a time through the inherited
		// delete; an empty result deletes nothing.
		List<Invitation> invitations = getSession().createCriteria(Invitation.class)
				.add(Restrictions.eq(LOCALIZATION, localization)).list();
		for (Invitation invitation : invitations) {
			delete(invitation);
		}
	}
}
