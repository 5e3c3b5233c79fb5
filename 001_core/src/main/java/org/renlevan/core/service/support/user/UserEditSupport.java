/*
 * Contract for changing an existing user's email address or password.
 */
package org.renlevan.core.service.support.user;

import org.renlevan.core.domain.User;

public interface UserEditSupport {

    void editEmailaddress(User user, String email);

    void editPassword(User user, String password);

}
