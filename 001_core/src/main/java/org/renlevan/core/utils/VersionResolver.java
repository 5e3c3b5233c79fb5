/*
 * Reports the implementation version from the package manifest, or null when none is recorded.
 */
package org.renlevan.core.utils;

import org.springframework.stereotype.Component;

@Component
public class VersionResolver {

    public String getJlotVersionName() {
        return this.getClass().getPackage().getImplementationVersion();
    }

}
