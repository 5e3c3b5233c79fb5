package org.renlevan.core.service.api;

import org.renlevan.core.domain.User;
import org.renlevan.core.dto.UserDTO;

/**
 * Service interface which returns {@link UserDTO} objects for {@link User}.
 */
public interface UserDetailsService {

	/**
	 * Not the Spring Security interface of the same name; LoginService extends that one.
	 */
	UserDTO getUserDetails(User user);

}
