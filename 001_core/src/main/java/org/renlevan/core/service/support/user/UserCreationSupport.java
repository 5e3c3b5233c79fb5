/*
 * Contract for building a new user from a name, password and email address.
 */
package org.renlevan.core.service.support.user;

import org.renlevan.core.domain.User;

public interface UserCreationSupport {

    User createUser(String name, String password, String emailAddress);

}
