/*
 * Compares the client version sent in a form with the server's implementation version. Before
 * deciding, it always adds the client version as message parameter 0 and moves the error to the
 * jlotClientVersion field, so a failure message can quote the client version. The check passes
 * when either version is missing.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.form.AbstractJlotClientForm;
import org.renlevan.core.utils.VersionResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ValidJlotVersionMatchSupport {

    private static final String JLOT_CLIENT_VERSION = "jlotClientVersion";

    @Inject
    private VersionResolver versionResolver;

    @Inject
    private ClassLevelValidatorSupport classLevelValidatorSupport;

    private final Logger logger = LoggerFactory.getLogger(getClass());

    public boolean isValid(AbstractJlotClientForm form, ConstraintValidatorContext context) {
        String serverVersion = versionResolver.getJlotVersionName();
        String clientVersion = form.getJlotClientVersion();

        // This is logged at warn level on every call, whether the versions match or not.
        logger.warn("ClientVersion : " + clientVersion + " - ServerVersion : " + serverVersion);

        classLevelValidatorSupport.addMessageParameter(context, clientVersion);
        classLevelValidatorSupport.moveErrorToFieldname(context, JLOT_CLIENT_VERSION);

        // If a version cannot be resolved, the match counts as valid.
        if (serverVersion == null || clientVersion == null) {
            return true;
        }

        // The comparison is an exact string match, so "1.0" and "1.0.0" count as different
        // versions.
        if (serverVersion.equals(clientVersion)) {
            return true;
        }

        logger.warn("Jlot Version Match NOT valid");
        return false;
    }

}
