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
        return (new StringBuilder(String.valueOf(sourceId)).append(locale.getLanguage())).toString().hashCode();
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

        String key = new StringBuilder(String.valueOf(sourceId)).append(locale.getLanguage()).toString();
        String otherKey = new StringBuilder(String.valueOf(otherFuzzyMatchCacheKey.getSourceId())).append(otherFuzzyMatchCacheKey.getLocale().getLanguage()).toString();

        return key.equals(otherKey);
    }
}
