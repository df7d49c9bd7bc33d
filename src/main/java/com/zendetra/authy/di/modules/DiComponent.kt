/*
 * Declares the application-wide Dagger graph, a singleton-scoped component assembled from twelve
 * modules. It exposes three kinds of entry: the multibound set of activity lifecycle callbacks,
 * entry points for seven module-based subcomponents and four factory-created ones, and
 * members-injection methods for activities, fragments, services, workers, views and model classes.
 * ComponentBuilder reaches the subcomponents by passing in a new module per call, while objects
 * created outside Dagger call their matching inject overload to get their fields. Bindings scoped
 * @Singleton are created once per component instance and are shared with every subcomponent
 * derived from it.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.Authy
import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.activities.PinActivity
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.activities.UnlockWidgetActivity
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity
import com.zendetra.authy.activities.registration.RegistrationActivity
import com.zendetra.authy.activities.settings.AccountsFragment
import com.zendetra.authy.activities.settings.ChangeEmailActivity
import com.zendetra.authy.activities.settings.ChangePhoneActivity
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity
import com.zendetra.authy.activities.settings.DeviceDetailsFragment
import com.zendetra.authy.activities.settings.DevicesFragment
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.activities.settings.UserInfoFragment
import com.zendetra.authy.api.NetworkModule
import com.zendetra.authy.app_protection.di.LockComponent
import com.zendetra.authy.app_protection.di.LockModule
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorComponent
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptComponent
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule
import com.zendetra.authy.apps.config.di.ConfigModule
import com.zendetra.authy.feature_flags.view.FeatureFlagTestActivity
import com.zendetra.authy.models.AuthenticatorAssetData
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.AuthyAssetData
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.AuthyTokensFactory
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.MasterTokenChecker
import com.zendetra.authy.models.RegistrationProcess
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.push.AddDeviceMatcher
import com.zendetra.authy.models.push.FetchApprovalRequestsTask
import com.zendetra.authy.models.push.messaging.AlertMessageHandler
import com.zendetra.authy.models.routingRules.RegistrationRule
import com.zendetra.authy.models.tasks.AuthySyncTask
import com.zendetra.authy.models.tasks.SyncAssetsTask
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.presentation.countries.di.CountrySelectorComponent
import com.zendetra.authy.presentation.token.di.TokenComponent
import com.zendetra.authy.presentation.user.registration.di.RegistrationComponent
import com.zendetra.authy.presentation.user.verification.di.UserVerificationComponent
import com.zendetra.authy.receivers.PushNotificationReceiver
import com.zendetra.authy.report_token.di.ReportTokenComponent
import com.zendetra.authy.report_token.di.ReportTokenModule
import com.zendetra.authy.scan.di.ScanComponent
import com.zendetra.authy.scan.di.ScanModule
import com.zendetra.authy.services.FetchTransactionsService
import com.zendetra.authy.services.FirebasePushNotificationService
import com.zendetra.authy.services.OneTouchRegistrationService
import com.zendetra.authy.services.SyncAssetService
import com.zendetra.authy.services.TimeSyncService
import com.zendetra.authy.storage.TokensStorage
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadComponent
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule
import com.zendetra.authy.ui.adapters.TransactionsAdapter
import com.zendetra.authy.ui.common.LinkButton
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder
import com.zendetra.authy.user.di.UserModule
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.widget.AuthyWidgetProvider
import com.zendetra.authy.widget.AuthyWidgetService
import com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker
import com.zendetra.authy.workers.TokensSyncWorker

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidModule::class,
        BusModule::class,
        ModelsModule::class,
        TokensModule::class,
        ApiModule::class,
        GsonModule::class,
        PushAuthenticationModule::class,
        ConfigModule::class,
        AnalyticsModule::class,
        SecurityModule::class,
        UserModule::class,
        NetworkModule::class
    ]
)
/**
 * Only the methods declared here can be reached from outside the graph; every other binding stays
 * internal and is visible only to other bindings and to subcomponents.
 */
interface DiComponent {

    fun activityLifecycleCallbacks(): Set<@JvmSuppressWildcards ActivityLifecycleCallbacks>

    /**
     * Returns a factory rather than a ready subcomponent, so each caller creates its own child
     * graph through it. ComponentBuilder forwards this and the next three factories unchanged.
     */
    fun countrySelectorComponent(): CountrySelectorComponent.Factory

    fun registrationComponent(): RegistrationComponent.Factory

    fun userVerificationComponent(): UserVerificationComponent.Factory

    fun tokenComponent(): TokenComponent.Factory

    /**
     * Each plus overload is chosen by the type of its module argument. It returns a new child
     * component that sees every binding of this graph plus those of the given module. Passing the
     * module in lets it carry runtime arguments, such as the Context that ComponentBuilder
     * supplies to most of these; LockModule and ReportTokenModule are built without arguments.
     */
    fun plus(lockModule: LockModule): LockComponent

    fun plus(addAuthenticatorModule: AddAuthenticatorModule): AddAuthenticatorComponent

    fun plus(decryptModule: DecryptModule): DecryptComponent

    fun plus(reportTokenModule: ReportTokenModule): ReportTokenComponent

