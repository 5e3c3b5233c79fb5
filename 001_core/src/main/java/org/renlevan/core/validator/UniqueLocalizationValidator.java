/*
 * Class-level uniqueness check for a new localization. It fails when the named project exists and
 * already has a localization for the given locale, and it puts the error on the locale field
 * through ClassLevelValidatorSupport.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.api.ProjectService;

public class UniqueLocalizationValidator implements ConstraintValidator<Unique, LocalizationForm> {

    @Inject
    private LocalizationService localizationService;

    @Inject
    private ClassLevelValidatorSupport classLevelValidatorSupport;

    @Inject
    private ProjectService projectService;

    private static final String FIELDNAME = "locale";

    @Override
    public void initialize(Unique constraintAnnotation) {
    }

    @Override
    public boolean isValid(LocalizationForm value, ConstraintValidatorContext context) {
        String projectName = value.getProjectName();
        // If the project does not exist, the form passes this check whatever its locale.
        if (projectService.isProjectAvailable(projectName)) {
            if (localizationService.isLocalizationAvailable(projectName, value.getLocale())) {
                classLevelValidatorSupport.moveErrorToFieldname(context, FIELDNAME);
                return false;
            }
        }
        return true;
    }
}
