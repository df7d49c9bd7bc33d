package com.zendetra.onetouch.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A logo of an approval request in one resolution ("default", "low", "high"...).
 */
public class Image implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("res")
    private String resolution;

    public String getUrl() {
        return url;
    }

    public String getResolution() {
        return resolution;
    }
}
