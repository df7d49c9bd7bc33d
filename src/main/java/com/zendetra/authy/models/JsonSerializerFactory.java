/*
 * Supplies one shared Gson-backed JsonSerializer whose only custom rule is how Date values are
 * read and written. Dates are written by Gson's own DateTypeAdapter, and reading tries that
 * adapter first. If it fails, reading falls back to TimeUtils.SHORT_DATETIME_FORMAT before giving
 * up.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

public class JsonSerializerFactory {
    private static JsonSerializer instance = null;

    /**
     * Created lazily on the first call, always without pretty printing, and the same instance is
     * reused afterwards.
     */
    public static JsonSerializer get() {
        if (instance == null) {
            instance = new GsonSerializer();
        }
        return instance;
    }

    public static class GsonSerializer implements JsonSerializer {
        private Gson gson;
        private DateTypeAdapter gsonDateTypeAdapter = new DateTypeAdapter();

        /**
         * This field initializer runs before the constructor body, so the adapter already exists
         * when build registers it.
         */
        private TypeAdapter<Date> dateJsonTypeAdapter = new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                gsonDateTypeAdapter.write(out, value);
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                try {
                    return gsonDateTypeAdapter.read(in);
                } catch (JsonSyntaxException e) {
                    // The exception message carries the date string that could not be parsed
                    String dateString = e.getMessage();
                    try {
                        // The fallback parses the same string with the app's short date-time
                        // format instead.
                        return TimeUtils.SHORT_DATETIME_FORMAT.parse(dateString);
                    } catch (ParseException ep) {
                        Log.w("JsonSerializerFactory", "Failed to recover from unsupported date format " + dateString);
                        // If the fallback also fails, the caller gets a JsonSyntaxException again,
                        // now with the ParseException as its cause.
                        throw new JsonSyntaxException(dateString, ep);
                    }
                }
            }
        };

        public GsonSerializer() {
            this(false);
        }

        public GsonSerializer(boolean usePrettyPrinting) {
            GsonBuilder builder = new GsonBuilder();
            if (usePrettyPrinting) {
                builder.setPrettyPrinting();
            }
            build(builder);
        }

        private void build(GsonBuilder gsonBuilder) {
            // The adapter must be registered before create, because the built Gson does not see
            // later changes to the builder.
            gsonBuilder.registerTypeAdapter(Date.class, dateJsonTypeAdapter);
            gson = gsonBuilder.create();
        }

        @Override
        public String toJson(Object o) {
            return gson.toJson(o);
        }

        @Override
        public <T> T fromJson(String params, Type type) {
            return gson.fromJson(params, type);
        }
    }
}
