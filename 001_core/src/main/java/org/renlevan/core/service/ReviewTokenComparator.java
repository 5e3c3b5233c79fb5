/*
 * Orders tokens by which of a fixed list of key prefixes their key starts with, and by plain
 * string order within the same prefix. Null tokens sort after all others.
 */
package org.renlevan.core.service;

import java.util.Comparator;

import org.renlevan.core.domain.Token;
import org.springframework.stereotype.Component;

@Component
public class ReviewTokenComparator implements Comparator<Token> {
    private static final String NAVIGATION = "navigation";
    private static final String COMMON = "common";
    private static final String PROFIL = "profil";
    private static final String TIPPRUNDE = "tipprunde";
    private static final String SPIELLEITER = "spielleiter";
    private static final String LIGAVERWALTUNG = "ligaverwaltung";
    private static final String DATENBANK = "datenbank";
    private static final String DESIGN = "design";
    private static final String ERROR = "error";
    private static final String INFO = "info";
    private static final String MAIL = "mail";
    private static final String MOBIL = "mobil";
    private static final String PROFIPAKET = "profipaket";
    private static final String SONSTIGE = "sonstige";

    /**
     * The array order, not the constant declaration order, sets the ranking; for example MOBIL
     * ranks fourth here though it is declared later.
     */
    private static String[] SORT_BY = {
            NAVIGATION, COMMON, PROFIL, MOBIL, TIPPRUNDE, INFO, MAIL, ERROR, SPIELLEITER, DESIGN, PROFIPAKET, LIGAVERWALTUNG, DATENBANK, SONSTIGE
    };

    /**
     * Two nulls are equal; a lone null returns 1 or -1 so it lands last.
     */
    @Override
    public int compare(Token token, Token otherToken) {
        if (token == null && otherToken == null) {
            return 0;
        } else if (token == null) {
            return 1;
        } else if (otherToken == null) {
            return -1;
        }

        String tokenKey = token.getKey();
        String otherTokenKey = otherToken.getKey();

        return compareTokenKey(tokenKey, otherTokenKey);
    }

    /**
     * Walks the prefixes in rank order and stops at the first one either key starts with. Example:
     * "common.ok" versus "profil.name" passes "navigation" with no match, then at "common" only
     * the first key matches, giving -1. Keys matching no prefix fall through to natural string
     * order, so they come after every key that does match.
     */
    private int compareTokenKey(String key, String otherKey) {
        int index = 0;
        while (index < SORT_BY.length) {
            String sortBy = SORT_BY[index];

            if (key.startsWith(sortBy)) {
                if (otherKey.startsWith(sortBy)) {
                    return key.compareTo(otherKey);
                }
                return -1;
            } else if (otherKey.startsWith(sortBy)) {
                return 1;
            }

            ++index;
        }

        return key.compareTo(otherKey);
    }
}
