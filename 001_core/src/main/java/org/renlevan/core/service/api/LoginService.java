package org.renlevan.core.service.api;

import org.renlevan.core.dto.UserDTO;

/**
 * Service interface which returns the loggedin {@link User}, if a {@link User} is loggedin. If not, return null
 */
public interface LoginService extends org.springframework.security.core.userdetails.UserDetailsService {

	/**
	 * Narrows the Spring Security return type to UserDTO, so callers get the application user
	 * without a cast.
	 */
	UserDTO loadUserByUsername(String username);

}
