/*
 * Gson maps the reply's "apps" array onto read-only App records: serial id, name, seed, digit
 * count, version and two flags. There are no setters, so values change only by parsing again.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's own-app tokens whose version on the server differs from the one the device sent.
 */
public class SyncAuthyTokensResponse {
    @SerializedName("apps")
    private List<App> apps;

    public List<App> getApps() {
        return apps;
    }

    public static class App {
        /**
         * AuthyToken.setSerialId turns a value like this into its string id, e.g. 42 becomes "42".
         */
        @SerializedName("serial_id")
        private long serialId;

        @SerializedName("name")
        private String name;

        @SerializedName("secret_seed")
        private String secretSeed;

        @SerializedName("digits")
        private int digits;

        @SerializedName("version")
        private int version;

        /**
         * Primitive, so an absent key reads as false.
         */
        @SerializedName("sync")
        private boolean sync;

        /**
         * Boxed, so it is null when the server omits the flag, unlike sync, which falls back to
         * false.
         */
        @SerializedName("transactional_otp")
        private Boolean transactionalOtp;

        public long getSerialId() {
            return serialId;
        }

        public String getName() {
            return name;
        }

        public String getSecretSeed() {
            return secretSeed;
        }

        public int getDigits() {
            return digits;
        }

        public int getVersion() {
            return version;
        }

        public boolean isSync() {
            return sync;
        }

        public Boolean getTransactionalOtp() {
            return transactionalOtp;
        }
    }
}
