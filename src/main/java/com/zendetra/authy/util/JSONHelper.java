/*
 * Wraps org.json lookups so callers never handle JSONException or a null result: unparsable text
 * becomes an empty object, and missing or mistyped values become an empty array, an empty object
 * or the caller's default.
 */
package com.zendetra.authy.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json reads that give a default (or an empty value) instead of throwing.
 */
public final class JSONHelper {

    private JSONHelper() {
    }

    public static JSONObject buildObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static JSONArray getArray(JSONObject object, String key) {
        JSONArray array = object.optJSONArray(key);
        // The empty array is new and is not put into object, so adding to it leaves object
        // unchanged.
        return array == null ? new JSONArray() : array;
    }

    public static int getInt(JSONObject object, String key, int defaultValue) {
        return object.optInt(key, defaultValue);
    }

    public static JSONObject getObjectAt(JSONArray array, int index) {
        JSONObject object = array.optJSONObject(index);
        return object == null ? new JSONObject() : object;
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        // The has and isNull checks keep a JSON null from coming back as the text "null"; a
        // non-string value is turned into text, so 5 gives "5".
        return object.has(key) && !object.isNull(key) ? object.optString(key, defaultValue) : defaultValue;
    }
}
