/*
 * Orders tokens by descending usage count, read from a Stats token counter, and breaks ties by
 * ascending token id.
 */
package org.renlevan.core.utils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.renlevan.core.domain.Stats;
import org.renlevan.core.domain.Token;

public class StatsComparator implements Comparator<Token> {

    /**
     * An empty map is used when Stats is null, so every count reads as zero and only ids decide
     * the order.
     */
    private Map<String, Long> tokenCounter = new HashMap<String, Long>();

    public StatsComparator(Stats stats) {
        if (stats != null) {
            tokenCounter = stats.getTokenCounter();
        }
    }

    @Override
    public int compare(Token t1, Token t2) {
        Long t1Count = tokenCounter.get(t1.getKey());
        Long t2Count = tokenCounter.get(t2.getKey());
        if (t1Count == null) {
            t1Count = 0L;
        }
        if (t2Count == null) {
            t2Count = 0L;
        }
        // The arguments are reversed to sort in descending order: counts 5 for t1 and 2 for t2
        // give a negative result, so t1 sorts first.
        int tokenCountComparison = t2Count.compareTo(t1Count);
        if (tokenCountComparison != 0) {
            return tokenCountComparison;
        }
        // The id tie-break gives equal-count tokens a fixed order.
        return t1.getId().compareTo(t2.getId());
    }

}
