package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps one value of type T as JSON in the private preferences file named by name. A listener, when
 * set, hears of every value saved.
 */
public class JsonSerializerStorage<T> {

    private static final String KEY_DATA = "data";

    private final SharedPreferences preferences;
    private final TypeToken<T> typeToken;
    private final Gson gson = new Gson();
    private OnDataChangedListener listener;

    public JsonSerializerStorage(Context context, TypeToken<T> typeToken, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.typeToken = typeToken;
    }

    /**
     * The stored value, or null when nothing is stored or the stored text no longer parses.
     */
    public T load() {
        String json = preferences.getString(KEY_DATA, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Saving null removes the stored value.
     */
    public void save(T data) {
        if (data == null) {
            preferences.edit().remove(KEY_DATA).apply();
        } else {
            preferences.edit().putString(KEY_DATA, gson.toJson(data, typeToken.getType())).apply();
        }
        if (listener != null) {
            listener.onDataChanged(data, this);
        }
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public void removeDataChangedListener() {
        this.listener = null;
    }

    public interface OnDataChangedListener {
        <T> void onDataChanged(T data, JsonSerializerStorage<T> origin);
    }
}
