/*
 * Orders tokens for display, using positions read from TokensPositionStorage and falling back to
 * names.
 */
package com.zendetra.authy.models.tokens;

import java.util.Comparator;

/**
 * Tokens with a saved position come first, in that order; the others follow by name
 * (case-insensitive).
 */
public class TokensComparator implements Comparator<Token> {

    private final TokensPositionStorage positionStorage;

    public TokensComparator(TokensPositionStorage positionStorage) {
        this.positionStorage = positionStorage;
    }

    @Override
    public int compare(Token first, Token second) {
        int firstPosition = positionStorage.getPosition(first);
        int secondPosition = positionStorage.getPosition(second);
        // When both positions are saved, for example 2 and 0, Integer.compare(2, 0) gives 1, so
        // the second token sorts first.
        if (firstPosition >= 0 && secondPosition >= 0) return Integer.compare(firstPosition, secondPosition);
        if (firstPosition >= 0) return -1;
        if (secondPosition >= 0) return 1;
        return name(first).compareToIgnoreCase(name(second));
    }

    private static String name(Token token) {
        // A null name compares as empty, so nameless unpositioned tokens sort before named ones.
        return token.getName() == null ? "" : token.getName();
    }
}
