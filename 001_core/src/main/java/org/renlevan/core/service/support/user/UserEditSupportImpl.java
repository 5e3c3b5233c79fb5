/*
 * Edits a user object in place and saves it through the repository. An email change resets
 * verification, and a password change stores only a BCrypt hash.
 */
package org.renlevan.core.service.support.user;

import javax.inject.Inject;

import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.UserRepository;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Component;

@Component
public class UserEditSupportImpl implements UserEditSupport {

    @Inject
    private UserRepository userRepository;

    @Inject
    private BCryptPasswordEncoder bCryptPasswordEncoder;

    @Override
    public void editEmailaddress(User user, String emailAddress) {
        user.getEmail().setAddress(emailAddress);
        // The new address has not been confirmed yet, so the verified flag is cleared even when
        // the address is unchanged.
        user.getEmail().setVerified(false);
        userRepository.save(user);
    }

    @Override
    public void editPassword(User user, String password) {
        // The raw password is hashed here and never reaches the entity.
        String encodedPassword = bCryptPasswordEncoder.encode(password);
        user.setPassword(encodedPassword);
        userRepository.save(user);
    }

}
