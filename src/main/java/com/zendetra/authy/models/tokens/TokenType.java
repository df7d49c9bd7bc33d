package com.zendetra.authy.models.tokens;

/**
 * Serializable (an enum), so it can travel in intents.
 */
public enum TokenType {
    authenticator,
    authy
}
