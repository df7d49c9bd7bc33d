package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.data.AuthenticatorTokensResponse;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.exceptions.OtpSourceException;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.util.Base32String;
import com.zendetra.authy.util.CryptoHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import javax.inject.Inject;

/**
 * Represents an OTP code that is generated within the Authy app
 */
public class AuthenticatorToken extends AbstractToken {

    /**
     * Decryption goes through this interface so decrypt() can use any injected implementation. It
     * receives the PIN, the salt and the Base64 ciphertext, and returns the plaintext seed or
     * throws CryptoException.
     */
    public interface TokenDecryptor {
        String decrypt(String pin, String salt, String encryptedSecret) throws CryptoException;
    }

    /**
     * Default implementation relies on CryptoHelper
     */
    public static class DefTokenDecryptor implements TokenDecryptor {

        @Override
        public String decrypt(String pin, String salt, String encryptedSecret) throws CryptoException {
            // Any exception raised inside this block is caught below and replaced by the generic
            // "Unable to decrypt secret" message, including the Base32 check's own
            // CryptoException. Callers therefore never see the more specific message.
            try {
                String decrypted = CryptoHelper.AESDecryptFromBase64(pin, salt, encryptedSecret);
                // Output that is not a valid Base32 string is rejected, so a plaintext that cannot
                // serve as an OTP seed is never returned.
                if(!Base32String.isValid(decrypted)) {
                    throw new CryptoException("DecryptedSecret is not a valid Base32 string");
                }

                return decrypted;
            } catch(Exception ex) {
                throw new CryptoException("Unable to decrypt secret");
            }
        }
    }

    /**
     * shouldUpload treats every state except uploaded as needing upload, while isUploading also
     * counts pendingToUpload. A null state makes shouldUpload and every is* check return false.
     */
    public enum UploadState {
        uploading,
        notUploaded,
        uploaded,
        pendingToUpload
    }

    /**
     * Transient fields are skipped by Gson and by Java serialization. They are filled by injection
     * in Builder.create, so an instance created any other way has them unset until it is injected.
     */
    @Inject
    transient Context context;

    @Inject
    public transient  TokenDecryptor decryptor;

    @Inject
    transient OtpProv otpProv;

    /**
     * Computed rather than stored. It is set in build() or refreshAssets only when the token has
     * no custom logo, and otherwise stays null.
     */
    private transient AssetData assetData;


    @SerializedName("accountType")
    private String accountType;

    @SerializedName("encryptedSecret")
    private String encryptedSecret;

    /**
     * Whether this field is null is the token's encrypted flag, read by isEncrypted, decrypt,
     * encrypt and getOtp.
     */
    @SerializedName("decryptedSecret")
    private String decryptedSecret; // generally null, when the token is loaded should be filled

    @SerializedName("digits")
    private int digits;

    /**
     * Although deprecated, this value is still copied by the Builder, setAttributes and
     * getDataObject.
     */
    @SerializedName("timestamp")
    @Deprecated
    private Long passwordTimestamp;

    @SerializedName("salt")
    private String salt;

    @SerializedName("upload_state")
    private UploadState uploadState;

    @SerializedName("originalName")
    private String originalName;

    @SerializedName("originalIssuer")
    private String originalIssuer;

    @SerializedName("logo")
    private String logo;


    protected AuthenticatorToken() {
    }

