/*
 * Defines the catalogue of analytics event kinds the app can report, each constant pairing a
 * snake_case event name with a human-readable description. The constants are grouped by feature
 * under banner comments: registration, settings, accounts, logos, app lifecycle, multi-device,
 * backups, push, OneTouch, widgets, storage migration and scanning. A caller hands a constant to
 * an event such as RegistrationEvent. That event copies getName() into the payload's event field
 * and getMessage() into its message field, so the name string is what identifies the event in the
 * payload and the message only describes it. Both strings are fixed when the enum class loads and
 * never change afterwards.
 */
package com.zendetra.authy.models.analytics.events;

/**
 * Every constant must pass exactly two strings, the name and then the message, to the constructor.
 * The constant list ends at the semicolon after SECURITY_TEST_EXECUTED, so a new constant added at
 * the end must move that semicolon.
 */
public enum  EventType {

    /**
     * REGISTRATION RELATED EVENTS
     */
    REGISTRATION_INIT("registration_initialized", "Users arriving at the registration view"),
    /**
     * Messages split with + are concatenations of literals, so they are compile-time constants:
     * the split costs nothing at runtime and adds no line break to the text.
     */
    REGISTRATION_CELLPHONE("registration_cellphone_entered", "User enters the country code and cellphone" +
            " number in the registration view"),
    REGISTRATION_EMAIL("registration_email_entered", "Users that fill the email field"),
    /**
     * Only the fact that a method was chosen is carried by this constant; the chosen method itself
     * is attached separately through RegistrationEvent.setVerificationMethod.
     */
    REGISTRATION_VERIFICATION("registration_verification_method_selected", "Users that select a verification method" +
            " (sms, call or device)"),
    REGISTRATION_FINISH("registration_finished", "User finishes registration, after " +
            "a successful call to registration-finish endpoint"),
    REGISTRATION_RECOVERY_STARTED("registration_account_recovery_started", "Users that start a recovery from the app"),
    REGISTRATION_SMS_AUTOMATICALLY_READ("registration_sms_automatically_read", "Verification SMS was automatically read"),
    /**
     * END OF REGISTRATION RELATED EVENTS
     */

    /**
     * SETTINGS RELATED EVENTS 
     */
    PROTECTION_PIN_ENABLE("protection_pin_enabled","Users that have protection pin enabled"),
    /**
     * Enabling and disabling are separate constants rather than one event with a flag, so counting
     * state changes means reading both names. This holds for the PIN, entire-app, touch ID,
     * multi-device and backup pairs.
     */
    PROTECTION_PIN_DISABLE("protection_pin_disabled","Users that disable protection pin"),
    PROTECTION_PIN_VIEW_ENTER("protection_pin_view_entered", "Users that enter protection pin view"),
    PROTECTION_PIN_ENABLE_ENTIRE_APP("protection_pin_protect_entire_app_enabled",
            "Users that enable protection pin for entire app"),
    PROTECTION_PIN_DISABLE_ENTIRE_APP("protection_pin_protect_entire_app_disabled",
            "Users that disable protection pin for entire app"),
    PROTECTION_PIN_ENABLE_TOUCH_ID("protection_pin_touch_id_enabled", "Users that have protection pin with touchId"),
    PROTECTION_PIN_DISABLE_TOUCH_ID("protection_pin_touch_id_disabled", "Users that disable touchId"),
    PROTECTION_PIN_CHANGE("protection_pin_changed", "Users that change the protection pin"),
    PROTECTION_PIN_MIGRATION_STARTED("protection_pin_migration_started", "Users that are prompted to " +
            "migrate to a 6 digit pin"),
    PROTECTION_PIN_MIGRATION_FINISHED("protection_pin_migration_finished", "Users that have successfully" +
            " migrated to a 6 digit pin"),
    /**
     * END OF SETTINGS RELATED EVENTS
     */

    /**
     * ACCOUNTS EVENTS
     */
    ACCOUNT_ADD("account_added", "When users add an account"),
    ACCOUNT_SELECT("account_selected", "Users selecting account from account list/grid in app"),
    /**
     * Authy accounts use hide/revealed events, while authenticator accounts below have delete,
     * undelete and hide events but no reveal event.
     */
    ACCOUNT_AUTHY_HIDE("account_authy_hidden", "Users that hide an Authy account"),
    ACCOUNT_AUTHY_REVEALED("account_authy_revealed", "Users that reveal an Authy account"),
    /**
     * The 48-hour removal is only described in the message text; nothing in this enum tracks or
     * enforces it.
     */
    ACCOUNT_AUTHENTICATOR_DELETE("account_authenticator_deleted", "Users that delete an authenticator account. When the " +
            "account is not encrypted it is automatically removed after 48 hours"),
    ACCOUNT_AUTHENTICATOR_UNDELETE("account_authenticator_undeleted","Users that undelete a GA account"),
    ACCOUNT_AUTHENTICATOR_HIDE("account_authenticator_hidden", "Users that hide a GA account"),
    ACCOUNT_CHANGE_LOGO("account_logo_changed", "User that changes an account logo"),
    ACCOUNT_COPY("account_copied", "Users that use the copy button"),
    ACCOUNT_CORRUPTED("account_corrupted", "When an account gets corrupted"),
    /**
     * END OF ACCOUNTS EVENTS
     */

