/*
 * Creates users by hashing the raw password with BCrypt, building the User entity from the result
 * and saving it through the injected repository before returning it.
 */
package org.renlevan.core.service.support.user;

import javax.inject.Inject;

import org.renlevan.core.domain.User;
import org.renlevan.core.domain.api.UserRepository;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Component;

@Component
public class UserCreationSupportImpl implements UserCreationSupport {

    @Inject
    private UserRepository userRepository;

    @Inject
    private BCryptPasswordEncoder bCryptPasswordEncoder;

    @Override
    public User createUser(String name, String password, String emailAddress) {
        // The password is hashed before construction, so the User never holds the plain password;
        // BCrypt salts each call, so two users with the same password get different hashes.
        password = bCryptPasswordEncoder.encode(password);
        User user = new User(name, password, emailAddress);
        userRepository.save(user);
        return user;
    }

}
