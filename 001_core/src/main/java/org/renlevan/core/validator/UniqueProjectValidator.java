/*
 * Rejects a project form whose name is already used by an existing project, and reports the
 * violation on the name field instead of the whole form.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.form.ProjectForm;
import org.renlevan.core.service.api.ProjectService;

public class UniqueProjectValidator implements ConstraintValidator<Unique, ProjectForm> {

    @Inject
    private ProjectService projectService;

    @Inject
    private ClassLevelValidatorSupport classLevelValidatorSupport;

    private static final String FIELDNAME = "name";

    @Override
    public void initialize(Unique constraintAnnotation) {
    }

    @Override
    public boolean isValid(ProjectForm value, ConstraintValidatorContext context) {
        String name = value.getName();
        // Here, isProjectAvailable returning true means the name is taken, so true leads to
        // failure.
        if (projectService.isProjectAvailable(name)) {
            classLevelValidatorSupport.moveErrorToFieldname(context, FIELDNAME);
            return false;
        }
        return true;
    }
}
