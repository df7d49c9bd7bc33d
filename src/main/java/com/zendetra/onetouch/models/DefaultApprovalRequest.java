/*
 * Holds one approval request as Gson fills it from the server's JSON, matching the names given in
 * SerializedName; the is...() checks compare the status field against each Status constant.
 * Missing details or logos come back as new empty collections, and a missing expiration_timestamp
 * leaves 0.
 */
package com.zendetra.onetouch.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Approval request as the server sends it (parsed with Gson).
 */
public class DefaultApprovalRequest implements ApprovalRequest {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("serial_id")
    private Long serialId;

    @SerializedName("message")
    private String message;

    /**
     * A status string that matches no constant leaves this null under Gson's enum handling, so
     * every is...() check returns false.
     */
    @SerializedName("status")
    private Status status;

    @SerializedName("details")
    private LinkedHashMap<String, String> details;

    @SerializedName("logos")
    private ArrayList<Image> logos;

    @SerializedName("expiration_timestamp")
    private long expirationTimestamp;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public Long getSerialId() {
        return serialId;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * Changes only this object; nothing is sent to the server.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public Map<String, String> getDetails() {
        // The empty map is new on each call and is not stored, so entries put into it are lost.
        return details != null ? details : new LinkedHashMap<String, String>();
    }

    @Override
    public List<Image> getLogos() {
        return logos != null ? logos : new ArrayList<Image>();
    }

    @Override
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public boolean isPending() {
        return status == Status.pending;
    }

    @Override
    public boolean isApproved() {
        return status == Status.approved;
    }

    @Override
    public boolean isDenied() {
        return status == Status.denied;
    }

    @Override
    public boolean isExpired() {
        return status == Status.expired;
    }
}
