/*
 * A synced token computes its code in getOtp from the seed, the injected clock and the injected
 * OtpGenerator. Gson and Java serialization skip the transient collaborators, so a token read back
 * must be injected again before getOtp or getAssetData can work. setSerialId keeps the serial id
 * and the inherited string id in step, and the Bluetooth transfer object reports both.
 */
package com.zendetra.authy.models.data.sync;

import android.content.Context;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.AuthyAssetData;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.TokenType;
import com.google.gson.annotations.SerializedName;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import dagger.Lazy;

/**
 * One of the app's own tokens, synced from the server. Its code is the HMAC-SHA1 of the hex
 * secret seed over the number of timer periods, at the server-corrected time, truncated by
 * OtpGenerator.
 */
public class AuthyToken extends AbstractToken {

    /**
     * Length in seconds of one code period; getOtp divides time by it and getTimerLength reports
     * it.
     */
    private static final int TIMER_LENGTH = 30;

    /**
     * Serializes the serial id under the key "id".
     */
    public static class AppId {
        @SerializedName("id")
        private long id;

        public AppId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    /**
     * Null until injection; getOtp dereferences it.
     */
    @Inject
    transient OtpGenerator otpGenerator;

    // The AppsApi binding, despite the name.
    @Inject
    transient Lazy<AppsApi> registrationApi;

    @Inject
    transient Lazy<DeviceIdProvider> deviceIdProvider;

    @Inject
    transient Context context;

    /**
     * Transient and lazily built, so it is rebuilt after the token is read back and injected.
     */
    private transient AuthyAssetData assetData;

    @SerializedName("serialId")
    private long serialId;

    @SerializedName("secretSeed")
    private String secretSeed;

    @SerializedName("digits")
    private int digits;

    @SerializedName("version")
    private int version;

    @SerializedName("memberSince")
    private Long memberSince;

    @SerializedName("reportedDate")
    private Long reportedDate;

    @SerializedName("transactionalOtp")
    private Boolean transactionalOtp;

    public long getSerialId() {
        return serialId;
    }

    public void setSerialId(long serialId) {
        this.serialId = serialId;
        // Keeps the inherited id equal to the serial id as text, e.g. 42 gives "42".
        setId(String.valueOf(serialId));
    }

    /**
     * Returns a new wrapper on each call.
     */
    public AppId getAppId() {
        return new AppId(serialId);
    }

    public String getSecretSeed() {
        return secretSeed;
    }

    public void setSecretSeed(String secretSeed) {
        this.secretSeed = secretSeed;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Long getMemberSince() {
        return memberSince;
    }

    public void setMemberSince(Long memberSince) {
        this.memberSince = memberSince;
    }

    public Long getReportedDate() {
        return reportedDate;
    }

    public void setReportedDate(Long reportedDate) {
        this.reportedDate = reportedDate;
    }

    public Boolean getTransactionalOtp() {
        return transactionalOtp;
    }

    public void setTransactionalOtp(Boolean transactionalOtp) {
        this.transactionalOtp = transactionalOtp;
    }

    @Override
    public TokenType getType() {
        return TokenType.authy;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public AssetData getAssetData() {
        // Stays null while no context has been injected; once built it is reused.
        if (assetData == null && context != null) assetData = new AuthyAssetData(context, getName(), serialId);
        return assetData;
    }

    @Override
    public String getOtp() throws CryptoException {
        // An odd length is rejected because hexToBytes takes length/2 pairs and would drop the
        // last digit. An empty seed passes here, but SecretKeySpec rejects an empty key with
        // IllegalArgumentException, which the catch turns into CryptoException.
        if (secretSeed == null || secretSeed.length() % 2 != 0) throw new CryptoException("Invalid secret seed");
        // Whole periods since the epoch, e.g. 95,000 ms gives 95 s, which gives counter 3, so the
        // code changes every 30 seconds.
        long counter = getClock().currentTimeMillis() / 1000 / TIMER_LENGTH;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(hexToBytes(secretSeed), "RAW"));
            // ByteBuffer is big-endian by default, so the counter is hashed as 8 bytes, most
            // significant first.
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            StringBuilder hex = new StringBuilder();
            // The mask maps negative bytes to 0–255 so each prints as exactly two lowercase
            // digits, e.g. byte -1 gives "ff".
            for (byte b : hash) hex.append(String.format("%02x", b & 0xff));
            // HMAC-SHA1 gives 20 bytes, so a 40-character hex string goes to the generator with
            // the digit count.
            return otpGenerator.generateOTP(hex.toString(), digits);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException("Unable to generate otp", e);
        }
    }

    @Override
    public int getTimerLength() {
        return TIMER_LENGTH;
    }

    @Override
    public int getDigits() {
        return digits;
    }

    /**
     * The seed is never stored encrypted.
     */
    @Override
    public void decrypt(String pin) {
    }

    @Override
    public BluetoothTransferObject toBluetoothTransferObject() {
        BluetoothTransferObject transferObject = new BluetoothTransferObject();
        transferObject.name = getName();
        transferObject.accountType = TokenType.authy.name();
        // Via setSerialId, internalId and id end up as the same text.
        transferObject.internalId = String.valueOf(serialId);
        transferObject.id = getId();
        return transferObject;
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of hex digits becomes one byte, e.g. "0aff" gives 10 and -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
