package org.renlevan.core.domain;

/**
 * Utility class for versions.
 * 
 */
public class VersionUtils {

	/**
	 * Placeholder for the current version.
	 */
	public static final String PLACEHOLDER_CURRENT_VERSION = "current";

}
