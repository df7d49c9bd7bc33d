/*
 * Gson model of one analytics event: five top-level strings plus three nested parts. The nested
 * parts have getters but no setters, so callers change their contents in place rather than
 * replacing them. The top-level strings stay null until they are set.
 */
package com.zendetra.authy.models.analytics.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The Gson payload of one analytics event. The objects, request and extra parts exist from the
 * start, so callers can fill them in without null checks.
 */
public class EventDTO {

    @SerializedName("event")
    @Expose
    private String event;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("level")
    @Expose
    private String level;

    @SerializedName("product")
    @Expose
    private String product;

    @SerializedName("time")
    @Expose
    private String time;

    /**
     * Created together with the DTO. No setter replaces it, so getObjects() keeps returning the
     * same instance and writes made through it land in the payload.
     */
    @SerializedName("objects")
    @Expose
    private EventObjects objects = new EventObjects();

    @SerializedName("request")
    @Expose
    private Request request = new Request();

    /**
     * A mutable HashMap handed out by getExtra(). Entries that callers put into it become JSON
     * string pairs under extra, and putting an existing key overwrites its earlier value.
     */
    @SerializedName("extra")
    @Expose
    private Map<String, String> extra = new HashMap<>();

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public EventObjects getObjects() {
        return objects;
    }

    public Request getRequest() {
        return request;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    /**
     * The request the event belongs to: its id is the analytics session id.
     */
    public static class Request {

        /**
         * This is the only field of the request part, serialized under the same s_ string key
         * style as the app fields.
         */
        @SerializedName("s_id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