    @Override
    public int getTimerLength() {
        // The period is fixed at 30 seconds for every authenticator token, whatever its digit
        // count.
        return 30;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * A non-empty logo wins; otherwise the account type serves as the logo key, e.g. a null or
     * empty logo returns accountType.
     */
    public String getLogoType() {
        if (isNewLogo()) return logo;
        return this.accountType;
    }

    @Deprecated
    public Long getPasswordTimestamp() {
        return passwordTimestamp;
    }

    @Override
    public TokenType getType() {
        return TokenType.authenticator;
    }

    @Override
    public int getDigits() {
        return digits;
    }

    @Override
    public AssetData getAssetData() {
        return assetData;
    }

    @Override
    public boolean isEncrypted() {
        // This means "no plaintext seed in memory", not "encryptedSecret is present". A freshly
        // built token given a decryptedSeed reports false even with no ciphertext.
        return decryptedSecret == null;
    }

    /**
     * Setter used for storing a de-encrypted password secret in encrypted form
     */
    public void encrypt(String pin) {
        if(decryptedSecret == null) {
            throw new IllegalStateException("Cannot encrypt a Token with no decryptedSecret");
        }
        // a salt is only generated when none exists yet
        if (salt == null) this.salt = CryptoHelper.generateSalt();
        // Reusing an existing salt means only the PIN and seed vary the ciphertext. The upload
        // state is not changed here.
        this.encryptedSecret = CryptoHelper.AESEncryptToBase64(pin, salt, decryptedSecret);
    }

    /**
     * Returns the name of the token originally given by the user
     */
    public String getOriginalName() {
        return originalName;
    }

    /**
     * Returns the issuer of the token originally given by the user
     */
    public String getOriginalIssuer() {
        return originalIssuer;
    }

    public boolean shouldUpload() {
        // Returns true for notUploaded, uploading and pendingToUpload, and false for uploaded or a
        // null state.
        return (UploadState.notUploaded.equals(uploadState) ||
                UploadState.uploading.equals(uploadState) ||
                UploadState.pendingToUpload.equals(uploadState));
    }

    public void setUploading() {
        uploadState = UploadState.uploading;
    }

    public void setUploaded() {
        uploadState = UploadState.uploaded;
    }

    public void setChanged() {
        uploadState = UploadState.pendingToUpload;
    }

    public void setNotUploaded() {
        uploadState = UploadState.notUploaded;
    }

    public void setPasswordTimestamp(Long timestamp) {
        this.passwordTimestamp = timestamp;
    }


    @Override
    public void decrypt(String pin) throws CryptoException {
        // When the plaintext is already present this returns without using the PIN, so a wrong PIN
        // is not detected on that path.
        if(isEncrypted() == false) return;
        // If the decryptor throws, decryptedSecret stays null and the token remains encrypted.
        decryptedSecret = decryptor.decrypt(pin, salt, encryptedSecret);
    }


    @Override
    public String getOtp() throws CryptoException{
        // Preconditions: decrypt must have succeeded first, and digits must be at least 4. The
        // Builder default of 6 passes, while a data object reporting 0 digits fails here.
        if(decryptedSecret == null) throw new CryptoException("Cannot generate valid otp with null secret");
        if(digits < 4) throw new CryptoException("Cannot generate valid otp when digits is < 4");

        try {
            return otpProv.calcOtp(this.decryptedSecret, this.digits);
        } catch (OtpSourceException e) {
            // OtpSourceException is wrapped with its cause, so callers deal only with
            // CryptoException.
            throw new CryptoException("Unable to generate otp ",e);
        }
    }

    public String getEncryptedSecret() {
        return encryptedSecret;
    }

    public String getSalt() {
        return salt;
    }

    public boolean isUploaded() {
        return UploadState.uploaded.equals(uploadState);
    }

    public boolean isPendingToUpload() {
        return UploadState.pendingToUpload.equals(uploadState);
    }

    public boolean isNotUploaded() {
        return UploadState.notUploaded.equals(uploadState);
    }

    public boolean isUploading() {
        // Unlike shouldUpload, this excludes notUploaded but still counts pendingToUpload as in
        // progress.
        return UploadState.uploading.equals(uploadState) || UploadState.pendingToUpload.equals(uploadState);
    }

    public void setAccountType(String accountType){
        this.accountType = accountType;
    }

    public void setLogo(String logo){
        this.logo = logo;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the id, so two tokens with the same id are equal whatever their
        // secret, name or state; hashCode uses the same id to stay consistent.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthenticatorToken that = (AuthenticatorToken) o;
        return (this.getId().equals(that.getId()));
    }

    @Override
    public Token.BluetoothTransferObject toBluetoothTransferObject() {
        return new AuthenticatorBluetoothTO(this);
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    /**
     * Refreshes the asset data from the account type, unless the token uses a new logo.
     */
    public void refreshAssets() {
        // With a custom logo the existing assetData is left untouched, which may be null.
        if (!isNewLogo()) {
            assetData = AuthenticatorAssetData.fromAccountType(this.context, accountType);
        }
    }

    public String getSidebarId() {
        return getId();
    }

    public Boolean isNewLogo() {
        // Returns a boxed Boolean, which is unboxed wherever it appears in a condition.
        return this.logo != null && !this.logo.isEmpty();
    }

    public String getLogo() {
        return logo;
    }


  /* Builder */ public static class Builder {

        /**
         * Defaults apply to anything not set: name "Authenticator Token", 6 digits, not new, no
         * deletion date and a null upload state.
         */
        private Context context;

        private String name = "Authenticator Token";
        private Date deletionDate = null;
        private boolean isNew = false;
        private String id;
        private int digits = 6;
        private String decryptedSeed;
        private String accountType;
        private String encryptedSecret;
        private Long passwordTimestamp;
        private String salt;
        private UploadState uploadState;

        private String originalName;
        private String originalIssuer;
        private String logo;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDeletionDate(Date deletionDate) {
            this.deletionDate = deletionDate;
            return this;
        }

        public String getAccountType() {
            return accountType;
        }

        public Builder setEncryptedSecret(String encryptedSecret) {
            this.encryptedSecret = encryptedSecret;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDigits(int digits) {
            this.digits = digits;
            return this;
        }

        public Builder setNew(boolean isNew){
            this.isNew = isNew;
            return this;
        }

        public Builder setSalt(String salt){
            this.salt = salt;
            return this;
        }

        public Builder setDecryptedSeed(String decryptedSeed) {
            this.decryptedSeed = decryptedSeed;
            return this;
        }

        public Builder setOriginalName(String originalName) {
            this.originalName = originalName;
            return this;
        }

        public Builder setOriginalIssuer(String originalIssuer) {
            this.originalIssuer = originalIssuer;
            return this;
        }

        public Builder setAccountType(String accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder setLogo(String logo) {
            this.logo = logo;
            return this;
        }

        public Builder setPasswordTimestamp(Long passwordTimestamp) {
            this.passwordTimestamp = passwordTimestamp;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUploadState(UploadState uploadState){
            this.uploadState = uploadState;
            return this;
        }

        // Creates a token and injects its dependencies
        public static AuthenticatorToken create(Context context) {
            // The protected constructor alone leaves context, decryptor and otpProv unset.
            // Injection through the app's DI component supplies them, which decrypt, getOtp and
            // refreshAssets rely on.
            final AuthenticatorToken token = new AuthenticatorToken();
            Authy.getDiComponent(context).inject(token);
            return token;
        }

        public AuthenticatorToken build(){
            final AuthenticatorToken token = create(context);
            token.setName(this.name);
            token.setDeletionDate(this.deletionDate);
            token.setNew(this.isNew);
            token.setId(this.id);
            // Fields without public setters are assigned directly. decryptedSeed becomes
            // decryptedSecret, so a token built with a seed starts out decrypted.
            token.uploadState = this.uploadState;
            token.digits = this.digits;
            token.decryptedSecret = this.decryptedSeed;
            token.accountType = this.accountType;
            token.passwordTimestamp = this.passwordTimestamp;
            token.encryptedSecret = this.encryptedSecret;
            token.salt = this.salt;
            token.originalName = this.originalName;
            token.logo = this.logo;
            token.originalIssuer = this.originalIssuer;

            // A token with a custom logo returns here with assetData left null.
            if(token.isNewLogo()) return token;

            if(accountType == null){
                // A missing account type yields an empty AssetData instead of a lookup.
                token.assetData = new AssetData();
            }else {
                token.assetData = AuthenticatorAssetData.fromAccountType(context, this.accountType);
            }

            return token;
        }

    }

  public static class AuthenticatorBluetoothTO extends Token.BluetoothTransferObject {

        /**
         * The transfer object reuses the token id for both id and internalId, and carries no
         * secret material.
         */
        public AuthenticatorBluetoothTO(AuthenticatorToken token){
            super();

            this.name = token.getName();
            this.accountType = token.getAccountType();
            this.internalId = token.getId();
            this.id = token.getId();
        }
    }

    /**
     * Overwrites identity and seed fields from server data. decryptedSecret, uploadState and
     * assetData are left unchanged, so any previously decrypted plaintext stays in memory beside
     * the new encryptedSecret.
     */
    public void setAttributes(AuthenticatorTokensResponse.AuthenticatorDataObject dataObject){
        setName(dataObject.getName());
        setId(dataObject.getUniqueId());

        this.accountType = dataObject.getAccountType();
        this.digits = dataObject.getDigits();
        this.encryptedSecret = dataObject.getEncryptedSeed();
        this.passwordTimestamp = dataObject.getPasswordTimestamp();
        this.salt = dataObject.getSalt();
        this.originalName = dataObject.getOriginalName();
        this.originalIssuer = dataObject.getOriginalIssuer();
        this.logo = dataObject.getLogo();
    }

    /**
     * Carries the encrypted seed and salt but not originalName, originalIssuer or logo, although
     * setAttributes reads those three.
     */
    public AuthenticatorTokensResponse.AuthenticatorDataObject getDataObject(){
        AuthenticatorTokensResponse.AuthenticatorDataObject dataObject = new AuthenticatorTokensResponse. AuthenticatorDataObject();
        dataObject.setName(getName());
        dataObject.setAccountType(getAccountType());
        dataObject.setDigits(getDigits());
        dataObject.setEncryptedSeed(getEncryptedSecret());
        dataObject.setPasswordTimestamp(getPasswordTimestamp());
        dataObject.setSalt(getSalt());
        dataObject.setUniqueId(getId());

        return dataObject;
    }
}
