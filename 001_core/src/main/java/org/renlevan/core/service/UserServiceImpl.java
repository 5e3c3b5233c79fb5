/*
 * Offers user registration, lookup by name, email or id, and self-service email and password
 * changes, returning User entities as UserDTOs through the mapper inherited from DTOService. The
 * class-level read-only transaction covers the lookups, while register, editEmail and editPassword
 * switch to writable transactions. The edit methods never take a user id: they change the user
 * held by the security context and leave the actual update to UserEditSupport.
 */
package org.renlevan.core.service;

import javax.inject.Inject;

import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.UserRepository;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.EditEmailForm;
import org.renlevan.core.form.EditPasswordForm;
import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.UserService;
import org.renlevan.core.service.support.SecurityContextSupport;
import org.renlevan.core.service.support.user.UserCreationSupport;
import org.renlevan.core.service.support.user.UserEditSupport;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class UserServiceImpl extends DTOService implements UserService {

	@Inject
	private UserRepository userRepository;

	@Inject
	private UserCreationSupport userCreationSupport;

	@Inject
	private UserEditSupport userEditSupport;

	@Inject
	private SecurityContextSupport securityContextSupport;

	@Override
	@Transactional(readOnly = false)
	public UserDTO register(UserRegistrationForm form) {
		User user = userCreationSupport.createUser(form.getName(), form.getPassword(),
				form.getEmailAddress());
		return getMapper().map(user, UserDTO.class);
	}

	@Override
	public UserDTO findUserByUsername(String username) {
		User user = this.userRepository.findByName(username);
		// A missing user yields null rather than a mapped empty DTO, so callers must check the
		// result.
		if (user == null)
			return null;
		
		return getMapper().map(user, UserDTO.class);
	}
	
	@Override
	public UserDTO findUserByEmailaddress(String email) {
		User user = this.userRepository.findByEmail(email);
		if (user == null)
			return null;
		
		return getMapper().map(user, UserDTO.class);
	}

    @Override
    public UserDTO loadUserById(Integer userId) {
        User user = this.userRepository.load(userId);
        return getMapper().map(user, UserDTO.class);
    }

	@Override
	@Transactional(readOnly = false)
	public void editEmail(EditEmailForm editEmailForm) {
		// The form carries only the new address; the account changed is always the current
		// security-context user.
		User user = securityContextSupport.getUser();
		userEditSupport.editEmailaddress(user, editEmailForm.getEmailAddress());
	}

	@Override
	@Transactional(readOnly = false)
	public void editPassword(EditPasswordForm editPasswordForm) {
		User user = securityContextSupport.getUser();
		userEditSupport.editPassword(user, editPasswordForm.getNewPassword());
	}

}
