/*
 * Holds the data of one registration attempt as a mutable bean that Gson maps to and from JSON.
 * The injector shows RegistrationProcess keeping this type in a JsonSerializerStorage. Each field
 * has a plain getter and setter, except the two message getters, which turn a missing value into
 * an empty string.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.google.gson.annotations.SerializedName;

public class RegistrationState {
    @SerializedName("signature")
    private String signature;

    @SerializedName("forceOtt")
    private boolean forceOtt;

    @SerializedName("numDevices")
    private int numDevices;

    @SerializedName("isNew")
    private boolean isNew;

    @SerializedName("userId")
    private String userId;

    @SerializedName("isNewUser")
    private boolean isNewUser;

    @SerializedName("approvalPin")
    private int approvalPin;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("recoveryMessage")
    private String recoveryMessage;

    @SerializedName("rateLimitMessage")
    private String rateLimitMessage;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Gson writes this enum by its constant name unless the enum declares its own serialized
     * names.
     */
    @SerializedName("verificationMethod")
    private RegistrationEvent.VerificationMethod verificationMethod;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getNumDevices() {
        return numDevices;
    }

    public void setNumDevices(int numDevices) {
        this.numDevices = numDevices;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getApprovalPin() {
        return approvalPin;
    }

    public void setApprovalPin(int approvalPin) {
        this.approvalPin = approvalPin;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Reads the forceOtt flag, under a different accessor name than its setter.
     */
    public boolean isOttEnforced() {
        return forceOtt;
    }

    public void setForceOtt(boolean forceOtt) {
        this.forceOtt = forceOtt;
    }

    /**
     * Replaces a null message with an empty string and stores it, so callers never get null.
     * Because the field is no longer null, the next Gson serialization writes an empty string
     * instead of omitting the key.
     */
    public String getRecoveryMessage() {
        if (recoveryMessage == null) {
            recoveryMessage = "";
        }
        return recoveryMessage;
    }

    public void setRecoveryMessage(String recoveryMessage) {
        this.recoveryMessage = recoveryMessage;
    }

    public String getRateLimitMessage() {
        if(rateLimitMessage == null){
            rateLimitMessage = "";
        }
        return rateLimitMessage;
    }

    public void setRateLimitMessage(String rateLimitMessage) {
        this.rateLimitMessage = rateLimitMessage;
    }

    public RegistrationEvent.VerificationMethod getVerificationMethod() {
        return verificationMethod;
    }

    public void setVerificationMethod(RegistrationEvent.VerificationMethod verificationMethod) {
        this.verificationMethod = verificationMethod;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Separate from isNew: the two flags come from distinct JSON keys and are set independently.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

}
