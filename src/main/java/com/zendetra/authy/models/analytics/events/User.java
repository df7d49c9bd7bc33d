/*
 * Holds the user section of an analytics payload for Gson serialisation. Each field carries
 * @Expose and a @SerializedName key whose prefix matches its Java type: s_ for String, i_ for
 * Integer and b_ for Boolean. All fields are boxed, so an unset field stays null.
 */
package com.zendetra.authy.models.analytics.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @Expose
    @SerializedName("s_authy_id")
    private String authyId;
    @Expose
    @SerializedName("s_country_code")
    private String countryCode;
    @Expose
    @SerializedName("s_locale")
    private String locale;
    @Expose
    @SerializedName("i_number_of_devices")
    private Integer numberOfDevices;
    @Expose
    @SerializedName("i_number_of_authy_accounts")
    private Integer numberOfAuthyAccounts;
    @Expose
    @SerializedName("i_number_of_accounts")
    private Integer numberOfAccounts;
    @Expose
    @SerializedName("b_new_user")
    private Boolean isNew;

    public String getAuthyId() {
        return authyId;
    }

    public void setAuthyId(String authyId) {
        this.authyId = authyId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * The parameter is a primitive int that autoboxes, so unlike the other count setters this one
     * cannot reset the field to null.
     */
    public void setNumberOfDevices(int numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    }

    public Integer getNumberOfDevices() {
        return numberOfDevices;
    }

    public void setNumberOfAuthyAccounts(Integer numberOfAuthyAccounts) { this.numberOfAuthyAccounts = numberOfAuthyAccounts; }

    public Integer getNumberOfAuthyAccounts() { return numberOfAuthyAccounts; }

    public void setNumberOfAccounts(Integer numberOfAccounts) { this.numberOfAccounts = numberOfAccounts; }

    public Integer getNumberOfAccounts() { return numberOfAccounts; }

    /**
     * The accessors are named getNew and setNew for the isNew field; RegistrationEvent.setIsNew
     * writes through setNew.
     */
    public Boolean getNew() {
        return isNew;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }


}
