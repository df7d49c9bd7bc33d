package com.zendetra.authy.util;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the value, or throws NullPointerException naming it when it is null.
     */
    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
