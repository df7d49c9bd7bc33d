/*
 * Builds analytics events from an EventType. createEvent picks the event class for the type, then
 * stamps the product name and a UTC timestamp and fills the device, app and user fields that every
 * event from here shares. The object holds one SimpleDateFormat for all callers, set to UTC once
 * when the object is first used and locked on each format call. Device data comes from Build, a
 * system property and the secure settings store. That store is read through the application
 * context for each event, and a failed read falls back to none.
 */
package com.zendetra.authy.models.analytics.events

import android.os.Build
import android.provider.Settings
import com.zendetra.authy.Authy
import com.google.android.gms.common.GoogleApiAvailability
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object EventFactory {

    /**
     * Reported in place of the real manufacturer when the build fingerprint looks like an
     * emulator.
     */
    private const val EMULATOR_MANUFACTURER = "android_emulator"
    /**
     * The pattern writes a literal Z, which is only correct because the init block sets the zone
     * to UTC. SimpleDateFormat is not thread-safe, so every use of this shared instance is locked.
     */
    private val TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Runs once when the object is initialised, before any createEvent call can format a time.
     */
    init {
        TIME_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Plain substring match, so any fingerprint containing vbox or generic anywhere counts as an
     * emulator.
     */
    private fun isEmulator(): Boolean {
        return Build.FINGERPRINT.contains("vbox")
                || Build.FINGERPRINT.contains("generic")
    }

    /**
     * The caller chooses T, and the cast is unchecked because of erasure. Asking for the wrong
     * subclass, for example T = AccountEvent for PUSH_OPEN, compiles and then fails with
     * ClassCastException where the result is used as that type.
     */
    @JvmStatic
    fun <T: AnalyticsEvent> createEvent(eventType: EventType): T {
        // Because this when is used as an expression, it must cover every EventType, so a new enum
        // constant will not compile until it gets a branch here. Each branch passes the type on so
        // the event can copy its name and message.
        val event = when (eventType) {
            EventType.REGISTRATION_INIT,
            EventType.REGISTRATION_CELLPHONE,
            EventType.REGISTRATION_EMAIL,
            EventType.REGISTRATION_VERIFICATION,
            EventType.REGISTRATION_FINISH,
            EventType.REGISTRATION_RECOVERY_STARTED,
            EventType.REGISTRATION_SMS_AUTOMATICALLY_READ ->  RegistrationEvent(eventType)
            EventType.PROTECTION_PIN_ENABLE,
            EventType.PROTECTION_PIN_DISABLE,
            EventType.PROTECTION_PIN_VIEW_ENTER,
            EventType.PROTECTION_PIN_ENABLE_ENTIRE_APP,
            EventType.PROTECTION_PIN_DISABLE_ENTIRE_APP,
            EventType.PROTECTION_PIN_ENABLE_TOUCH_ID,
            EventType.PROTECTION_PIN_DISABLE_TOUCH_ID,
            EventType.PROTECTION_PIN_CHANGE,
            EventType.PROTECTION_PIN_MIGRATION_STARTED,
            EventType.PROTECTION_PIN_MIGRATION_FINISHED -> ProtectionPinEvent(eventType)
            EventType.ACCOUNT_ADD,
            EventType.ACCOUNT_SELECT,
            EventType.ACCOUNT_AUTHY_HIDE,
            EventType.ACCOUNT_AUTHY_REVEALED,
            EventType.ACCOUNT_AUTHENTICATOR_DELETE,
            EventType.ACCOUNT_AUTHENTICATOR_UNDELETE,
            EventType.ACCOUNT_AUTHENTICATOR_HIDE,
            EventType.ACCOUNT_CHANGE_LOGO,
            EventType.ACCOUNT_COPY,
            EventType.LOGO_SEARCHED,
            EventType.LOGO_SELECTED,
            EventType.ACCOUNT_CORRUPTED -> AccountEvent(eventType)
            EventType.APP_INIT,
            EventType.APP_SESSION -> AppSessionEvent(eventType)
            EventType.MULTI_DEVICE_ENABLE,
            EventType.MULTI_DEVICE_DISABLE,
            EventType.MULTI_DEVICE_CHANGE_DEVICE_NAME,
            EventType.MULTI_DEVICE_NEW_DEVICE_REQUEST,
            EventType.MULTI_DEVICE_DELETE_DEVICE -> MultiDeviceEvent(eventType)
            EventType.BACKUPS_ENABLE,
            EventType.BACKUPS_DISABLE,
            EventType.BACKUPS_CHANGE_PASSWORD,
            EventType.BACKUPS_SKIP,
            EventType.BACKUPS_SKIP_IGNORE,
            EventType.BACKUPS_SKIP_ENABLE,
            EventType.BACKUPS_REMINDER_SHOWN,
            EventType.BACKUPS_REMINDER_ENABLE,
            EventType.BACKUPS_REMINDER_VERIFIED,
            EventType.AUTHENTICATOR_BACKUPS_UPLOAD_FAILED -> BackupEvent(eventType)
            EventType.USER_ACCOUNT_CHANGE_EMAIL_STARTED,
            EventType.USER_ACCOUNT_CHANGE_CELLPHONE_STARTED -> UserAccountEvent(eventType)
            EventType.PUSH_OPEN,
            EventType.PUSH_RECEIVE -> PushNotificationEvent(eventType)
            EventType.ONETOUCH_ENABLE,
            EventType.ONETOUCH_APPROVE,
            EventType.ONETOUCH_DENY,
            EventType.ONETOUCH_MISSING_KEYPAIR,
            EventType.ONETOUCH_BUTTON_CLICKED -> OneTouchEvent(eventType)
            EventType.WIDGET_ADDED,
            EventType.WIDGET_REMOVED,
            EventType.WIDGET_TOKEN_COPIED,
            EventType.WIDGET_TOKEN_OPENED,
            EventType.WIDGET_TOKEN_CLOSED -> WidgetEvent(eventType)
            EventType.CRASH,
            EventType.STORAGE_ERROR -> ErrorEvent(eventType)
            EventType.ENCRYPTED_STORAGE_MIGRATION_STARTED,
            EventType.ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED,
            EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_STARTED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED -> EncryptedStorageEvent(eventType)
            EventType.TOKEN_SEARCH_STARTED -> SearchBarEvent(eventType)
            EventType.LINK_BUTTON_CLICKED -> LinkButtonEvent(eventType)
            EventType.SCAN_TRANSACTION_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_ERROR -> TransactionalOtpEvent(eventType)

            EventType.SCAN_ACCOUNT_BUTTON_CLICKED,
            EventType.SCAN_ACCOUNT_ERROR -> ScanQRCodeEvent(eventType)

            EventType.ADD_ACCOUNT_BUTTON_CLICKED,
            EventType.ZXING_BUTTON_CLICKED,
            EventType.ENTER_KEY_MANUALLY_BUTTON_CLICKED -> AddAccountEvent(eventType)

            EventType.SECURITY_TEST_EXECUTED -> SecurityTestEvent(eventType)

        } as AnalyticsEvent

        // These run after the constructor and write only product, time, device and user fields.
        // The event name, message and level set by the event class stay in place.
        addEventInfo(event)
        addCommonParameters(event)

        @Suppress("UNCHECKED_CAST")
        return event as T
    }

    private fun addEventInfo(event: AnalyticsEvent) {
        event.eventDTO.product = "quest-android"
        // Each event is stamped when it is created, not when it is sent. The lock stops concurrent
        // callers from corrupting the shared formatter.
        event.eventDTO.time = synchronized(TIME_FORMAT) { TIME_FORMAT.format(Date()) }
    }

    private fun addCommonParameters(event: AnalyticsEvent) {
        // The SDK level is sent as a string; for example, 30 becomes "30".
        event.eventDTO.objects.device.osVersion = Build.VERSION.SDK_INT.toString()
        event.eventDTO.objects.device.architecture = System.getProperty("os.arch")
        event.eventDTO.objects.device.operatingSystem = "Android"
        event.eventDTO.objects.device.appVersion = "1.3.0"
        event.eventDTO.objects.device.buildVersion = "122"
        event.eventDTO.objects.device.manufacturer = if (isEmulator()) EMULATOR_MANUFACTURER else Build.MANUFACTURER
        event.eventDTO.objects.device.modelName = Build.MODEL
        // Only the language part of the default locale is sent; for example, en for en_US.
        event.eventDTO.objects.user.locale = Locale.getDefault().language
        event.eventDTO.objects.device.app = "quest"
        // This is a constant from the bundled client library, so it does not reflect the services
        // version installed on the device.
        event.eventDTO.objects.device.googlePlayServicesVersion = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
        event.eventDTO.objects.device.accessibilityService = accessibilityService()
    }

    /**
     * Returns the raw enabled-accessibility-services setting. It returns none when the setting is
     * null or empty, and also when any exception is thrown while reading it, so event creation
     * never fails here.
     */
    private fun accessibilityService(): String {
        return try {
            val value = Settings.Secure.getString(Authy.getAppContext().applicationContext.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            if (value.isNullOrEmpty()) "none" else value
        } catch (e: Exception) {
            "none"
        }
    }
}
