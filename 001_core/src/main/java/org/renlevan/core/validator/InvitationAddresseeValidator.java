/*
 * Class-level check on an invitation form. It fails when the email already has an invitation for
 * the same project and locale, or when a registered user with that email already has permission
 * for that locale of the project. Either failure is reported on the email field through
 * ClassLevelValidatorSupport. Invitations are checked first, and the permission lookup runs only
 * when no invitation matches.
 */
package org.renlevan.core.validator;

import java.util.List;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.InvitationForm;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.api.UserService;

public class InvitationAddresseeValidator implements ConstraintValidator<InvitationAddressee, InvitationForm> {

    /**
     * The property name that violations are attached to. It must match the form's email property.
     */
    private static final String FIELD_NAME_EMAIL = "email";

    @Inject
    private ClassLevelValidatorSupport classLevelValidatorSupport;

    @Inject
    private UserService userService;

    @Inject
    private InvitationService invitationService;

    @Inject
    private LocalizationPermissionService localizationPermissionService;

    @Override
    public void initialize(InvitationAddressee constraintAnnotation) {
    }

    @Override
    public boolean isValid(InvitationForm invitation, ConstraintValidatorContext context) {
        if (existsInvitation(invitation)) {
            classLevelValidatorSupport.moveErrorToFieldname(context, FIELD_NAME_EMAIL);
            return false;
        } else if (existsPermission(invitation)) {
            classLevelValidatorSupport.moveErrorToFieldname(context, FIELD_NAME_EMAIL);
            return false;
        }
        return true;
    }

    private boolean existsPermission(InvitationForm invitation) {
        // An address with no registered user cannot hold a permission, so the check stops here.
        UserDTO user = userService.findUserByEmailaddress(invitation.getEmail());
        if (user == null) {
            return false;
        }
        List<LocalizationDTO> localizationDTOs = localizationPermissionService.getProjectLocalizationsFromUser(
                invitation.getProjectName(), user.getId());
        for (LocalizationDTO localizationDTO : localizationDTOs) {
            // Locales are compared with equals, so only an exact match counts. An empty permission
            // list returns false.
            if (localizationDTO.getLocale().equals(invitation.getLocale())) {
                return true;
            }
        }
        return false;
    }

    private boolean existsInvitation(InvitationForm invitation) {
        List<InvitationDTO> invitationDTOs = invitationService.getInvitationsToEmail(invitation.getEmail());
        for (InvitationDTO invitationDTO : invitationDTOs) {
            // Project name and locale must both match. An invitation for the same project in
            // another locale does not block this one.
            if (invitationDTO.getProjectName().equals(invitation.getProjectName())
                    && invitationDTO.getLocale().equals(invitation.getLocale())) {
                return true;
            }
        }
        return false;
    }

}
