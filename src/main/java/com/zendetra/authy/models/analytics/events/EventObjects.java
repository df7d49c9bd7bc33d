package com.zendetra.authy.models.analytics.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device, user and app parts of an event, each created empty with the event.
 */
public class EventObjects {

    @SerializedName("device")
    @Expose
    private Device device = new Device();

    @SerializedName("user")
    @Expose
    private User user = new User();

    @SerializedName("app")
    @Expose
    private App app = new App();

    public Device getDevice() {
        return device;
    }

    public User getUser() {
        return user;
    }

    public App getApp() {
        return app;
    }
}
