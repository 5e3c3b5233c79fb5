/*
 * Declares how a ResetPassword record is created for an email address.
 */
package org.renlevan.core.service.support.resetPassword;

import org.renlevan.core.domain.ResetPassword;

public interface CreateResetPasswordSupport {

    public ResetPassword createResetPassword(String emailAddress);

}
