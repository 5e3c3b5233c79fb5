/*
 * Declares an update that returns a ResetPassword after changing it.
 */
package org.renlevan.core.service.support.resetPassword;

import org.renlevan.core.domain.ResetPassword;

public interface UpdateResetPasswordSupport {

    public ResetPassword updateResetPassword(ResetPassword resetPassword);
}
