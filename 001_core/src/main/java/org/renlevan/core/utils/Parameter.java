/*
 * Holds the shared name of the invitation code parameter.
 */
package org.renlevan.core.utils;

public class Parameter {

    public static final String INVITATION_CODE = "invitation";
}
