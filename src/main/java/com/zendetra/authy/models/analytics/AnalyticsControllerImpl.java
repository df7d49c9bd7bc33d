/*
 * Sends analytics events by pushing each one onto a single queue. On a background scheduler, each
 * event is filled with device, notification-channel and feature-flag details, plus user and
 * account details once the app is configured, and then passed to AnalyticsManager. The send
 * methods feed the queue, and the one subscription made in the constructor, after injection,
 * consumes it. Dependencies are Dagger Lazy handles, so each collaborator is created on its first
 * get(), mostly on the background thread. A process-wide instance is reached through get(Context).
 */
package com.zendetra.authy.models.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.extensions.ListExtensionsKt;
import com.zendetra.authy.feature_flags.entity.FeatureFlag;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogToken;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.AddAccountEvent;
import com.zendetra.authy.models.analytics.events.AnalyticsEvent;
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
import com.zendetra.authy.models.analytics.observables.AnalyticsEventsObservable;
import com.zendetra.authy.models.analytics.observables.Sources;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.NotificationHelper;

import dagger.Lazy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

public class AnalyticsControllerImpl implements AnalyticsController {

    /**
     * Shared instance, kept for the life of the class once get(Context) has created it.
     */
    private static AnalyticsControllerImpl instance;

    /**
     * Field initializers, including this one and onError further down, run before the constructor
     * body, so both exist when subscribeToEventsQueue is called.
     */
    protected AnalyticsEventsObservable analyticsEventsObservable = new AnalyticsEventsObservable();

    /**
     * Each Lazy defers building its object until the first get(). For most of these fields that
     * happens inside the enrichment steps on backgroundScheduler, not at construction.
     */
    @Inject
    Lazy<AnalyticsManager> analyticsManager;

    @Inject
    Lazy<AccountApi> usersApi;

    @Inject
    Lazy<FeatureFlagRepository> featureFlagRepository;

    @Inject
    Lazy<UserInfoStorage> userInfoStorage;

    @Inject
    Lazy<BackupManager> backupManager;

    @Inject
    Lazy<UserIdProvider> userIdProvider;

    @Inject
    Lazy<AppProtectionRepository> appProtectionRepository;

    @Inject
    Lazy<AuthenticationLogTokenManager> analyticsTokenManager;

    @Inject
    Lazy<DevicesCollection> devicesCollection;

    @Inject
    Lazy<TokensCollection> tokensCollection;

    @Inject
    Lazy<DeviceInfoProvider> deviceInfoProvider;

    @Inject
    Lazy<MasterApp> masterApp;

    /**
     * Thread on which queued events are enriched and sent. The private constructor uses
     * Schedulers.io(), while the protected one accepts any Scheduler.
     */
    private final Scheduler backgroundScheduler;

    @Inject
    Lazy<NotificationHelper> notificationHelper;

    protected AnalyticsControllerImpl(Context context, Scheduler backgroundScheduler) {
        // Injection must come before subscribeToEventsQueue, because the subscription's callbacks
        // call get() on the injected Lazy fields, which are null until this line runs.
        Authy.getDiComponent(context).inject(this);
        this.backgroundScheduler = backgroundScheduler;
        subscribeToEventsQueue();
    }

    private AnalyticsControllerImpl(Context context) {
        this(context, Schedulers.io());
    }

    @Override
    public void sendRegistrationEvent(RegistrationEvent registrationEvent) {
        // add to queue
        analyticsEventsObservable.add(registrationEvent);
    }

    @Override
    public void sendProtectionPinEvent(ProtectionPinEvent protectionPinEvent) {
        // Set on the caller's thread at send time, unlike the rest of the enrichment, which waits
        // for the background scheduler.
        protectionPinEvent.setTouchIdAvailable(isFingerprintScannerAvailable());
        // add to queue
        analyticsEventsObservable.add(protectionPinEvent);
    }

    @Override
    public void sendAppSessionEvent(AppSessionEvent appSessionEvent) {
        // add to queue
        analyticsEventsObservable.add(appSessionEvent);
    }

    @Override
    public void sendAccountEvent(AccountEvent accountEvent) {
        // add to queue
        analyticsEventsObservable.add(accountEvent);
    }

    @Override
    public void sendBackupEvent(BackupEvent backupEvent) {
        // add to queue
        analyticsEventsObservable.add(backupEvent);
    }

