/*
 * Binds the shared permission queries to LocalizationPermission rows to find the users allowed on
 * a localization, find the localizations open to a user, and add or remove a single grant.
 */
package org.renlevan.core.security.domain;

import java.util.Set;

import org.renlevan.core.domain.Localization;
import org.renlevan.core.domain.User;
import org.renlevan.core.security.domain.api.LocalizationPermissionRepository;
import org.springframework.stereotype.Repository;

@Repository
public class LocalizationPermissionRepositoryHibernate extends
		AbstractPermissionRepositoryHibernate<Localization> implements LocalizationPermissionRepository {

	public Set<User> find(Localization localization) {
		return findUser(LocalizationPermission.class, "localization", localization);
	}

	public Set<Localization> find(User user) {
		return findEntities(LocalizationPermission.class, user);
	}

	/**
	 * No existing grant is looked up first, so adding the same pair twice relies on the natural-id
	 * key of user and localization.
	 */
	public void addPermission(User user, Localization localization) {
		LocalizationPermission localizationPermission = new LocalizationPermission(user, localization);
		getSession().save(localizationPermission);
	}

	public void deletePermission(User user, Localization localization) {
		LocalizationPermission localizationPermission = (LocalizationPermission) findPermissionEntity(
				LocalizationPermission.class, "localization", localization, user);
		// Deleting a grant that does not exist does nothing.
		if (localizationPermission != null) {
			getSession().delete(localizationPermission);
		}
	}

}