    fun plus(scanModule: ScanModule): ScanComponent

    fun plus(scanTransactionPayloadModule: ScanTransactionPayloadModule): ScanTransactionPayloadComponent

    fun plus(showTransactionalOtpModule: ShowTransactionalOtpModule): ShowTransactionalOtpComponent

    fun inject(authy: Authy)
    fun inject(changePinActivity: ChangePinActivity)
    fun inject(confirmNewDeviceActivity: ConfirmNewDeviceActivity)
    fun inject(initializationActivity: InitializationActivity)
    fun inject(pinActivity: PinActivity)
    fun inject(tokensActivity: TokensActivity)
    fun inject(unlockWidgetActivity: UnlockWidgetActivity)
    /**
     * Every activity and fragment in this block gets its fields only when it calls its own
     * overload; until then, its injected members hold no values.
     */
    fun inject(changeBackupPasswordActivity: ChangeBackupPasswordActivity)
    fun inject(transactionShowActivity: TransactionShowActivity)
    fun inject(transactionsListActivity: TransactionsListActivity)
    fun inject(openTokenFilterActivity: OpenTokenFilterActivity)
    fun inject(pinRegistrationFilterActivity: PinRegistrationFilterActivity)
    fun inject(registrationActivity: RegistrationActivity)
    fun inject(accountsFragment: AccountsFragment)
    fun inject(changeEmailActivity: ChangeEmailActivity)
    fun inject(changePhoneActivity: ChangePhoneActivity)
    fun inject(confirmChangePhoneActivity: ConfirmChangePhoneActivity)
    fun inject(deviceDetailsFragment: DeviceDetailsFragment)
    fun inject(devicesFragment: DevicesFragment)
    fun inject(protectionPinConfigActivity: ProtectionPinConfigActivity)
    fun inject(settingsActivity: SettingsActivity)
    fun inject(userInfoFragment: UserInfoFragment)
    fun inject(featureFlagTestActivity: FeatureFlagTestActivity)

    /**
     * Model, task and collection types are injected the same way. Whoever creates one must call
     * the matching overload before the object reads its injected members.
     */
    fun inject(authenticatorAssetData: AuthenticatorAssetData)
    fun inject(authenticatorToken: AuthenticatorToken)
    fun inject(authyAssetData: AuthyAssetData)
    /**
     * A nested type such as this factory needs an overload of its own, because injecting the
     * enclosing class does not reach it.
     */
    fun inject(authyDataProviderFactory: AuthyDataProvider.Factory)
    fun inject(authyTokensFactory: AuthyTokensFactory)
    fun inject(devicesCollection: DevicesCollection)
    fun inject(masterTokenChecker: MasterTokenChecker)
    fun inject(registrationProcess: RegistrationProcess)
    fun inject(analyticsControllerImpl: AnalyticsControllerImpl)
    fun inject(authyToken: AuthyToken)
    fun inject(addDeviceMatcher: AddDeviceMatcher)
    fun inject(fetchApprovalRequestsTask: FetchApprovalRequestsTask)
    fun inject(alertMessageHandler: AlertMessageHandler)
    fun inject(registrationRule: RegistrationRule)
    fun inject(authySyncTask: AuthySyncTask)
    fun inject(syncAssetsTask: SyncAssetsTask)
    fun inject(syncAuthenticatorAssetsTask: SyncAuthenticatorAssetsTask)
    fun inject(tokensCollection: TokensCollection)
    /**
     * Android, not Dagger, creates receivers and services, so nothing is injected into them until
     * they call their overload themselves.
     */
    fun inject(pushNotificationReceiver: PushNotificationReceiver)
    fun inject(fetchTransactionsService: FetchTransactionsService)
    fun inject(firebasePushNotificationService: FirebasePushNotificationService)
    fun inject(oneTouchRegistrationService: OneTouchRegistrationService)
    fun inject(syncAssetService: SyncAssetService)
    fun inject(timeSyncService: TimeSyncService)
    fun inject(tokensStorage: TokensStorage)
    /**
     * Adapters, views, dialogs and view holders are built by UI code, so each depends on its
     * creator or itself to call inject after construction.
     */
    fun inject(transactionsAdapter: TransactionsAdapter)
    fun inject(linkButton: LinkButton)
    fun inject(rememberBackupsPasswordDialog: RememberBackupsPasswordDialog)
    fun inject(transactionsTab: TransactionsTab)
    fun inject(noAccountsViewHolder: NoAccountsViewHolder)
    fun inject(authyAssetsManager: AuthyAssetsManager)
    fun inject(authyWidgetProvider: AuthyWidgetProvider)
    /**
     * The widget's nested factory is listed separately from AuthyWidgetService for the same reason
     * as the nested data provider factory above.
     */
    fun inject(appRemoteViewsServiceFactory: AuthyWidgetService.AppRemoteViewsServiceFactory)
    fun inject(authyWidgetService: AuthyWidgetService)
    fun inject(authenticatorAppsUploaderWorker: AuthenticatorAppsUploaderWorker)
    fun inject(tokensSyncWorker: TokensSyncWorker)
}
