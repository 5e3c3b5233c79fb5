/*
 * Identifies a cached fuzzy match by a source id and a locale. Equality and hashing use only the
 * source id joined with the locale's language, so the keys (7, en_US) and (7, en_GB) are equal.
 */
package org.renlevan.core.service.support.fuzzymatch;

import java.io.Serializable;
import java.util.Locale;

public class FuzzyMatchCacheKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private int sourceId;

    private Locale locale;

    public FuzzyMatchCacheKey(int sourceId, Locale locale) {
        this.sourceId = sourceId;
        this.locale = locale;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    public int hashCode() {
        // Hashes the same joined string that equals compares, which keeps hashCode consistent with
        // equals. The locale must be non-null here and in equals.
        return (sourceId + locale.getLanguage()).hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (!(other instanceof FuzzyMatchCacheKey)) {
            return false;
        }

        FuzzyMatchCacheKey otherFuzzyMatchCacheKey = (FuzzyMatchCacheKey) other;

        String key = sourceId + locale.getLanguage();
        String otherKey = otherFuzzyMatchCacheKey.getSourceId() + otherFuzzyMatchCacheKey.getLocale().getLanguage();

        return key.equals(otherKey);
    }
}
