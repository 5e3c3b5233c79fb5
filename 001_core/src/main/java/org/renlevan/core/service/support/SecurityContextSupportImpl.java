/*
 * Looks up the stored user whose name matches the authenticated principal in the current thread's
 * Spring Security context.
 */
package org.renlevan.core.service.support;

import javax.inject.Inject;

import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.UserRepository;
import org.renlevan.core.dto.UserDTO;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

@Component
public class SecurityContextSupportImpl implements SecurityContextSupport {

	@Inject
	private UserRepository userRepository;

	@Override
	public User getUser() {
		// The principal must be a UserDTO, or a ClassCastException follows. A context without
		// authentication fails with a NullPointerException.
		UserDTO userDTO = (UserDTO) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		return userRepository.findByName(userDTO.getName());
	}
}
