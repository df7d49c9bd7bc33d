package com.zendetra.authy.models.tokens;

/**
 * Posted on the bus when the tokens of the collection changed.
 */
public class TokensModifiedEvent {
}
