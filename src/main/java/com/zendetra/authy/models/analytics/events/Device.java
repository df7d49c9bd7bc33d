/*
 * Holds the device and event fields that go into an analytics event as JSON through Gson. Every
 * field carries @Expose and @SerializedName, so the JSON keys are the annotated names, not the
 * Java field names. Most keys start with s_, i_ or b_, matching a string, whole-number or boolean
 * field. Callers fill the object through setters. Boxed fields stay null until set, and Gson by
 * default leaves null fields out of the output, while the primitive googlePlayServicesVersion is
 * always written.
 */
package com.zendetra.authy.models.analytics.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

    /**
     * Has four %s slots for String.format: with "phone", "1.2", "11" and "arm64" it yields
     * "<phone> <app_version_1.2> <os_version_11> <processor_architecture_arm64>". Passing fewer
     * than four arguments throws MissingFormatArgumentException.
     */
    public static final String USER_AGENT_FORMAT = "<%s> <app_version_%s> <os_version_%s> <processor_architecture_%s>";

    @SerializedName("s_id")
    @Expose
    private String id;

    @SerializedName("s_device_type")
    @Expose
    private String type;

    @SerializedName("s_user_agent")
    @Expose
    private String userAgent;

    @SerializedName("s_device_app")
    @Expose
    private String app;

    /**
     * A boxed Long: an unset time stays null and Gson leaves it out, instead of sending 0.
     */
    @SerializedName("i_session_time_in_seconds")
    @Expose
    private Long sessionTime;

    @SerializedName("s_backup_enable_mode")
    @Expose
    private String backupEnableMode;

    /**
     * Plain strings with no length limit here, so a long crash message or stack trace goes into
     * the JSON whole.
     */
    @SerializedName("s_crash_message")
    @Expose
    private String crashMessage;

    @SerializedName("s_stack_trace")
    @Expose
    private String stackTrace;

    /**
     * Written under the key s_new_device_request_status, although the Java name is only status.
     */
    @SerializedName("s_new_device_request_status")
    @Expose
    private String status;

    @SerializedName("s_push_notification_type")
    @Expose
    private String pushNotificationType;

    @SerializedName("s_push_notification_twi_message_id")
    @Expose
    private String pushNotificationTwiMessageId;

    @SerializedName("s_registration_provider")
    @Expose
    private String registrationProvider;

    @SerializedName("s_achievement_name")
    @Expose
    private String achievementName;

    @SerializedName("s_os_version")
    @Expose
    private String OSVersion;

    @SerializedName("s_processor_architecture")
    @Expose
    private String architecture;

    @SerializedName("s_operating_system")
    @Expose
    private String operatingSystem;

    @SerializedName("s_app_version")
    @Expose
    private String appVersion;

    @SerializedName("s_build_version")
    @Expose
    private String buildVersion;

    @SerializedName("s_firebase_instance_id")
    @Expose
    private String firebaseInstanceId;

    @SerializedName("s_device_manufacturer")
    @Expose
    private String manufacturer;

    @SerializedName("s_model_name")
    @Expose
    private String modelName;

    @SerializedName("s_anonymous_id")
    @Expose
    private String deviceAnonymousId;

    @SerializedName("b_multidevice")
    @Expose
    private Boolean multidevice;

    @SerializedName("i_number_of_visible_accounts")
    @Expose
    private Integer numberOfVisibleAccounts;

    @SerializedName("i_number_of_authenticator_accounts")
    @Expose
    private Integer numberOfAuthenticatorAccounts;

    @SerializedName("b_backups_enabled")
    @Expose
    private Boolean backupsEnabled;

    @SerializedName("s_corrupted_account_error")
    @Expose
    private String corruptedAccountError;

    @SerializedName("s_accessibility_service")
    @Expose
    private String accessibilityService;

    @SerializedName("b_touch_id_available")
    @Expose
    private Boolean touchIdAvailable;

    @SerializedName("s_enabled_feature_flags")
    @Expose
    private String enabledFeatureFlags;

    @SerializedName("b_whats_app_installed")
    @Expose
    private Boolean isWhatsAppInstalled;

    @SerializedName("b_dark_mode")
    @Expose
    private Boolean isDarkModeOn;

    /**
     * A primitive int, unlike the other numeric fields: it defaults to 0 and is written even when
     * never set, so a 0 in the output can also mean not set.
     */
    @SerializedName("i_google_play_services_version")
    @Expose
    private int googlePlayServicesVersion;

    /**
     * A nested object under the key notification_channels, the only key without a type prefix; it
     * is non-null only once it has been set or once getNotificationChannels has run.
     */
    @SerializedName("notification_channels")
    @Expose
    private NotificationChannels notificationChannels;

    @SerializedName("s_cellphone_entered_method")
    @Expose
    private String cellphoneEnteredMethod;

    @SerializedName("s_email_entered_method")
    @Expose
    private String emailEnteredMethod;

    @SerializedName("b_test_sign")
    @Expose
    private Boolean testSign;

    @SerializedName("b_test_encrypt")
    @Expose
    private Boolean testEncrypt;

    @SerializedName("b_test_preferences")
    @Expose
    private Boolean testPreferences;

    @SerializedName("s_link_type")
    @Expose
    private String linkType;

    @SerializedName("s_source_view")
    @Expose
    private String sourceView;

    @SerializedName("s_social_media")
    @Expose
    private String socialMedia;

    /**
     * The no-argument constructor leaves every boxed field null and googlePlayServicesVersion at
     * 0; Gson can also use it when reading this class back from JSON.
     */
    public Device() {

    }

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

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    /**
     * Takes a primitive long and boxes it, so this setter can never put null back into
     * sessionTime.
     */
    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setDarkMode(boolean isDarkModeOn) {
        this.isDarkModeOn = isDarkModeOn;
    }

    public void setFirebaseInstanceId(String firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public void setEnabledFeatureFlags(String enabledFeatureFlags) {
        this.enabledFeatureFlags = enabledFeatureFlags;
    }

    /**
     * Unboxes the Long, so calling this before setSessionTime throws NullPointerException; set the
     * time first.
     */
    public long getSessionTime() {
        return sessionTime;
    }

    public void setBackupEnableMode(String backupEnableMode) {
        this.backupEnableMode = backupEnableMode;
    }

    public String getBackupEnableMode() {
        return backupEnableMode;
    }

    public void setCrashMessage(String crashMessage) {
        this.crashMessage = crashMessage;
    }

    public String getCrashMessage() {
        return crashMessage;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts null, which keeps b_touch_id_available out of the output; for the same reason
     * getTouchIdAvailable can return null.
     */
    public void setTouchIdAvailable(Boolean available) {
        touchIdAvailable = available;
    }

    public Boolean getTouchIdAvailable() {
        return touchIdAvailable;
    }

    public void setPushNotificationType(String pushNotificationType) {
        this.pushNotificationType = pushNotificationType;
    }

    public String getPushNotificationType() {
        return pushNotificationType;
    }

    public String getPushNotificationTwiMessageId() {
        return pushNotificationTwiMessageId;
    }

    public void setPushNotificationTwiMessageId(String pushNotificationTwiMessageId) {
        this.pushNotificationTwiMessageId = pushNotificationTwiMessageId;
    }

    public void setRegistrationProvider(String registrationProvider) {
        this.registrationProvider = registrationProvider;
    }

    public String getRegistrationProvider() {
        return registrationProvider;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getOSVersion() {
        return this.OSVersion;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public String getArchitecture() {
        return this.architecture;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getOperatingSystem() {
        return this.operatingSystem;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getBuildVersion() {
        return this.buildVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return this.modelName;
    }

    public void setDeviceAnonymousId(String deviceAnonymousId) {
        this.deviceAnonymousId = deviceAnonymousId;
    }

    public String getDeviceAnonymousId() {
        return this.deviceAnonymousId;
    }

    public void setMultidevice(Boolean multidevice) {
        this.multidevice = multidevice;
    }

    public Boolean getMultidevice() {
        return this.multidevice;
    }

    /**
     * Takes an Integer, so null is allowed and removes the count from the JSON; a count of 0 is
     * still written.
     */
    public void setNumberOfVisibleAccounts(Integer numberOfVisibleAccounts) {
        this.numberOfVisibleAccounts = numberOfVisibleAccounts;
    }

    public Integer getNumberOfVisibleAccounts() {
        return this.numberOfVisibleAccounts;
    }

    public void setNumberOfAuthenticatorAccounts(Integer numberOfAuthenticatorAccounts) {
        this.numberOfAuthenticatorAccounts = numberOfAuthenticatorAccounts;
    }

    public Integer getNumberOfAuthenticatorAccounts() {
        return this.numberOfAuthenticatorAccounts;
    }

    public void setBackupsEnabled(boolean backupsEnabled) {
        this.backupsEnabled = backupsEnabled;
    }

    /**
     * Returns a primitive, so the Boolean field is unboxed, and this throws NullPointerException
     * if setBackupsEnabled was never called.
     */
    public boolean getBackupsEnabled() {
        return this.backupsEnabled;
    }

    public void setCorruptedAccountError(String corruptedAccountError) {
        this.corruptedAccountError = corruptedAccountError;
    }

    public String getCorruptedAccountError() {
        return this.corruptedAccountError;
    }

    public int getGooglePlayServicesVersion() {
        return googlePlayServicesVersion;
    }

    public void setGooglePlayServicesVersion(int googlePlayServicesVersion) {
        this.googlePlayServicesVersion = googlePlayServicesVersion;
    }

    public String getCellphoneEnteredMethod() {
        return cellphoneEnteredMethod;
    }

    public void setCellphoneEnteredMethod(String cellphoneEnteredMethod) {
        this.cellphoneEnteredMethod = cellphoneEnteredMethod;
    }

    public String getEmailEnteredMethod() {
        return emailEnteredMethod;
    }

    public void setEmailEnteredMethod(String emailEnteredMethod) {
        this.emailEnteredMethod = emailEnteredMethod;
    }

    /**
     * Creates an empty NotificationChannels on the first call and keeps it, so the result is never
     * null and callers can fill it in place; from then on the object is part of the serialized
     * output even if nothing was added to it.
     */
    public NotificationChannels getNotificationChannels() {
        if (notificationChannels == null) {
            notificationChannels = new NotificationChannels();
        }
        return notificationChannels;
    }

    /**
     * Setting null clears the nested object; the next getNotificationChannels call creates a new
     * empty one.
     */
    public void setNotificationChannels(NotificationChannels notificationChannels) {
        this.notificationChannels = notificationChannels;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getSourceView() {
        return sourceView;
    }

    public void setSourceView(String sourceView) {
        this.sourceView = sourceView;
    }

    public String getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
    }

    public String getAccessibilityService() {
        return accessibilityService;
    }

    public void setAccessibilityService(String accessibilityService) {
        this.accessibilityService = accessibilityService;
    }

    public Boolean getTestSign() {
        return testSign;
    }

    public void setTestSign(Boolean testSign) {
        this.testSign = testSign;
    }

    public Boolean getTestEncrypt() {
        return testEncrypt;
    }

    public void setTestEncrypt(Boolean testEncrypt) {
        this.testEncrypt = testEncrypt;
    }

    public Boolean getTestPreferences() {
        return testPreferences;
    }

    public void setTestPreferences(Boolean testPreferences) {
        this.testPreferences = testPreferences;
    }

    /**
     * Takes a primitive and stores it boxed, like setDarkMode, so the field is either null or the
     * last value set.
     */
    public void setIsWhatsAppInstalled(boolean isWhatsAppInstalled) {
        this.isWhatsAppInstalled = isWhatsAppInstalled;
    }
}