    /**
     * LOGO SELECTION
     */
    LOGO_SEARCHED("logo_searched",
            "The user starts a search for a specific logo, manually clicking \"Search\" or starting an account " +
                    "addition for a new logo among their current logos"),
    LOGO_SELECTED("logo_selected", "After searching for a logo, the user saves the app selecting the suggested logo or generic"),
    /**
     * END OF LOGO SELECTION
     */

    /**
     * APP LIFECYCLE
     */
    APP_INIT("app_session_initialized","User opens the app"),
    /**
     * Despite the constant's name, its wire name ends in "finished", marking the end of a session;
     * APP_INIT's "app_session_initialized" marks its start.
     */
    APP_SESSION("app_session_finished","Session time user spends using the app"),
    /**
     * END OF APP LIFECYCLE
     */

    /**
     * MULTI-DEVICE
     */
    MULTI_DEVICE_ENABLE("multi_device_enabled","Users that enable multi-device"),
    MULTI_DEVICE_DISABLE("multi_device_disabled","Users that disable multi-device"),
    MULTI_DEVICE_CHANGE_DEVICE_NAME("multi_device_device_name_changed","Users changes a device name"),
    MULTI_DEVICE_DELETE_DEVICE("multi_device_device_deleted","Users deletes a device"),
    /**
     * The wire name ends in "shown" while the message speaks of approving or denying, so the
     * string alone does not say which answer was given.
     */
    MULTI_DEVICE_NEW_DEVICE_REQUEST("multi_device_new_device_request_shown", "Users that approve/deny a device request"),
    /**
     * END OF MULTI-DEVICE
     */

    /**
     * BACKUPS
     */
    BACKUPS_ENABLE("authenticator_backups_enabled", "Users that enable/disable backups"),
    /**
     * BACKUPS_ENABLE and BACKUPS_DISABLE carry identical message text, so only their names tell
     * them apart.
     */
    BACKUPS_DISABLE("authenticator_backups_disabled", "Users that enable/disable backups"),
    BACKUPS_CHANGE_PASSWORD("authenticator_backups_password_changed","Users that change their Backup Password"),
    /**
     * The \' sequences inside these double-quoted literals produce a plain apostrophe; in a Java
     * string the escape is optional.
     */
    BACKUPS_SKIP("authenticator_backups_skipped","Users that do not have backups enabled and then click on the " +
            "\'Skip\' button"),
    BACKUPS_SKIP_IGNORE("authenticator_backups_skip_ignored","Users that do not have backups enabled and then " +
            "click on the \'Skip\' button and also click on the \'Ignore\' button on the dialog that encourages to " +
            "enable backup passwords"),
    BACKUPS_SKIP_ENABLE("authenticator_backups_skip_enabled","Users that do not have backups enabled and then click " +
            "on the \'Skip\' button and then click on the \'Enable\' button on the dialog that encourages to enable " +
            "backup passwords"),
    BACKUPS_REMINDER_SHOWN("authenticator_backups_reminder_shown", "Users that do not have backups enabled and are " +
            "shown the backup reminder dialog"),
    BACKUPS_REMINDER_ENABLE("authenticator_backups_reminder_enabled", "Users that do not have backups enabled and " +
            "are shown the backup reminder dialog and then click on the \'Enable\' button."),
    BACKUPS_REMINDER_VERIFIED("authenticator_backups_reminder_verified", "Users that have backups enabled and are " +
            "shown the backup reminder dialog and then click on the \'Verify\' button"),
    /**
     * Unlike its neighbours, this constant carries an AUTHENTICATOR_ prefix, but its wire name
     * still begins with "authenticator_backups_" like the rest of the group.
     */
    AUTHENTICATOR_BACKUPS_UPLOAD_FAILED("authenticator_backups_upload_failed", "Users that reached the maximum retries for a day and the upload keeps failing"),
    /**
     * END OF BACKUPS
     **/

    /**
     * PUSH NOTIFICATION
     **/
    PUSH_RECEIVE("push_notification_received", "User receives a push notification"),
    PUSH_OPEN("push_notification_opened", "User opens a push notification"),
    /**
     * END OF PUSH NOTIFICATION
     **/

    /**
     * CHANGE DETAILS
     **/
    USER_ACCOUNT_CHANGE_EMAIL_STARTED("user_account_change_email_started", "Email changing process is started successfully in the client side"),
    USER_ACCOUNT_CHANGE_CELLPHONE_STARTED("user_account_change_cellphone_started", "Phone changing process is started successfully in the client side"),
    /**
     * END OF CHANGE DETAILS
     **/

