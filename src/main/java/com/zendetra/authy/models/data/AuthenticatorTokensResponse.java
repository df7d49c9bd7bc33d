/*
 * Gson maps the server's backup reply onto a list of per-account records. Each record holds an
 * encrypted seed next to its salt and password timestamp, plus the display data of the account.
 * Fields absent from the JSON keep Java defaults, so the records must be read with nulls and zeros
 * in mind.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's authenticator tokens as backed up on the server: each with its seed encrypted under
 * the backup password, in the same names as the update form.
 */
public class AuthenticatorTokensResponse {
    /**
     * Null, not an empty list, when the reply lacks the key, because Gson leaves absent fields at
     * their defaults; check before iterating.
     */
    @SerializedName("authenticator_tokens")
    private List<AuthenticatorDataObject> authenticatorTokens;

    public List<AuthenticatorDataObject> getAuthenticatorTokens() {
        return authenticatorTokens;
    }

    /**
     * One backed-up account. Unlike the wrapper it has setters, so code can fill the same shape as
     * well as Gson.
     */
    public static class AuthenticatorDataObject {
        @SerializedName("name")
        private String name;

        @SerializedName("unique_id")
        private String uniqueId;

        @SerializedName("account_type")
        private String accountType;

        /**
         * A primitive, so a missing "digits" key reads as 0 rather than null.
         */
        @SerializedName("digits")
        private int digits;

        @SerializedName("encrypted_seed")
        private String encryptedSeed;

        /**
         * Boxed, so a missing timestamp stays null and is not confused with 0.
         */
        @SerializedName("password_timestamp")
        private Long passwordTimestamp;

        @SerializedName("salt")
        private String salt;

        @SerializedName("original_name")
        private String originalName;

        /**
         * Read from the JSON key "issuer"; the annotation decides the key, so renaming the field
         * leaves parsing unchanged.
         */
        @SerializedName("issuer")
        private String originalIssuer;

        @SerializedName("logo")
        private String logo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public int getDigits() {
            return digits;
        }

        public void setDigits(int digits) {
            this.digits = digits;
        }

        public String getEncryptedSeed() {
            return encryptedSeed;
        }

        public void setEncryptedSeed(String encryptedSeed) {
            this.encryptedSeed = encryptedSeed;
        }

        public Long getPasswordTimestamp() {
            return passwordTimestamp;
        }

        public void setPasswordTimestamp(Long passwordTimestamp) {
            this.passwordTimestamp = passwordTimestamp;
        }

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public String getOriginalIssuer() {
            return originalIssuer;
        }

        public void setOriginalIssuer(String originalIssuer) {
            this.originalIssuer = originalIssuer;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
