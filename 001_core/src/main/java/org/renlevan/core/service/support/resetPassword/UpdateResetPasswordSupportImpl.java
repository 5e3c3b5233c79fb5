/*
 * Sets a ResetPassword's timestamp to the current time and returns the same object. It calls no
 * repository itself.
 */
package org.renlevan.core.service.support.resetPassword;

import java.util.Date;

import org.renlevan.core.domain.ResetPassword;
import org.springframework.stereotype.Component;

@Component
public class UpdateResetPasswordSupportImpl implements UpdateResetPasswordSupport{

    @Override
    public ResetPassword updateResetPassword(ResetPassword resetPassword) {
        resetPassword.setTimestamp(new Date());
        return resetPassword;
    }
}
