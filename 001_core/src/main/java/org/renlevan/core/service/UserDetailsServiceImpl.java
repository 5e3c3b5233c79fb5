/*
 * Maps a User entity to a UserDTO through the mapper inherited from DTOService, adding no checks
 * or fields of its own.
 */
package org.renlevan.core.service;

import org.renlevan.core.domain.User;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.UserDetailsService;
import org.springframework.stereotype.Service;

@Service
public class UserDetailsServiceImpl extends DTOService implements UserDetailsService {

	@Override
	public UserDTO getUserDetails(User user) {
		return getMapper().map(user, UserDTO.class);
	}

}
