/*
 * Resolves a login name to a user DTO for authentication inside a read-only transaction: the user
 * repository looks up the name as an email, and the user details service turns the found user into
 * details.
 */
package org.renlevan.core.service;

import javax.inject.Inject;

import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.UserRepository;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.LoginService;
import org.renlevan.core.service.api.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class LoginServiceImpl extends DTOService implements LoginService {

	@Inject
	private UserRepository userRepository;

	@Inject
	private UserDetailsService userDetailsService;

	@Override
	public UserDTO loadUserByUsername(String name) {
		// The login name is matched against the email, and no match is reported as
		// UsernameNotFoundException.
		User user = userRepository.findByEmail(name);
		if (user == null) {
			throw new UsernameNotFoundException("User not found");
		}
		return userDetailsService.getUserDetails(user);
	}

}
