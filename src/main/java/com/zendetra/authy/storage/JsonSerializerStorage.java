package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.zendetra.authy.models.JsonSerializerFactory;

/**
 * Keeps one object as JSON in its own preferences file, named by the location given. The listener
 * set on it hears of every save.
 */
public class JsonSerializerStorage<T> {

    /**
     * Told of each save, with the storage the data came from.
     */
    public interface OnDataChangedListener {
        <T> void onDataChanged(T data, JsonSerializerStorage<T> origin);
    }

    private static final String KEY_DATA = "data";

    private final SharedPreferences preferences;
    private final TypeToken<T> typeToken;
    private OnDataChangedListener listener;

    public JsonSerializerStorage(Context context, TypeToken<T> typeToken, String location) {
        this.preferences = context.getSharedPreferences(location, Context.MODE_PRIVATE);
        this.typeToken = typeToken;
    }

    /**
     * The stored object, or null when nothing was saved yet.
     */
    public T load() {
        String json = preferences.getString(KEY_DATA, null);
        if (json == null) {
            return null;
        }
        return JsonSerializerFactory.get().fromJson(json, typeToken.getType());
    }

    public void save(T data) {
        preferences.edit().putString(KEY_DATA, JsonSerializerFactory.get().toJson(data)).apply();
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
}
