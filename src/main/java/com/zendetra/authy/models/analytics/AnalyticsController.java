/*
 * Declares the sending API for analytics: one method per event type, each taking an already-built
 * event and returning nothing, so callers cannot tell whether or when an event was delivered. In
 * AnalyticsControllerImpl, every method only enqueues the event, and enrichment and delivery
 * happen later on a background scheduler.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.AddAccountEvent;
import com.zendetra.authy.models.analytics.events.AppSessionEvent;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent;
import com.zendetra.authy.models.analytics.events.ErrorEvent;
import com.zendetra.authy.models.analytics.events.LinkButtonEvent;
import com.zendetra.authy.models.analytics.events.MultiDeviceEvent;
import com.zendetra.authy.models.analytics.events.OneTouchEvent;
import com.zendetra.authy.models.analytics.events.ProtectionPinEvent;
import com.zendetra.authy.models.analytics.events.PushNotificationEvent;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.analytics.events.ScanQRCodeEvent;
import com.zendetra.authy.models.analytics.events.SearchBarEvent;
import com.zendetra.authy.models.analytics.events.SecurityTestEvent;
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent;
import com.zendetra.authy.models.analytics.events.UserAccountEvent;
import com.zendetra.authy.models.analytics.events.WidgetEvent;

public interface AnalyticsController {
    /**
     * In AnalyticsControllerImpl the event object is still modified on another thread after the
     * call returns, so a caller should not reuse or change an event once it has been sent.
     */
    void sendRegistrationEvent(RegistrationEvent registrationEvent);
    /**
     * AnalyticsControllerImpl also records biometric support on this event before queuing it.
     */
    void sendProtectionPinEvent(ProtectionPinEvent protectionPinEvent);
    void sendAppSessionEvent(AppSessionEvent appSessionEvent);
    void sendAccountEvent(AccountEvent accountEvent);
    void sendBackupEvent(BackupEvent backupEvent);
    void sendMultiDeviceEvent(MultiDeviceEvent multiDeviceEvent);
    void sendPushNotificationEvent(PushNotificationEvent pushNotificationEvent);
    void sendWidgetEvent(WidgetEvent widgetEvent);
    void sendUserAccountEvent(UserAccountEvent userAccountEvent);
    void sendOneTouchEvent(OneTouchEvent oneTouchEvent);
    void sendErrorEvent(ErrorEvent errorEvent);
    /**
     * AnalyticsControllerImpl queues this event with an extra true argument that no other send
     * method passes.
     */
    void sendEncryptedStorageEvent(EncryptedStorageEvent encryptedStorageEvent);
    void sendSearchBarEvent(SearchBarEvent searchBarEvent);
    void sendLinkButtonEvent(LinkButtonEvent linkButtonEvent);
    void sendTransactionalOtpEvent(TransactionalOtpEvent transactionalOtpEvent);
    void sendScanQRCodeEvent(ScanQRCodeEvent scanQRCodeEvent);
    void sendAddAccountEvent(AddAccountEvent addAccountEvent);
    void sendSecurityTestEvent(SecurityTestEvent securityTestEvent);
}
