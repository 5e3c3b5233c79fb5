/*
 * Orders sources by their highest version, following Version's natural order, and places sources
 * that have no version after all others. When both versions are equal or both are missing, the
 * timestamps decide.
 */
package org.renlevan.core.service.push;

import java.util.Comparator;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.Version;

public class PushServiceAddTranslationsServiceSourceComparator implements Comparator<Source> {

    @Override
    public int compare(Source source1, Source source2) {

        Version version1 = source1.getHighestVersions();
        Version version2 = source2.getHighestVersions();

        if ((version1 == null) && (version2 == null)) {
            return source1.getTimestamp().compareTo(source2.getTimestamp());
        }

        // Returning 1 puts a source without a version after one that has a version.
        if (version1 == null) {
            return 1;
        }

        if (version2 == null) {
            return -1;
        }

        int compare = version1.compareTo(version2);

        if (compare == 0) {
            return source1.getTimestamp().compareTo(source2.getTimestamp());
        }

        return compare;
    }
}
