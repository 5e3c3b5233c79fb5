/*
 * Creates a ResetPassword for the given email address, saves it in the repository and returns that
 * same instance.
 */
package org.renlevan.core.service.support.resetPassword;

import javax.inject.Inject;

import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.domain.api.ResetPasswordRepository;
import org.springframework.stereotype.Component;

@Component
public class CreateResetPasswordSupportImpl implements CreateResetPasswordSupport {

    @Inject
    private ResetPasswordRepository resetPasswordRepository ;

    @Override
    public ResetPassword createResetPassword(String emailAddress) {
        ResetPassword resetPassword = new ResetPassword(emailAddress);
        // The record is saved before returning, so the caller gets the stored instance.
        resetPasswordRepository.save(resetPassword);
        return resetPassword;
    }
}