    @Override
    public void sendMultiDeviceEvent(MultiDeviceEvent multiDeviceEvent) {
        // add to queue
        analyticsEventsObservable.add(multiDeviceEvent);
    }

    @Override
    public void sendUserAccountEvent(UserAccountEvent userAccountEvent) {
        // add to queue
        analyticsEventsObservable.add(userAccountEvent);
    }

    @Override
    public void sendPushNotificationEvent(PushNotificationEvent pushNotificationEvent) {
        analyticsEventsObservable.add(pushNotificationEvent);
    }

    @Override
    public void sendWidgetEvent(WidgetEvent widgetEvent) {
        analyticsEventsObservable.add(widgetEvent);
    }

    @Override
    public void sendOneTouchEvent(OneTouchEvent oneTouchEvent) {
        analyticsEventsObservable.add(oneTouchEvent);
    }

    @Override
    public void sendErrorEvent(ErrorEvent errorEvent){
        analyticsEventsObservable.add(errorEvent);
    }

    @Override
    public void sendEncryptedStorageEvent(EncryptedStorageEvent encryptedStorageEvent) {
        // The only send method that passes true as the second argument of add.
        analyticsEventsObservable.add(encryptedStorageEvent, true);
    }

    @Override
    public void sendSearchBarEvent(SearchBarEvent searchBarEvent) {
        analyticsEventsObservable.add(searchBarEvent);
    }

    @Override
    public void sendLinkButtonEvent(LinkButtonEvent linkButtonEvent) {
        analyticsEventsObservable.add(linkButtonEvent);
    }

    @Override
    public void sendTransactionalOtpEvent(TransactionalOtpEvent transactionalOtpEvent) {
        analyticsEventsObservable.add(transactionalOtpEvent);
    }

    @Override
    public void sendScanQRCodeEvent(ScanQRCodeEvent scanQRCodeEvent) {
        analyticsEventsObservable.add(scanQRCodeEvent);
    }

    @Override
    public void sendAddAccountEvent(AddAccountEvent addAccountEvent) {
        analyticsEventsObservable.add(addAccountEvent);
    }

    @Override
    public void sendSecurityTestEvent(SecurityTestEvent securityTestEvent) {
        analyticsEventsObservable.add(securityTestEvent);
    }
    // Private Methods************************************************************************************************

    private void subscribeToEventsQueue() {
        // Every queued event goes through this one subscription: enrich on backgroundScheduler,
        // then send. flatMap may reorder events whose user-info lookups finish at different times.
        // A failed user-info lookup is logged through onError and drops only that event.
        analyticsEventsObservable.getObservable()
                .observeOn(backgroundScheduler)
                .flatMap(new Func1<AnalyticsEvent, Observable<AnalyticsEvent>>() {
                    @Override
                    public Observable<AnalyticsEvent> call(AnalyticsEvent analyticsEvent) {
                        // These three steps run for every event, whether or not the app is
                        // configured.
                        addDeviceParameters(analyticsEvent);
                        addNotificationChannelsParameter(analyticsEvent);
                        addFeatureFlagsEnabledParameter(analyticsEvent);
                        // If the app is not configured, the event goes on with only the fields set
                        // above. onErrorResumeNext keeps a lookup error inside this one inner
                        // Observable. Without it, the error would reach the outer subscription's
                        // onError and end the subscription, stopping all later events.
                        return masterApp.get().isConfigured()
                                ? addUserInfoToEvent(analyticsEvent).doOnError(onError).onErrorResumeNext(Observable.<AnalyticsEvent>empty())
                                : Observable.just(analyticsEvent);
                    }
                })
                .subscribe(new Action1<AnalyticsEvent>() {
                    @Override
                    public void call(AnalyticsEvent analyticsEvent) {
                        // Under RxJava 1 rules, an exception thrown here reaches onError and
                        // unsubscribes, so no later queued event would be sent.
                        analyticsManager.get().sendEvent(analyticsEvent);
                    }
                }, onError);


    }

    /**
     * Checks every FeatureFlag constant, passes the enabled ones to toCommaSeparated, and stores
     * the resulting string on the device object.
     */
    private void addFeatureFlagsEnabledParameter(AnalyticsEvent event) {
        List<FeatureFlag> featureFlags = Arrays.asList(FeatureFlag.values());
        String enabledFlags = ListExtensionsKt.toCommaSeparated(featureFlagRepository.get()
                .getAllEnabledFeatureFlags(featureFlags));
        event.getEventDTO().getObjects().getDevice().setEnabledFeatureFlags(enabledFlags);
    }

