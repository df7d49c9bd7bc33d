package com.zendetra.authy.models.tokens;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * The order the user gave the tokens (by dragging), kept as each token's position by local id.
 */
public class TokensPositionStorage {

    private static final String PREFS = "com.zendetra.authy.tokens_position";

    private final SharedPreferences preferences;

    public TokensPositionStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(List<? extends Token> tokens) {
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (int i = 0; i < tokens.size(); i++) {
            editor.putInt(tokens.get(i).getLocalId(), i);
        }
        editor.apply();
    }

    /**
     * -1 when the token has no saved position.
     */
    public int getPosition(Token token) {
        return preferences.getInt(token.getLocalId(), -1);
    }
}
