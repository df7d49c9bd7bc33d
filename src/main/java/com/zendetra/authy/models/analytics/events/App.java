/*
 * Gson model of the app section of an analytics event. Each field is a nullable String or Boolean
 * with an explicit serialized key and @Expose. The class holds only plain getters and setters, so
 * every field stays null until a caller sets it.
 */
package com.zendetra.authy.models.analytics.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account (app) an event is about. Same key prefixes as Device and User: s_ for String,
 * b_ for Boolean.
 */
public class App {

    /**
     * The JSON key comes from the annotation, not the field name. Renaming the Java field leaves
     * the payload unchanged, but editing the annotation changes the key the receiver sees.
     */
    @SerializedName("s_id")
    @Expose
    private String id;

    @SerializedName("s_type")
    @Expose
    private String type;

    @SerializedName("s_error_name")
    @Expose
    private String errorName;

    @SerializedName("s_view_type")
    @Expose
    private String viewType;

    @SerializedName("s_scheme")
    @Expose
    private String scheme;

    @SerializedName("s_data_suffix")
    @Expose
    private String dataSuffix;

    @SerializedName("s_logo")
    @Expose
    private String logo;

    @SerializedName("s_logo_searched")
    @Expose
    private String logoSearched;

    /**
     * This is a boxed Boolean so that an unset flag stays null. Gson skips null fields by default,
     * so an unset flag is left out of the payload rather than being sent as false.
     */
    @SerializedName("b_logo_found")
    @Expose
    private Boolean logoFound;

    @SerializedName("b_generic_logo")
    @Expose
    private Boolean generic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getDataSuffix() {
        return dataSuffix;
    }

    public void setDataSuffix(String dataSuffix) {
        this.dataSuffix = dataSuffix;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoSearched() {
        return logoSearched;
    }

    public void setLogoSearched(String logoSearched) {
        this.logoSearched = logoSearched;
    }

    public Boolean getLogoFound() {
        return logoFound;
    }

    public void setLogoFound(Boolean logoFound) {
        this.logoFound = logoFound;
    }

    public Boolean getGeneric() {
        return generic;
    }

    public void setGeneric(Boolean generic) {
        this.generic = generic;
    }
}
