/*
 * Helpers for class-level validators. One moves a violation onto a named property. The other adds
 * positional message parameters to the active constraint descriptor, using reflection on Hibernate
 * Validator internals. ValidJlotVersionMatchSupport calls addMessageParameter first and then
 * moveErrorToFieldname.
 */
package org.renlevan.core.validator;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.validation.ConstraintValidatorContext;

import org.hibernate.validator.internal.engine.constraintvalidation.ConstraintValidatorContextImpl;
import org.hibernate.validator.internal.metadata.descriptor.ConstraintDescriptorImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ClassLevelValidatorSupport {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    public void moveErrorToFieldname(ConstraintValidatorContext context, String fieldname) {
        // Disabling the default violation prevents a second report at class level. The same
        // message template is then attached to the property node, so the error appears on that
        // field of the form.
        context.disableDefaultConstraintViolation();
        String template = context.getDefaultConstraintMessageTemplate();
        ConstraintValidatorContext.ConstraintViolationBuilder cvb = context.buildConstraintViolationWithTemplate(template);
        cvb.addPropertyNode(fieldname).addConstraintViolation();
    }

    /**
     * Parameters become descriptor attributes keyed "0", "1" and so on, in argument order, so a
     * message template can refer to them as {0}. If a field lookup, access or cast fails, the
     * method only logs a warning and the message keeps its original attributes.
     */
    @SuppressWarnings("unchecked")
    public void addMessageParameter(ConstraintValidatorContext constraintContext, Object... parameter) {
        try {
            Field descriptorField = ConstraintValidatorContextImpl.class.getDeclaredField("constraintDescriptor");
            descriptorField.setAccessible(true);

            ConstraintDescriptorImpl<ValidJlotVersionMatch> descriptor = (ConstraintDescriptorImpl<ValidJlotVersionMatch>) descriptorField
                    .get(constraintContext);
            Map<String, Object> attributes = descriptor.getAttributes();

            // A new map is filled instead of changing the descriptor's map in place. Existing
            // attributes are copied first, so a parameter key such as "0" overwrites an attribute
            // with the same name.
            Map<String, Object> newAttributes = new HashMap<String, Object>(attributes.size() + parameter.length);

            for (String key : attributes.keySet()) {
                newAttributes.put(key, attributes.get(key));
            }

            Integer parameterCounter = 0;
            for (Object param : parameter) {
                newAttributes.put(parameterCounter.toString(), param);
                parameterCounter++;
            }

            Field attributesField = ConstraintDescriptorImpl.class.getDeclaredField("attributes");
            attributesField.setAccessible(true);
            // Replaces the whole attributes map on this descriptor instance through reflection.
            attributesField.set(descriptor, newAttributes);
        } catch (NoSuchFieldException | IllegalAccessException | SecurityException | ClassCastException e) {
            logger.warn("Exception occurred while adding parameters to Error Message");
        }
    }
}
