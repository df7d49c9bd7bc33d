/*
 * Turns any object into JSON text and parses JSON text back into an instance of a given reflective
 * Type.
 */
package com.zendetra.authy.models;

import java.lang.reflect.Type;

public interface JsonSerializer {
    String toJson(Object o);

    <T> T fromJson(String params, Type type);
}