    /**
     * ONE TOUCH
     * */
    ONETOUCH_ENABLE("onetouch_public_key_uploaded", "The public key for the account was uploaded"),
    ONETOUCH_APPROVE("onetouch_request_approved", "User approves a OneTouch transaction"),
    ONETOUCH_DENY("onetouch_request_denied", "User denies a OneTouch transaction"),
    ONETOUCH_BUTTON_CLICKED("onetouch_button_clicked", "User clicks on the 'OneTouch' button on the main view"),
    ONETOUCH_MISSING_KEYPAIR("onetouch_missing_keypair", "The one touch key pair is missing"),
    /**
     * END OF ONE TOUCH
     * */

    /**
     * WIDGET
     * */
    WIDGET_ADDED("widget_app_installed", "User adds a widget to the home screen for the first time"),
    WIDGET_REMOVED("widget_app_removed", "User removes all widgets from the home screen"),
    WIDGET_TOKEN_COPIED("widget_token_copied","User selects a token to copy it in the clipboard"),
    WIDGET_TOKEN_OPENED("widget_token_opened", "User taps on the arrow to reveal a token"),
    WIDGET_TOKEN_CLOSED("widget_token_closed", "User taps on the arrow to close a token"),
    /**
     * END OF WIDGET
     */

    /**
     * APP VITAL
     */
    CRASH("app_crashed","When the app crashes unexpectedly"),
    STORAGE_ERROR("app_storage_error", "When the app is unable to use Android secure storage successfully"),
    /**
     * END OF APP VITAL
     */

    /**
     * MIGRATION (Master token in legacy storage, to master token in encrypted storage)
     * */
    ENCRYPTED_STORAGE_MIGRATION_STARTED("encrypted_storage_migration_started", "Device started migration of master token from legacy storage to encrypted storage"),
    ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED("encrypted_storage_migration_succeeded", "Device completed migration of master token from legacy storage to encrypted storage"),
    ENCRYPTED_STORAGE_MIGRATION_FAILED("encrypted_storage_migration_failed", "Device migration of master token from legacy storage to encrypted storage failed"),
    ENCRYPTED_STORAGE_OS_MIGRATION_STARTED("encrypted_storage_os_migration_started", "Device updated OS, migration of master token from legacy storage to encrypted storage started"),
    ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED("encrypted_storage_os_migration_succeeded", "Device updated OS, migration of master token from legacy storage to encrypted storage completed"),
    ENCRYPTED_STORAGE_OS_MIGRATION_FAILED("encrypted_storage_os_migration_failed", "Device updated OS, migration of master token from legacy storage to encrypted storage failed"),
    /**
     * END OF MIGRATION
     * */

    /**
     * TOKEN
     * */
    TOKEN_SEARCH_STARTED("token_search_started", "Search bar gains focus"),
    /**
     * END OF TOKEN
     * */

    /**
     * LINK BUTTONS
     * */
    LINK_BUTTON_CLICKED("link_button_clicked", "User clicks privacy policy, forgot password?, forgot PIN? button"),
    /**
     * END OF LINK BUTTONS
     * */

    /**
     * SCAN TRANSACTION BUTTON
     * */
    SCAN_TRANSACTION_BUTTON_CLICKED("scan_transaction_button_clicked", "User clicks on the 'Scan transaction' button on the token view"),
    SCAN_TRANSACTION_ERROR("scan_transaction_error", "Error scanning transaction"),
    SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED("scan_transaction_detail_done_button_clicked", "User clicks '" +
            "Done' button on scan transaction detail"),
    SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED("scan_transaction_detail_back_button_clicked", "User clicks 'Back'" +
            " button on scan transaction detail"),
    /**
     * END OF SCAN TRANSACTION BUTTON
     * */

    /**
     * SCAN ACCOUNT BUTTON
     * */
    SCAN_ACCOUNT_BUTTON_CLICKED("scan_account_button_clicked", "User clicks 'Scan QRCode' button"),
    /**
     * Two constants share this line; ADD_ACCOUNT_BUTTON_CLICKED is a separate constant in its own
     * right, with its own name and message.
     */
    SCAN_ACCOUNT_ERROR("scan_account_error", "Error scanning account"), ADD_ACCOUNT_BUTTON_CLICKED("add_account_button_clicked", "User clicks the + button to add account"),
    ZXING_BUTTON_CLICKED("zxing_button_clicked", "User clicks on zxing button for scan a QRCode"),
    ENTER_KEY_MANUALLY_BUTTON_CLICKED("enter_key_manually_button_clicked", "User clicks on enter key manually"),
    /**
     * END OF SCAN ACCOUNT BUTTON
     * */

    /**
     * SECURITY TEST
     **/
    SECURITY_TEST_EXECUTED("security_test_executed", "Security test executed");
    /**
     * END OF SECURITY TEST
     **/

    private final String name;
    /**
     * The human-readable description, which RegistrationEvent copies into the payload's message
     * field.
     */
    private final String message;

    /**
     * Enum constructors are implicitly private, so only the constants above call this, once each
     * when the class is initialised.
     */
    EventType(String name, String message) {
        this.name = name;
        this.message = message;
    }

    /**
     * Returns the wire string, not the identifier, and the two do not always match:
     * ONETOUCH_ENABLE yields "onetouch_public_key_uploaded" and WIDGET_ADDED yields
     * "widget_app_installed". Search by the string when tracing an event seen in a payload.
     */
    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