    private void addNotificationChannelsParameter(AnalyticsEvent event) {

        // Notification channels exist only from API 26 (VERSION_CODES.O). On older versions, all
        // six channel priorities are left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each channel id is looked up on its own, so any further channel needs its own lookup
            // and setter here to be reported.
            event.getEventDTO().getObjects().getDevice().getNotificationChannels()
                    .setChannelPriorityApprovalRequest(notificationHelper.get()
                            .getCurrentChannelPriority("APPROVAL_REQUEST_CHANNEL"));

            event.getEventDTO().getObjects().getDevice().getNotificationChannels()
                    .setChannelPriorityNewDeviceRequest(notificationHelper.get()
                            .getCurrentChannelPriority("NEW_DEVICE_REQUEST_CHANNEL"));

            event.getEventDTO().getObjects().getDevice().getNotificationChannels()
                    .setChannelPriorityDevices(notificationHelper.get()
                            .getCurrentChannelPriority("DEVICES_CHANNEL"));

            event.getEventDTO().getObjects().getDevice().getNotificationChannels()
                    .setChannelPriorityTokens(notificationHelper.get()
                            .getCurrentChannelPriority("TOKENS_CHANNEL"));

            event.getEventDTO().getObjects().getDevice().getNotificationChannels()
                    .setChannelPrioritySupport(notificationHelper.get()
                            .getCurrentChannelPriority("SUPPORT_CHANNEL"));

            event.getEventDTO().getObjects().getDevice().getNotificationChannels()
                    .setChannelPriorityMessage(notificationHelper.get()
                            .getCurrentChannelPriority("MESSAGE_CHANNEL"));
        }

    }

    private void addDeviceParameters(AnalyticsEvent analyticsEvent) {
        // add device informative fields
        DeviceInfo deviceInfo = deviceInfoProvider.get().getDeviceInfo();
        analyticsEvent.getEventDTO().getObjects().getDevice().setDeviceAnonymousId(deviceInfo.getDeviceAnonymousId());
        analyticsEvent.getEventDTO().getObjects().getDevice().setType(deviceInfo.getDeviceType());
        // Every event's request id is set to the DeviceInfo session id, not to a per-event value.
        analyticsEvent.getEventDTO().getRequest().setId(deviceInfo.getSessionId());
    }

    private Observable<AnalyticsEvent> addUserInfoToEvent(AnalyticsEvent analyticsEvent) {

        AccountApi api = usersApi.get();
        UserInfoStorage storage = userInfoStorage.get();
        // The user id goes to the user-info source as apiKey, and it is read again inside the zip
        // function, so those later reads see its value at that time.
        String apiKey = userIdProvider.get().getId();
        MasterApp masterApp = this.masterApp.get();

        // zip waits for one item from each of the four sources and then calls the function once.
        // If any source errors, the whole result errors. If any source completes without an item,
        // nothing is emitted and this event is skipped without a log.
        return Observable.zip(Sources.getUserInfoObservable(api, storage, apiKey, MasterApp.getDeviceId()),
                Sources.getAccountInfoObservable(tokensCollection.get()),
                Sources.getDevicesCollectionObservable(devicesCollection.get()),
                Sources.getAuthenticationLogToken(analyticsTokenManager.get()),
                new Func4<UserInfo,
                        Map<String, Integer>,
                        DevicesCollection,
                        AuthenticationLogToken, AnalyticsEvent>() {
                    @Override
                    public AnalyticsEvent call(UserInfo userInfo,
                                               Map<String, Integer> accountInfo,
                                               DevicesCollection deviceInfo,
                                               AuthenticationLogToken analyticsToken) {

                        // Adding authentication log token
                        if (analyticsToken != null && !TextUtils.isEmpty(analyticsToken.getToken())) {
                            analyticsEvent.getEventDTO().getExtra().put("authentication_log_token", analyticsToken.getToken());
                        }

                        if (userInfo != null){
                            addUserInfo(analyticsEvent, userInfo);
                        }

                        // The Authy id and the backups flag are set only when a user id exists.
                        // With an empty id, both fields stay unset.
                        if (!TextUtils.isEmpty(userIdProvider.get().getId())) {
                            analyticsEvent.getEventDTO().getObjects().getUser().setAuthyId(userIdProvider.get().getId());
                            BackupManager manager = backupManager.get();
                            analyticsEvent.getEventDTO().getObjects().getDevice().setBackupsEnabled(manager.isEnabled());
                        }

                        // Adding info if device information exists
                        if (deviceInfo != null) {
                            addDeviceInfo(analyticsEvent, deviceInfo);
                        }

                        // Builds four angle-bracketed parts: the event's product, a fixed app
                        // version string, the Android SDK level and the JVM os.arch property.
                        String userAgent = String.format(
                                "<%s> <app_version_%s> <os_version_%s> <processor_architecture_%s>",
                                analyticsEvent.getEventDTO().getProduct(),
                                "1.3.0",
                                String.valueOf(Build.VERSION.SDK_INT),
                                System.getProperty("os.arch")
                        );
                        // Set on every event that takes this path, even when all four sources
                        // delivered null.
                        analyticsEvent.getEventDTO().getObjects().getDevice().setUserAgent(userAgent);

                        // Adding info if account information exists
                        if (accountInfo != null) {
                            addAccountInfo(analyticsEvent, accountInfo);
                        }
                        return analyticsEvent;
                    }
                });
    }

    private void addAccountInfo(AnalyticsEvent analyticsEvent, Map<String, Integer> accountInfo) {
        // Each count is copied only if its key is present, so absent keys leave the field
        // untouched. For example, a map holding only number_of_accounts=3 sets numberOfAccounts to
        // 3 on the user object and nothing else. Two counts go to the user object and two to the
        // device object.
        Integer numTotalTokens = accountInfo.get("number_of_authy_accounts");
        if (numTotalTokens != null) {
            analyticsEvent.getEventDTO().getObjects().getUser().setNumberOfAuthyAccounts(numTotalTokens);
        }

        Integer numTotalAuthenticatorTokens = accountInfo.get("number_of_authenticator_accounts");
        if (numTotalAuthenticatorTokens != null) {
            analyticsEvent.getEventDTO().getObjects().getDevice().setNumberOfAuthenticatorAccounts(numTotalAuthenticatorTokens);
        }

        Integer totalNumberOfAccounts = accountInfo.get("number_of_accounts");
        if (totalNumberOfAccounts != null) {
            analyticsEvent.getEventDTO().getObjects().getUser().setNumberOfAccounts(totalNumberOfAccounts);
        }

        Integer visibleAccounts = accountInfo.get("number_of_visible_accounts");
        if (visibleAccounts != null) {
            analyticsEvent.getEventDTO().getObjects().getDevice().setNumberOfVisibleAccounts(visibleAccounts);
        }
    }

    private void addDeviceInfo(AnalyticsEvent analyticsEvent, DevicesCollection deviceInfo) {
        if (deviceInfo.getCurrent() != null) {
            // The current device's numeric id is stored as its decimal string.
            analyticsEvent.getEventDTO().getObjects().getDevice().setId(Integer.toString(deviceInfo.getCurrent().getId()));
        }

        if (deviceInfo.getOther() != null) {
            // The device count is the size of getOther() alone, without adding getCurrent().
            analyticsEvent.getEventDTO().getObjects().getUser().setNumberOfDevices(deviceInfo.getOther().size());
        }
    }

    private void addUserInfo(AnalyticsEvent analyticsEvent, UserInfo userInfo) {
        // The country code is copied only when non-empty, but the multidevice flag is always set
        // from userInfo.
        if (!TextUtils.isEmpty(userInfo.getCountryCode())) {
            analyticsEvent.getEventDTO().getObjects().getUser().setCountryCode(userInfo.getCountryCode());
        }

        analyticsEvent.getEventDTO().getObjects().getDevice().setMultidevice(userInfo.isDevicesEnabled());
    }


    private boolean isFingerprintScannerAvailable() {
        return appProtectionRepository.get().isBiometricSupported();
    }

    public static AnalyticsController get(Context context) {
        // Only the first call creates the instance. That call's Context is the one used for
        // injection, and later Context arguments are ignored.
        if (instance == null) {
            instance = new AnalyticsControllerImpl(context);
        }

        return instance;
    }

    /**
     * Logs and reports the failure. It runs for each failed user-info lookup, which drops only
     * that event.
     */
    private Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // The same handler serves both the per-event lookup failures and the outer
            // subscription, so every error it receives is logged and also passed to
            // Log.logException.
            Log.e(AnalyticsControllerImpl.class, "Unable to send event ", throwable);
            Log.logException(throwable);
        }
    };

}
