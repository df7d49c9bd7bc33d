/*
 * Builds and holds the app-wide Dagger object graph. A Builder collects module instances, the
 * constructor wires Provider fields in initialize, and each inject method fills the fields of an
 * Android class or model object from that graph. Providers wrapped in DoubleCheck act as
 * singletons for the life of this component, while private helper methods rebuild their object on
 * every call, so consumers share the former and each get their own copy of the latter. Nested
 * classes implement child components that keep a reference to this one to reach its singletons.
 * The Builder must be given an AndroidModule before build.
 */
package com.zendetra.authy.di.modules;

import android.app.NotificationManager;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.zendetra.authy.Authy;
import com.zendetra.authy.Authy_MembersInjector;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.ChangePinActivity_MembersInjector;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity_MembersInjector;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.activities.InitializationActivity_MembersInjector;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.activities.PinParentActivity_MembersInjector;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.activities.TokensActivity_MembersInjector;
import com.zendetra.authy.activities.UnlockWidgetActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity_MembersInjector;
import com.zendetra.authy.activities.hit.TransactionShowActivity;
import com.zendetra.authy.activities.hit.TransactionShowActivity_MembersInjector;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.activities.hit.TransactionsListActivity_MembersInjector;
import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks;
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity;
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity_MembersInjector;
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity;
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity_MembersInjector;
import com.zendetra.authy.activities.registration.RegistrationActivity;
import com.zendetra.authy.activities.registration.RegistrationActivity_MembersInjector;
import com.zendetra.authy.activities.settings.AccountsFragment;
import com.zendetra.authy.activities.settings.AccountsFragment_MembersInjector;
import com.zendetra.authy.activities.settings.ChangeEmailActivity;
import com.zendetra.authy.activities.settings.ChangeEmailActivity_MembersInjector;
import com.zendetra.authy.activities.settings.ChangePhoneActivity;
import com.zendetra.authy.activities.settings.ChangePhoneActivity_MembersInjector;
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity;
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity_MembersInjector;
import com.zendetra.authy.activities.settings.DeviceDetailsFragment;
import com.zendetra.authy.activities.settings.DeviceDetailsFragment_MembersInjector;
import com.zendetra.authy.activities.settings.DevicesFragment;
import com.zendetra.authy.activities.settings.DevicesFragment_MembersInjector;
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity;
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity_MembersInjector;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.activities.settings.SettingsActivity_MembersInjector;
import com.zendetra.authy.activities.settings.UserInfoFragment;
import com.zendetra.authy.activities.settings.UserInfoFragment_MembersInjector;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.NetworkModule;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.api.apis.UserRegistrationApi;
import com.zendetra.authy.api.apis.UserVerificationApi;
import com.zendetra.authy.app_protection.ConcreteCountDownProvider;
import com.zendetra.authy.app_protection.CountDownProvider;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.app_protection.LockManagerAdapter;
import com.zendetra.authy.app_protection.LockManagerAdapter_MembersInjector;
import com.zendetra.authy.app_protection.di.LockComponent;
import com.zendetra.authy.app_protection.di.LockModule;
import com.zendetra.authy.app_protection.di.LockModule_ProvidesCountDownProviderFactory;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.app_review.AppReviewAdapter;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorComponent;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule_ProvidesInteractorFactory;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule_ProvidesRouterFactory;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity;
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity;
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity_MembersInjector;
import com.zendetra.authy.apps.authenticator.add.view.SetupAuthenticatorActivity_MembersInjector;
import com.zendetra.authy.apps.authenticator.backup.AuthenticatorAppsUploader;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptComponent;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule_ProvidesInteractorFactory;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule_ProvidesRouterFactory;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract;
import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity_MembersInjector;
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule;
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule_ProvidesRepositoryFactory;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsNetworkDataSource;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule_ProvidesAppsLocalDataSourceFactory;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule_ProvidesRepositoryFactory;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;
import com.zendetra.authy.apps.config.api.ConfigApi;
import com.zendetra.authy.apps.config.datasource.AssetDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigApiDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource;
import com.zendetra.authy.apps.config.di.ConfigModule;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigApiFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigLocalDatasourceFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.apps.config.loader.cache.ConfigCache;
import com.zendetra.authy.apps.config.loader.cache.LogoCache;
import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;
import com.zendetra.authy.apps.config.repository.ConfigRepository;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;
import com.zendetra.authy.base_mvi.di.ViewModelFactory;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;
import com.zendetra.authy.data.countries.repository.CountriesRepository;
import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource;
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver;
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper;
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository;
import com.zendetra.authy.di.DispatcherModule;
import com.zendetra.authy.di.DispatcherModule_ProvidesBackgroundDispatcherFactory;
import com.zendetra.authy.di.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zendetra.authy.domain.countries.use_case.CountriesUseCase;
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase;
import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.feature_flags.presenter.FeatureFlagTestPresenter;
import com.zendetra.authy.feature_flags.repository.FeatureFlagProvider;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository_Factory;
import com.zendetra.authy.feature_flags.view.FeatureFlagTestActivity;
import com.zendetra.authy.feature_flags.view.FeatureFlagTestActivity_MembersInjector;
import com.zendetra.authy.models.AuthenticatorAssetData;
import com.zendetra.authy.models.AuthenticatorAssetData_MembersInjector;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthenticatorToken_MembersInjector;
import com.zendetra.authy.models.AuthyAssetData;
import com.zendetra.authy.models.AuthyAssetData_MembersInjector;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.AuthyDataProvider_Factory_MembersInjector;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.DevicesCollection_MembersInjector;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.MasterTokenChecker;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.RegistrationProcess_MembersInjector;
import com.zendetra.authy.models.RegistrationState;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl_MembersInjector;
import com.zendetra.authy.models.analytics.AnalyticsManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.AuthyToken_MembersInjector;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.push.AddDeviceMatcher;
import com.zendetra.authy.models.push.AddDeviceMatcher_MembersInjector;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask_MembersInjector;
import com.zendetra.authy.models.push.messaging.AlertMessageHandler;
import com.zendetra.authy.models.routingRules.RegistrationRule;
import com.zendetra.authy.models.tasks.AuthySyncTask;
import com.zendetra.authy.models.tasks.AuthySyncTask_MembersInjector;
import com.zendetra.authy.models.tasks.SyncAssetsTask;
import com.zendetra.authy.models.tasks.SyncAssetsTask_MembersInjector;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask_MembersInjector;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.AbstractToken_MembersInjector;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensCollection_MembersInjector;
import com.zendetra.authy.models.tokens.TokensComparator;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.models.verification.VerificationTokenManager;
import com.zendetra.authy.presentation.countries.di.CountrySelectorComponent;
import com.zendetra.authy.presentation.countries.di.CountrySelectorModule_ProvideCountriesLocalDataSourceFactory;
import com.zendetra.authy.presentation.countries.di.CountrySelectorModule_ProvideCountriesRepositoryFactory;
import com.zendetra.authy.presentation.countries.di.CountrySelectorModule_ProvideCountriesUseCaseFactory;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorStateMachine;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorStateMachine_Factory;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewModel;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewModel_Factory;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewStateReducer;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewStateReducer_Factory;
import com.zendetra.authy.presentation.countries.processor.CountrySelectorActionProcessor;
import com.zendetra.authy.presentation.countries.processor.CountrySelectorActionProcessor_Factory;
import com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment;
import com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment_MembersInjector;
import com.zendetra.authy.presentation.token.di.TokenComponent;
import com.zendetra.authy.presentation.user.registration.di.RegistrationComponent;
import com.zendetra.authy.presentation.user.registration.di.RegistrationModule_ProvideHintManagerFactory;
import com.zendetra.authy.presentation.user.registration.di.RegistrationModule_ProvideRegistrationApiFactory;
import com.zendetra.authy.presentation.user.registration.di.RegistrationModule_ProvideRegistrationUseCaseFactory;
import com.zendetra.authy.presentation.user.registration.di.RegistrationModule_ProvideUserNetworkDataSourceFactory;
import com.zendetra.authy.presentation.user.registration.di.RegistrationModule_ProvideUserRepositoryFactory;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailStateMachine;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailStateMachine_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewStateReducer;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewStateReducer_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.processor.RegistrationInputEmailActionProcessor;
import com.zendetra.authy.presentation.user.registration.input_email.processor.RegistrationInputEmailActionProcessor_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment;
import com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment_MembersInjector;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberStateMachine;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberStateMachine_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewStateReducer;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewStateReducer_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.processor.RegistrationInputPhoneNumberActionProcessor;
import com.zendetra.authy.presentation.user.registration.input_phone_number.processor.RegistrationInputPhoneNumberActionProcessor_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment;
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment_MembersInjector;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationComponent;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideTwilioVerificationHelperFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideUserVerificationApiFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideUserVerificationRepositoryFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideUserVerificationUseCaseFactory;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessStateMachine;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessStateMachine_Factory;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel_Factory;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel_Factory_Impl;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewState;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewStateReducer;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewStateReducer_Factory;
import com.zendetra.authy.presentation.user.verification.verification_process.processor.UserVerificationProcessActionProcessor;
import com.zendetra.authy.presentation.user.verification.verification_process.processor.UserVerificationProcessActionProcessor_Factory;
import com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment;
import com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment_MembersInjector;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorStateMachine;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorStateMachine_Factory;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel_Factory;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel_Factory_Impl;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewStateReducer;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewStateReducer_Factory;
import com.zendetra.authy.presentation.user.verification.verification_selector.processor.UserVerificationSelectorActionProcessor;
import com.zendetra.authy.presentation.user.verification.verification_selector.processor.UserVerificationSelectorActionProcessor_Factory;
import com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment;
import com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment_MembersInjector;
import com.zendetra.authy.receivers.PushNotificationReceiver;
import com.zendetra.authy.receivers.PushNotificationReceiver_MembersInjector;
import com.zendetra.authy.report_token.ReportTokenContracts;
import com.zendetra.authy.report_token.di.ReportTokenComponent;
import com.zendetra.authy.report_token.di.ReportTokenModule;
import com.zendetra.authy.report_token.di.ReportTokenModule_ProvidesInteractorFactory;
import com.zendetra.authy.report_token.di.ReportTokenModule_ProvidesPresenterFactory;
import com.zendetra.authy.report_token.interactor.ReportTokenInteractor;
import com.zendetra.authy.report_token.presenter.ReportTokenPresenter;
import com.zendetra.authy.report_token.view.ReportTokenActivity;
import com.zendetra.authy.report_token.view.ReportTokenActivity_MembersInjector;
import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.di.CamModule;
import com.zendetra.authy.scan.di.CamModule_ProvidesPermissionsHelperFactory;
import com.zendetra.authy.scan.di.CamModule_ProvidesQRScannerFactory;
import com.zendetra.authy.scan.di.ScanComponent;
import com.zendetra.authy.scan.di.ScanModule;
import com.zendetra.authy.scan.di.ScanModule_ProvidesInteractorFactory;
import com.zendetra.authy.scan.di.ScanModule_ProvidesPresenterFactory;
import com.zendetra.authy.scan.di.ScanModule_ProvidesRouterFactory;
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper;
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper;
import com.zendetra.authy.scan.interactor.ScanInteractor;
import com.zendetra.authy.scan.presenter.ScanPresenter;
import com.zendetra.authy.scan.view.ScanActivity;
import com.zendetra.authy.scan.view.ScanActivity_MembersInjector;
import com.zendetra.authy.services.AsyncTaskService_MembersInjector;
import com.zendetra.authy.services.FetchTransactionsService;
import com.zendetra.authy.services.FetchTransactionsService_MembersInjector;
import com.zendetra.authy.services.FirebasePushNotificationService;
import com.zendetra.authy.services.FirebasePushNotificationService_MembersInjector;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.services.OneTouchRegistrationService_MembersInjector;
import com.zendetra.authy.services.SyncAssetService;
import com.zendetra.authy.services.SyncAssetService_MembersInjector;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.services.TimeSyncService_MembersInjector;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.DevicesStorage;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.PushTokenStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper;
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadComponent;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesInteractorFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesPresenterFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesRouterFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesUriParserFactory;
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor;
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity_MembersInjector;
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesInteractorFactory;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesPresenterFactory;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesRouterFactory;
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor;
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadHmacMessageGenerator;
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity;
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity_MembersInjector;
import com.zendetra.authy.ui.adapters.TransactionsAdapter;
import com.zendetra.authy.ui.adapters.TransactionsAdapter_MembersInjector;
import com.zendetra.authy.ui.common.LinkButton;
import com.zendetra.authy.ui.common.LinkButton_MembersInjector;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog_MembersInjector;
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder_MembersInjector;
import com.zendetra.authy.user.di.UserModule;
import com.zendetra.authy.user.di.UserModule_ProvidesFactorRepositoryFactory;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.AuthyAssetsManager_MembersInjector;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.Countdown_Factory;
import com.zendetra.authy.util.CryptoHelper2_Factory;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.DeviceHelper2_Factory;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.HintManager;
import com.zendetra.authy.util.HmacGenerator;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.NetworkConnectionHelper;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.util.NotificationHelper_Factory;
import com.zendetra.authy.util.PushTokenRegister;
import com.zendetra.authy.util.StringUriParser;
import com.zendetra.authy.util.UriParser;
import com.zendetra.authy.widget.AbstractAuthyWidgetProvider_MembersInjector;
import com.zendetra.authy.widget.AuthyWidgetProvider;
import com.zendetra.authy.widget.AuthyWidgetProvider_MembersInjector;
import com.zendetra.authy.widget.AuthyWidgetService;
import com.zendetra.authy.widget.AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector;
import com.zendetra.authy.workers.AppsWorker;
import com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker;
import com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker_MembersInjector;
import com.zendetra.authy.workers.TokensSyncWorker;
import com.zendetra.authy.workers.TokensSyncWorker_MembersInjector;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;
import com.zendetra.onetouch.OneTouch;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.twilio.verification.TwilioVerification;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Instances come only from Builder.build because the constructor is private. All singleton scoping
 * below is per instance of this class, so two components built from two builders would hold two
 * separate sets of singletons, including separate event buses and token collections.
 */
public final class DaggerDiComponent implements DiComponent {
  /**
   * Self reference handed to every child component and child factory so they can read this
   * component's provider fields, its module fields and its private helper methods, which the
   * nested classes may reach because they are members of this class.
   */
  private final DaggerDiComponent diComponent = this;

  /**
   * Only the modules that private helper methods or child components call after construction are
   * kept as fields; the bus, api, tokens, gson and push authentication modules are consumed inside
   * initialize and stay reachable only through the factories created there.
   */
  private final UserModule userModule;

  private final AndroidModule androidModule;

  private final ModelsModule modelsModule;

  private final DispatcherModule dispatcherModule;

  private final ConfigModule configModule;

  private final AnalyticsModule analyticsModule;

  private final SecurityModule securityModule;

  /**
   * Unscoped, so each get() asks AndroidModule again. Nearly every other provider takes this one
   * as input, which is why initialize assigns it before anything else.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Single OkHttpClient for this component, reused by the ApiContainer, the OneTouch instance,
   * each ConfigApi and the registration and verification child components.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  /**
   * One Bus for the whole component; because activities, services, fragments and collections all
   * receive this same instance, an event posted by one of them reaches subscribers registered by
   * any other.
   */
  private Provider<Bus> provideEventBusProvider;

  private Provider<AuthyAssetsManager> providesAssetsManagerProvider;

  /**
   * Unscoped: each get() asks ModelsModule again. LockManager receives this provider itself, and
   * AnalyticsControllerImpl receives it through DoubleCheck.lazy, which fixes the first result for
   * that controller.
   */
  private Provider<AppProtectionRepository> providesAppProtectionRepositoryProvider;

  /**
   * Unscoped: each get() wraps a freshly provided flag list in a new FeatureFlagRepository. It is
   * handed as a provider to LockManager, AnalyticsControllerImpl and the user verification
   * selector view model.
   */
  private Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private Provider<List<FeatureFlagProvider>> providesFeatureFlagsProvider;

  private Provider<FirebaseAnalyticsController> providesFirebaseAnalyticsProvider;

  /**
   * LockManager singleton shared by the tokens collection, the security lifecycle callbacks, every
   * PIN screen and several activities, so a lock state set in one place is seen by all of them.
   */
  private Provider<LockManager> providesLockManagerProvider;

  /**
   * TokensCollection singleton built by ModelsModule from the context and the LockManager; its
   * injectable members are filled separately when some code calls inject(TokensCollection).
   */
  private Provider<TokensCollection> providesTokensCollectionProvider;

  /**
   * The field name and the provided type differ: this holds the TransactionManager singleton,
   * which the injectors below store in members named txManager.
   */
  private Provider<TransactionManager> providesAccountsCollectionProvider;

  private Provider<OneTouchAccountCollection> providesOneTouchAccountCollectionProvider;

  private Provider<OneTouch> providesOneTouchProvider;

  private Provider<DeviceIdProvider> providesDeviceIdProvider;

  /**
   * OTBridge singleton built from both the OneTouch account collection and the tokens collection
   * providers, so both must exist before it in initialize.
   */
  private Provider<OTBridge> providesOTBridgeProvider;

  /**
   * AnalyticsController singleton built from the context alone. Most consumers receive it
   * directly; TokensCollection and AuthyDataProvider.Factory receive it through a Lazy so their
   * injection does not build it.
   */
  private Provider<AnalyticsController> provAnalyticsControllerProvider;

  /**
   * Unscoped: every get() asks AndroidModule again for a NotificationManager from the current
   * context.
   */
  private Provider<NotificationManager> providesNotificationManagerProvider;

  /**
   * Unscoped: every get() constructs a new NotificationHelper from the two unscoped providers
   * above; the private notificationHelper method builds the same kind of object without going
   * through this provider.
   */
  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<FirebaseManager> providesFirebaseManagerProvider;

  /**
   * The field name and the provided type differ: this holds the BackupManager singleton used by
   * backups, token collections, activities and the data provider factory.
   */
  private Provider<BackupManager> providesAuthenticatorPasswordManagerProvider;

  private Provider<PasswordTimestampProvider> providesPasswordTimeStampStorageProvider;

  /**
   * Every API singleton in this component comes from the single ApiContainer, so all of them are
   * derived from one container built with the shared OkHttpClient.
   */
  private Provider<AppsApi> providesAppsApiProvider;

  private Provider<UserIdProvider> providesUserIdProvider;

  private Provider<TokensConfig> providesTokensConfigProvider;

  private Provider<UserInfoStorage> providesUserInfoStorageProvider;

  private Provider<PushTokenStorage> providePushTokenStorageProvider;

  private Provider<DevicesApi> providesDevicesApiProvider;

  private Provider<SyncPasswordStorage> providesSyncPasswordStorageProvider;

  private Provider<AppSettingsStorage> providesAppSettingsStorageProvider;

  private Provider<RegistrationApi> providesRegistrationApiProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<AccountApi> providesAccountApiProvider;

  private Provider<DevicesCollection> providesDevicesCollectionProvider;

  private Provider<MasterApp> provideMasterAppProvider;

  private Provider<TokensComparator> providesTokensGridComparatorProvider;

  private Provider<AbstractToken.Clock> providesClockProvider;

  private Provider<OtpGenerator> providesOtpGeneratorProvider;

  private Provider<OtpProv> providesOtpProvProvider;

  private Provider<AuthenticatorToken.TokenDecryptor> providesTokenDecryptorProvider;

  private Provider<DevicesStorage> providesDevicesStorageProvider;

  private Provider<TokensStorage> providesTokensStorageProvider;

  private Provider<AuthyTokensFactory> providesAuthyTokensFactoryProvider;

  private Provider<Comparator<Token>> providesComparatorProvider;

  private Provider<SyncApi> providesSyncApiProvider;

  /**
   * Storage for the serialised RegistrationState, kept as one instance so every
   * RegistrationProcess reads and writes the same store.
   */
  private Provider<JsonSerializerStorage<RegistrationState>> providesRegistrationStateProvider;

  private Provider<TwilioVerification> provideTwilioVerificationProvider;

  private Provider<VerificationTokenManager> provideVerificationTokenManagerProvider;

  private Provider<VerificationManager> provideVerificationManagerProvider;

  private Provider<AssetsApi> providesAssetsApiProvider;

  private Provider<AnalyticsManager> provAnalyticsManagerProvider;

  private Provider<AuthenticationLogTokenStorage> provAnalyticsTokenStorageProvider;

  private Provider<AuthenticationLogTokenManager> provAnalyticsTokenManagerProvider;

  private Provider<DeviceInfoProvider> provideDeviceInfoProvider;

  private Provider<AuthyDataVersionStorage> provideAuthyDataVersionStorageProvider;

  /**
   * The encrypted storage, key managers, API level storage and migration singletons are consumed
   * together when an AuthyDataProvider.Factory is injected.
   */
  private Provider<EncryptedStorage> provideEncryptedStorageProvider;

  private Provider<KeyPairManager> provideKeyPairManagerProvider;

  private Provider<SecretKeyManager> provideSecretKeyManagerProvider;

  private Provider<BaseApiLevelStorage> provideBaseApiLevelStorageProvider;

  private Provider<EncryptedStorageMigration> provideEncryptedStorageMigrationProvider;

  /**
   * Unscoped: each get() asks ModelsModule for a new AuthyDataProvider.Factory; the user
   * verification child receives this provider and RegistrationProcess calls the module method
   * directly.
   */
  private Provider<AuthyDataProvider.Factory> providesAuthyDataProviderFactoryProvider;

  private Provider<ApiContainer> providesApiContainerProvider;

  /**
   * Reached only from Builder.build, which has already replaced every missing optional module with
   * a default, so none of these arguments is null here except through a module class itself.
   */
  private DaggerDiComponent(AndroidModule androidModule, BusModule busModule, ModelsModule modelsModule,
      ApiModule apiModule, TokensModule tokensModule, GsonModule gsonModule,
      PushAuthenticationModule pushAuthenticationModule, ConfigModule configModule,
      DispatcherModule dispatcherModule, AnalyticsModule analyticsModule, SecurityModule securityModule,
      UserModule userModule) {
    // Fields are set before initialize runs, though initialize reads its parameters rather than
    // these fields; the fields exist for helper methods and child components called later.
    this.userModule = userModule;
    this.androidModule = androidModule;
    this.modelsModule = modelsModule;
    this.dispatcherModule = dispatcherModule;
    this.configModule = configModule;
    this.analyticsModule = analyticsModule;
    this.securityModule = securityModule;
    // Wires all provider fields once; no module method runs yet, because factories and DoubleCheck
    // wrappers defer their work until the first get().
    initialize(androidModule, busModule, modelsModule, apiModule, tokensModule, gsonModule,
        pushAuthenticationModule, configModule, dispatcherModule, analyticsModule, securityModule, userModule);
  }

  /**
   * Entry point for creating a component; the returned Builder starts with every module unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory's create captures the Provider objects passed at that moment, so a provider must
   * be assigned before any later line passes it. Moving the ApiContainer line below the AppsApi
   * line, for example, would hand a null provider to the AppsApi factory and fail when an AppsApi
   * is first requested. DoubleCheck.provider wraps a factory so its module method runs once on the
   * first get() and every later get() returns that same object.
   */
  private void initialize(final AndroidModule androidModule, final BusModule busModule,
      final ModelsModule modelsModule, final ApiModule apiModule, final TokensModule tokensModule,
      final GsonModule gsonModule, final PushAuthenticationModule pushAuthenticationModule,
      final ConfigModule configModule, final DispatcherModule dispatcherModule,
      final AnalyticsModule analyticsModule, final SecurityModule securityModule,
      final UserModule userModule) {
    // Assigned first because almost every following line passes it on; left unscoped so each
    // request asks AndroidModule afresh.
    this.providesContextProvider = AndroidModule_ProvidesContextFactory.create(androidModule);
    // The OkHttpClient needs the context; every consumer of this client is wired after it.
    this.providesOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientFactory.create(apiModule, providesContextProvider));
    // The Bus depends only on its module, so it has no ordering constraint beyond being set before
    // the transaction manager line.
    this.provideEventBusProvider = DoubleCheck.provider(BusModule_ProvideEventBusFactory.create(busModule));
    this.providesAssetsManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesAssetsManagerFactory.create(modelsModule, providesContextProvider));
    // Not wrapped in DoubleCheck, so LockManager and the analytics controller each get whatever
    // AndroidModule-independent repository ModelsModule returns per call.
    this.providesAppProtectionRepositoryProvider = ModelsModule_ProvidesAppProtectionRepositoryFactory.create(modelsModule, providesContextProvider);
    // The flag list provider must exist before the repository factory on the next line captures
    // it.
    this.providesFeatureFlagsProvider = ModelsModule_ProvidesFeatureFlagsFactory.create(modelsModule, providesContextProvider);
    this.featureFlagRepositoryProvider = FeatureFlagRepository_Factory.create(providesFeatureFlagsProvider);
    this.providesFirebaseAnalyticsProvider = DoubleCheck.provider(ModelsModule_ProvidesFirebaseAnalyticsFactory.create(modelsModule));
    // LockManager depends on four providers assigned just above (context, app protection
    // repository, feature flag repository, Firebase analytics); its factory receives the providers
    // themselves, so how often it reads them is up to that factory.
    this.providesLockManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesLockManagerFactory.create(modelsModule, providesContextProvider, providesAppProtectionRepositoryProvider, featureFlagRepositoryProvider, providesFirebaseAnalyticsProvider));
    // Placed after LockManager because the tokens collection factory captures the LockManager
    // provider.
    this.providesTokensCollectionProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensCollectionFactory.create(modelsModule, providesContextProvider, providesLockManagerProvider));
    this.providesOneTouchAccountCollectionProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory.create(pushAuthenticationModule));
    this.providesDeviceIdProvider = DoubleCheck.provider(ModelsModule_ProvidesDeviceIdProviderFactory.create(modelsModule, providesContextProvider));
    this.providesOneTouchProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesOneTouchFactory.create(pushAuthenticationModule, providesContextProvider, providesOkHttpClientProvider));
    // The TransactionManager needs the bus, the OneTouch account collection, the device id and the
    // OneTouch instance, which is why those four are assigned on the lines above it.
    this.providesAccountsCollectionProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesAccountsCollectionFactory.create(pushAuthenticationModule, providesContextProvider, provideEventBusProvider, providesOneTouchAccountCollectionProvider, providesDeviceIdProvider, providesOneTouchProvider));
    // OTBridge links the OneTouch account collection with the tokens collection, so it must follow
    // both.
    this.providesOTBridgeProvider = DoubleCheck.provider(ModelsModule_ProvidesOTBridgeFactory.create(modelsModule, providesOneTouchAccountCollectionProvider, providesTokensCollectionProvider));
    // Needs only the context, yet it must precede the Firebase manager and the storage migration,
    // which both capture this provider.
    this.provAnalyticsControllerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsControllerFactory.create(modelsModule, providesContextProvider));
    // Unscoped NotificationManager and NotificationHelper providers; the helper factory captures
    // the manager provider, so the order of these two lines matters.
    this.providesNotificationManagerProvider = AndroidModule_ProvidesNotificationManagerFactory.create(androidModule, providesContextProvider);
    this.notificationHelperProvider = NotificationHelper_Factory.create(providesContextProvider, providesNotificationManagerProvider);
    // The Firebase manager singleton captures the unscoped notification helper provider; whether
    // it keeps one helper or asks for several depends on that module method.
    this.providesFirebaseManagerProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesFirebaseManagerFactory.create(pushAuthenticationModule, providesContextProvider, provAnalyticsControllerProvider, notificationHelperProvider));
    this.providesAuthenticatorPasswordManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesAuthenticatorPasswordManagerFactory.create(modelsModule, providesContextProvider));
    this.providesPasswordTimeStampStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesPasswordTimeStampStorageFactory.create(modelsModule, providesContextProvider));
    // ApiContainer must come before every API provider below, since each of them is derived from
    // it.
    this.providesApiContainerProvider = DoubleCheck.provider(ApiModule_ProvidesApiContainerFactory.create(apiModule, providesContextProvider, providesOkHttpClientProvider));
    this.providesAppsApiProvider = DoubleCheck.provider(ApiModule_ProvidesAppsApiFactory.create(apiModule, providesApiContainerProvider));
    this.providesUserIdProvider = DoubleCheck.provider(ModelsModule_ProvidesUserIdProviderFactory.create(modelsModule, providesContextProvider));
    this.providesTokensConfigProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensConfigFactory.create(modelsModule, providesContextProvider));
    this.providesUserInfoStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesUserInfoStorageFactory.create(modelsModule, providesContextProvider));
    this.providePushTokenStorageProvider = DoubleCheck.provider(ModelsModule_ProvidePushTokenStorageFactory.create(modelsModule, providesContextProvider));
    this.providesDevicesApiProvider = DoubleCheck.provider(ApiModule_ProvidesDevicesApiFactory.create(apiModule, providesApiContainerProvider));
    this.providesSyncPasswordStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesSyncPasswordStorageFactory.create(modelsModule, providesContextProvider));
    this.providesAppSettingsStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesAppSettingsStorageFactory.create(modelsModule, providesContextProvider));
    this.providesRegistrationApiProvider = DoubleCheck.provider(ApiModule_ProvidesRegistrationApiFactory.create(apiModule, providesApiContainerProvider));
    // Gson depends only on its module; configLocalDataSource later reads this singleton.
    this.providesGsonProvider = DoubleCheck.provider(GsonModule_ProvidesGsonFactory.create(gsonModule));
    this.providesAccountApiProvider = DoubleCheck.provider(ApiModule_ProvidesAccountApiFactory.create(apiModule, providesApiContainerProvider));
    this.providesDevicesCollectionProvider = DoubleCheck.provider(ModelsModule_ProvidesDevicesCollectionFactory.create(modelsModule, providesContextProvider));
    this.provideMasterAppProvider = DoubleCheck.provider(ModelsModule_ProvideMasterAppFactory.create(modelsModule));
    this.providesTokensGridComparatorProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensGridComparatorFactory.create(modelsModule, providesContextProvider));
    // The token clock, OTP generator, OtpProv and decryptor come from TokensModule and are shared
    // by every AuthyToken and AuthenticatorToken injected, and the OTP generator also by the
    // transactional OTP child.
    this.providesClockProvider = DoubleCheck.provider(TokensModule_ProvidesClockFactory.create(tokensModule));
    this.providesOtpGeneratorProvider = DoubleCheck.provider(TokensModule_ProvidesOtpGeneratorFactory.create(tokensModule));
    this.providesOtpProvProvider = DoubleCheck.provider(TokensModule_ProvidesOtpProvFactory.create(tokensModule));
    this.providesTokenDecryptorProvider = DoubleCheck.provider(TokensModule_ProvidesTokenDecryptorFactory.create(tokensModule));
    this.providesDevicesStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesDevicesStorageFactory.create(modelsModule, providesContextProvider));
    this.providesTokensStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensStorageFactory.create(modelsModule, providesContextProvider));
    this.providesAuthyTokensFactoryProvider = DoubleCheck.provider(ModelsModule_ProvidesAuthyTokensFactoryFactory.create(modelsModule, providesContextProvider));
    this.providesComparatorProvider = DoubleCheck.provider(ModelsModule_ProvidesComparatorFactory.create(modelsModule, providesContextProvider));
    this.providesSyncApiProvider = DoubleCheck.provider(ApiModule_ProvidesSyncApiFactory.create(apiModule, providesApiContainerProvider));
    this.providesRegistrationStateProvider = DoubleCheck.provider(ModelsModule_ProvidesRegistrationStateFactory.create(modelsModule, providesContextProvider));
    this.provideTwilioVerificationProvider = DoubleCheck.provider(ModelsModule_ProvideTwilioVerificationFactory.create(modelsModule, providesContextProvider));
    // Verification token manager needs the registration API, assigned earlier, and the
    // verification manager on the next line needs both it and TwilioVerification.
    this.provideVerificationTokenManagerProvider = DoubleCheck.provider(ModelsModule_ProvideVerificationTokenManagerFactory.create(modelsModule, providesRegistrationApiProvider));
    this.provideVerificationManagerProvider = DoubleCheck.provider(ModelsModule_ProvideVerificationManagerFactory.create(modelsModule, provideTwilioVerificationProvider, provideVerificationTokenManagerProvider, providesRegistrationApiProvider));
    this.providesAssetsApiProvider = DoubleCheck.provider(ApiModule_ProvidesAssetsApiFactory.create(apiModule, providesApiContainerProvider));
    this.provAnalyticsManagerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsManagerFactory.create(modelsModule, providesContextProvider));
    this.provAnalyticsTokenStorageProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsTokenStorageFactory.create(modelsModule, providesContextProvider));
    // The authentication log token manager combines its storage with the devices API, both
    // assigned above.
    this.provAnalyticsTokenManagerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsTokenManagerFactory.create(modelsModule, provAnalyticsTokenStorageProvider, providesDevicesApiProvider));
    this.provideDeviceInfoProvider = DoubleCheck.provider(ModelsModule_ProvideDeviceInfoProviderFactory.create(modelsModule, providesContextProvider));
    this.provideAuthyDataVersionStorageProvider = DoubleCheck.provider(ModelsModule_ProvideAuthyDataVersionStorageFactory.create(modelsModule, providesContextProvider));
    this.provideEncryptedStorageProvider = DoubleCheck.provider(ModelsModule_ProvideEncryptedStorageFactory.create(modelsModule, providesContextProvider));
    this.provideKeyPairManagerProvider = DoubleCheck.provider(ModelsModule_ProvideKeyPairManagerFactory.create(modelsModule, providesContextProvider));
    // SecretKeyManager captures the KeyPairManager provider, so the key pair line must stay above
    // it.
    this.provideSecretKeyManagerProvider = DoubleCheck.provider(ModelsModule_ProvideSecretKeyManagerFactory.create(modelsModule, providesContextProvider, provideKeyPairManagerProvider));
    this.provideBaseApiLevelStorageProvider = DoubleCheck.provider(ModelsModule_ProvideBaseApiLevelStorageFactory.create(modelsModule, providesContextProvider));
    // The migration captures four providers: base API level storage, encrypted storage, key pair
    // manager and the analytics controller; all must be assigned before this line.
    this.provideEncryptedStorageMigrationProvider = DoubleCheck.provider(ModelsModule_ProvideEncryptedStorageMigrationFactory.create(modelsModule, provideBaseApiLevelStorageProvider, provideEncryptedStorageProvider, provideKeyPairManagerProvider, provAnalyticsControllerProvider));
    // Left unscoped, so each get() asks ModelsModule for another AuthyDataProvider.Factory.
    this.providesAuthyDataProviderFactoryProvider = ModelsModule_ProvidesAuthyDataProviderFactoryFactory.create(modelsModule);
  }

  /**
   * Delegates to injectAuthy, which builds a fresh user preferences repository and app review
   * object for the application instance.
   */
  @Override
  public void inject(Authy authyApplication) {
    injectAuthy(authyApplication);
  }

  @Override
  public void inject(TimeSyncService timeSyncService) {
    injectTimeSyncService(timeSyncService);
  }

  @Override
  public void inject(SyncAssetService syncAssetService) {
    injectSyncAssetService(syncAssetService);
  }

  @Override
  public void inject(FetchTransactionsService fetchTransactionsService) {
    injectFetchTransactionsService(fetchTransactionsService);
  }

  @Override
  public void inject(OneTouchRegistrationService oneTouchRegistrationService) {
    injectOneTouchRegistrationService(oneTouchRegistrationService);
  }

  @Override
  public void inject(FirebasePushNotificationService firebasePushNotificationService) {
    injectFirebasePushNotificationService(firebasePushNotificationService);
  }

  @Override
  public void inject(AuthenticatorAppsUploaderWorker worker) {
    injectAuthenticatorAppsUploaderWorker(worker);
  }

  @Override
  public void inject(TokensSyncWorker worker) {
    injectTokensSyncWorker(worker);
  }

  @Override
  public void inject(InitializationActivity initializationActivity) {
    injectInitializationActivity(initializationActivity);
  }

  /**
   * The TokensActivity receives the widest set of members in this component; see
   * injectTokensActivity for which are shared singletons and which are rebuilt.
   */
  @Override
  public void inject(TokensActivity authyMainActivity) {
    injectTokensActivity(authyMainActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(ChangePhoneActivity changePhoneActivity) {
    injectChangePhoneActivity(changePhoneActivity);
  }

  @Override
  public void inject(ChangeEmailActivity changeEmailActivity) {
    injectChangeEmailActivity(changeEmailActivity);
  }

  @Override
  public void inject(ChangePinActivity changePinActivity) {
    injectChangePinActivity(changePinActivity);
  }

  @Override
  public void inject(ConfirmChangePhoneActivity confirmChangePhoneActivity) {
    injectConfirmChangePhoneActivity(confirmChangePhoneActivity);
  }

  @Override
  public void inject(ProtectionPinConfigActivity protectionPinConfigActivity) {
    injectProtectionPinConfigActivity(protectionPinConfigActivity);
  }

  @Override
  public void inject(ChangeBackupPasswordActivity changeBackupPasswordActivity) {
    injectChangeBackupPasswordActivity(changeBackupPasswordActivity);
  }

  @Override
  public void inject(UnlockWidgetActivity unlockWidgetActivity) {
    injectUnlockWidgetActivity(unlockWidgetActivity);
  }

  @Override
  public void inject(ConfirmNewDeviceActivity confirmNewDeviceActivity) {
    injectConfirmNewDeviceActivity(confirmNewDeviceActivity);
  }

  @Override
  public void inject(OpenTokenFilterActivity openTokenFilterActivity) {
    injectOpenTokenFilterActivity(openTokenFilterActivity);
  }

  @Override
  public void inject(PinActivity pinActivity) {
    injectPinActivity(pinActivity);
  }

  @Override
  public void inject(PinRegistrationFilterActivity pinRegistrationFilterActivity) {
    injectPinRegistrationFilterActivity(pinRegistrationFilterActivity);
  }

  @Override
  public void inject(TransactionsListActivity transactionsListActivity) {
    injectTransactionsListActivity(transactionsListActivity);
  }

  @Override
  public void inject(TransactionShowActivity transactionShowActivity) {
    injectTransactionShowActivity(transactionShowActivity);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  @Override
  public void inject(AddDeviceMatcher addDeviceMatcher) {
    injectAddDeviceMatcher(addDeviceMatcher);
  }

  @Override
  public void inject(PushNotificationReceiver pushNotificationReceiver) {
    injectPushNotificationReceiver(pushNotificationReceiver);
  }

  @Override
  public void inject(AuthyWidgetProvider authyWidgetProvider) {
    injectAuthyWidgetProvider(authyWidgetProvider);
  }

  /**
   * Fills the remote views factory with the grid comparator, tokens collection and analytics
   * singletons plus a freshly built config loader.
   */
  @Override
  public void inject(AuthyWidgetService.AppRemoteViewsServiceFactory appRemoteViewsServiceFactory) {
    injectAppRemoteViewsServiceFactory(appRemoteViewsServiceFactory);
  }

  /**
   * Sets nothing on the service: this component supplies no members to AuthyWidgetService, so the
   * instance is returned to the caller unchanged.
   */
  @Override
  public void inject(AuthyWidgetService authyWidgetService) {
  }

  @Override
  public void inject(AccountsFragment accountsFragment) {
    injectAccountsFragment(accountsFragment);
  }

  @Override
  public void inject(DevicesFragment devicesFragment) {
    injectDevicesFragment(devicesFragment);
  }

  @Override
  public void inject(UserInfoFragment userInfoFragment) {
    injectUserInfoFragment(userInfoFragment);
  }

  @Override
  public void inject(DeviceDetailsFragment deviceDetailsFragment) {
    injectDeviceDetailsFragment(deviceDetailsFragment);
  }

  @Override
  public void inject(RememberBackupsPasswordDialog rememberBackupsPasswordDialog) {
    injectRememberBackupsPasswordDialog(rememberBackupsPasswordDialog);
  }

  @Override
  public void inject(AuthyToken authyToken) {
    injectAuthyToken(authyToken);
  }

  @Override
  public void inject(AuthenticatorToken authenticatorToken) {
    injectAuthenticatorToken(authenticatorToken);
  }

  /**
   * Like the widget service, TransactionsTab receives no members from this component, so the call
   * leaves the instance as it was.
   */
  @Override
  public void inject(TransactionsTab transactionsTab) {
  }

  @Override
  public void inject(DevicesCollection devicesCollection) {
    injectDevicesCollection(devicesCollection);
  }

  @Override
  public void inject(TokensCollection tokensCollection) {
    injectTokensCollection(tokensCollection);
  }

  @Override
  public void inject(SyncAuthenticatorAssetsTask syncAuthenticatorAssetsTask) {
    injectSyncAuthenticatorAssetsTask(syncAuthenticatorAssetsTask);
  }

  @Override
  public void inject(AuthyAssetData authyAssetData) {
    injectAuthyAssetData(authyAssetData);
  }

  @Override
  public void inject(AuthenticatorAssetData authenticatorAssetData) {
    injectAuthenticatorAssetData(authenticatorAssetData);
  }

  @Override
  public void inject(NoAccountsViewHolder noAccountsViewHolder) {
    injectNoAccountsViewHolder(noAccountsViewHolder);
  }

  @Override
  public void inject(SyncAssetsTask syncAssetsTask) {
    injectSyncAssetsTask(syncAssetsTask);
  }

  @Override
  public void inject(AuthySyncTask authySyncTask) {
    injectAuthySyncTask(authySyncTask);
  }

  @Override
  public void inject(FetchApprovalRequestsTask fetchApprovalRequestsTask) {
    injectFetchApprovalRequestsTask(fetchApprovalRequestsTask);
  }

  /**
   * This method and the four after it set nothing, so MasterTokenChecker, AuthyTokensFactory,
   * AlertMessageHandler, RegistrationRule and TokensStorage objects passed here stay unchanged.
   */
  @Override
  public void inject(MasterTokenChecker masterTokenChecker) {
  }

  @Override
  public void inject(AuthyTokensFactory authyTokensFactory) {
  }

  @Override
  public void inject(AlertMessageHandler alertMessageHandler) {
  }

  @Override
  public void inject(RegistrationRule registrationRule) {
  }

  @Override
  public void inject(TokensStorage tokensStorage) {
  }

  @Override
  public void inject(TransactionsAdapter transactionsAdapter) {
    injectTransactionsAdapter(transactionsAdapter);
  }

  @Override
  public void inject(RegistrationProcess registrationProcess) {
    injectRegistrationProcess(registrationProcess);
  }

  @Override
  public void inject(AuthyAssetsManager authyAssetsManager) {
    injectAuthyAssetsManager(authyAssetsManager);
  }

  @Override
  public void inject(AnalyticsControllerImpl analyticsControllerImpl) {
    injectAnalyticsControllerImpl(analyticsControllerImpl);
  }

  /**
   * Fills an AuthyDataProvider.Factory with the crypto storage singletons and a lazily resolved
   * analytics controller.
   */
  @Override
  public void inject(AuthyDataProvider.Factory factory) {
    injectFactory(factory);
  }

  @Override
  public void inject(LinkButton linkButton) {
    injectLinkButton(linkButton);
  }

  /**
   * Builds a new set on each call, sized for its two entries, with freshly constructed analytics
   * and security callbacks. The analytics callback wraps the AnalyticsController singleton and the
   * security callback wraps the LockManager singleton, so two calls give two sets of distinct
   * callback objects over the same shared state.
   */
  @Override
  public Set<ActivityLifecycleCallbacks> activityLifecycleCallbacks() {
    return SetBuilder.<ActivityLifecycleCallbacks>newSetBuilder(2).add(provideAnalyticsCallbacks()).add(provideSecurityCallbacks()).build();
  }

  /**
   * Returns a new factory on each call; each create() on it yields a child component with its own
   * scoped country providers, so two country selector children do not share their repository or
   * view model.
   */
  @Override
  public CountrySelectorComponent.Factory countrySelectorComponent() {
    return new CountrySelectorComponentFactory(diComponent);
  }

  /**
   * Each create() on the returned factory makes a child with its own memoised registration API,
   * use case and view models, all built on this component's context and OkHttpClient.
   */
  @Override
  public RegistrationComponent.Factory registrationComponent() {
    return new RegistrationComponentFactory(diComponent);
  }

  /**
   * Each create() on the returned factory makes a child whose verification singletons live only as
   * long as that child, while the Twilio verification, user id and analytics singletons come from
   * this component.
   */
  @Override
  public UserVerificationComponent.Factory userVerificationComponent() {
    return new UserVerificationComponentFactory(diComponent);
  }

  @Override
  public void inject(FeatureFlagTestActivity featureFlagTestActivity) {
    injectFeatureFlagTestActivity(featureFlagTestActivity);
  }

  /**
   * Returns a new factory whose children hold only a reference back to this component.
   */
  @Override
  public TokenComponent.Factory tokenComponent() {
    return new TokenComponentFactory(diComponent);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException for a null module; otherwise each call
   * yields a new child that creates its own CamModule and AuthyAppsModule.
   */
  @Override
  public ScanComponent plus(ScanModule scanModule) {
    Preconditions.checkNotNull(scanModule);
    return new ScanComponentImpl(diComponent, scanModule);
  }

  /**
   * Rejects a null module, then returns a new decrypt child; each child builds its own
   * AuthenticatorAppsModule.
   */
  @Override
  public DecryptComponent plus(DecryptModule decryptModule) {
    Preconditions.checkNotNull(decryptModule);
    return new DecryptComponentImpl(diComponent, decryptModule);
  }

  /**
   * Rejects a null module, then returns a new child that creates its own CamModule for camera
   * permissions and QR scanning.
   */
  @Override
  public ScanTransactionPayloadComponent plus(
      ScanTransactionPayloadModule scanTransactionPayloadModule) {
    Preconditions.checkNotNull(scanTransactionPayloadModule);
    return new ScanTransactionPayloadComponentImpl(diComponent, scanTransactionPayloadModule);
  }

  /**
   * Rejects a null module, then returns a new child that reuses this component's ConfigModule and
   * creates its own AuthenticatorAppsModule.
   */
  @Override
  public AddAuthenticatorComponent plus(
      AddAuthenticatorModule addAuthenticatorModule) {
    Preconditions.checkNotNull(addAuthenticatorModule);
    return new AddAuthenticatorComponentImpl(diComponent, addAuthenticatorModule);
  }

  /**
   * Rejects a null module, then returns a new child that creates its own AuthyAppsModule for the
   * transaction detail screen.
   */
  @Override
  public ShowTransactionalOtpComponent plus(
      ShowTransactionalOtpModule showTransactionalOtpModule) {
    Preconditions.checkNotNull(showTransactionalOtpModule);
    return new ShowTransactionalOtpComponentImpl(diComponent, showTransactionalOtpModule);
  }

  /**
   * Rejects a null module, then returns a new child whose only job is filling LockManagerAdapter
   * instances.
   */
  @Override
  public LockComponent plus(LockModule lockModule) {
    Preconditions.checkNotNull(lockModule);
    return new LockComponentImpl(diComponent, lockModule);
  }

  /**
   * Rejects a null module, then returns a new child that builds its own AuthyAppsModule for token
   * reporting.
   */
  @Override
  public ReportTokenComponent plus(ReportTokenModule reportTokenModule) {
    Preconditions.checkNotNull(reportTokenModule);
    return new ReportTokenComponentImpl(diComponent, reportTokenModule);
  }

  /**
   * Calls UserModule on every call with the current context; nothing here caches the result, so
   * whether callers share one repository depends on that module method. The application,
   * TokensActivity, UserInfoFragment, AuthyAssetData, the config loader, the analytics callbacks
   * and the app review all obtain it through here.
   */
  private UserPreferencesRepositoryContract userPreferencesRepositoryContract() {
    return UserModule_ProvidesFactorRepositoryFactory.providesFactorRepository(userModule, providesContextProvider.get());
  }

  /**
   * Asks AndroidModule for an adapter on each call; appReview wraps it.
   */
  private AppReviewAdapter appReviewAdapter() {
    return AndroidModule_ProvidesAppReviewAdapterFactory.providesAppReviewAdapter(androidModule, providesContextProvider.get());
  }

  /**
   * Combines a user preferences repository and an adapter, both obtained anew, so each caller gets
   * its own AppReview result from AndroidModule.
   */
  private AppReview appReview() {
    return AndroidModule_ProvidesAppReviewFactory.providesAppReview(androidModule, userPreferencesRepositoryContract(), appReviewAdapter());
  }

  /**
   * New local data source per call, holding the shared tokens collection, backup manager and
   * password timestamp singletons, so state lives in those singletons rather than here.
   */
  private AuthenticatorAppsLocalDataSource authenticatorAppsLocalDataSource() {
    return new AuthenticatorAppsLocalDataSource(providesTokensCollectionProvider.get(), providesContextProvider.get(), providesAuthenticatorPasswordManagerProvider.get(), providesPasswordTimeStampStorageProvider.get());
  }

  /**
   * New network data source per call over the shared backup manager, AppsApi, user id and password
   * timestamp singletons.
   */
  private AuthenticatorAppsNetworkDataSource authenticatorAppsNetworkDataSource() {
    return new AuthenticatorAppsNetworkDataSource(providesAuthenticatorPasswordManagerProvider.get(), providesAppsApiProvider.get(), providesUserIdProvider.get(), providesPasswordTimeStampStorageProvider.get());
  }

  /**
   * Builds a new repository on each call from a new local and network data source, the shared
   * timestamp storage and bus, and a background dispatcher from DispatcherModule.
   * ChangeBackupPasswordActivity, each uploader, and the decrypt and add authenticator children
   * each get their own repository this way.
   */
  private AuthenticatorAppsRepository authenticatorAppsRepository() {
    return new AuthenticatorAppsRepository(authenticatorAppsLocalDataSource(), authenticatorAppsNetworkDataSource(), providesPasswordTimeStampStorageProvider.get(), provideEventBusProvider.get(), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
  }

  /**
   * Same module method the unscoped NotificationManager provider uses, called here directly so
   * notificationHelper can avoid a Provider.
   */
  private NotificationManager notificationManager() {
    return AndroidModule_ProvidesNotificationManagerFactory.providesNotificationManager(androidModule, providesContextProvider.get());
  }

  /**
   * New NotificationHelper per call; the fetch service, uploader worker, tokens sync worker and
   * push receiver each receive their own.
   */
  private NotificationHelper notificationHelper() {
    return new NotificationHelper(providesContextProvider.get(), notificationManager());
  }

  /**
   * New helper per call around the context; used by the uploader, the config repository and each
   * AuthyApps network data source in the children.
   */
  private NetworkConnectionHelper networkConnectionHelper() {
    return new NetworkConnectionHelper(providesContextProvider.get());
  }

  /**
   * Each uploader gets its own repository via authenticatorAppsRepository, plus the shared
   * analytics controller and backup manager and a new connection helper.
   */
  private AuthenticatorAppsUploader authenticatorAppsUploader() {
    return new AuthenticatorAppsUploader(authenticatorAppsRepository(), provAnalyticsControllerProvider.get(), providesAuthenticatorPasswordManagerProvider.get(), networkConnectionHelper());
  }

  /**
   * New assets repository per call over the shared AppsApi, tokens collection and tokens config.
   */
  private AuthenticatorAssetsRepository authenticatorAssetsRepository() {
    return new AuthenticatorAssetsRepository(providesAppsApiProvider.get(), providesTokensCollectionProvider.get(), providesTokensConfigProvider.get());
  }

  /**
   * Calls ModelsModule for the flag list on each call, with no caching here.
   */
  private List<FeatureFlagProvider> listOfFeatureFlagProvider() {
    return ModelsModule_ProvidesFeatureFlagsFactory.providesFeatureFlags(modelsModule, providesContextProvider.get());
  }

  /**
   * New repository on each call. RegistrationActivity injection, for example, calls this once
   * directly and once inside featureFlagTestFetcher, so that one activity ends up holding two
   * distinct FeatureFlagRepository objects.
   */
  private FeatureFlagRepository featureFlagRepository() {
    return new FeatureFlagRepository(listOfFeatureFlagProvider());
  }

  /**
   * New register per call built from the device id, user id, push token storage, devices API and
   * Firebase manager singletons.
   */
  private PushTokenRegister pushTokenRegister() {
    return new PushTokenRegister(providesDeviceIdProvider.get(), providesUserIdProvider.get(), providePushTokenStorageProvider.get(), providesDevicesApiProvider.get(), providesFirebaseManagerProvider.get());
  }

  /**
   * New helper per call over the tokens collection and backup manager singletons; TokensActivity,
   * AccountsFragment, other screens and the scan routers each get their own.
   */
  private IntentHelper intentHelper() {
    return new IntentHelper(providesTokensCollectionProvider.get(), providesAuthenticatorPasswordManagerProvider.get());
  }

  /**
   * Asks ConfigModule for a ConfigApi on each call, passing the shared OkHttpClient.
   */
  private ConfigApi configApi() {
    return ConfigModule_ProvidesConfigApiFactory.providesConfigApi(configModule, providesContextProvider.get(), providesOkHttpClientProvider.get());
  }

  /**
   * Pairs a new ConfigApi with the user id singleton.
   */
  private ConfigApiDataSource configApiDataSource() {
    return new ConfigApiDataSource(configApi(), providesUserIdProvider.get());
  }

  /**
   * Builds the local config source from the Gson singleton and the context on each call.
   */
  private ConfigLocalDataSource configLocalDataSource() {
    return ConfigModule_ProvidesConfigLocalDatasourceFactory.providesConfigLocalDatasource(configModule, providesGsonProvider.get(), providesContextProvider.get());
  }

  /**
   * New asset source per call that runs on a background dispatcher from DispatcherModule.
   */
  private AssetDataSource assetDataSource() {
    return new AssetDataSource(providesContextProvider.get(), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
  }

  /**
   * Builds the whole config repository afresh on each call: API source, local source, asset
   * source, connection helper, display metrics and background dispatcher.
   */
  private ConfigRepository configRepository() {
    return new ConfigRepository(configApiDataSource(), configLocalDataSource(), assetDataSource(), networkConnectionHelper(), AndroidModule_ProvidesDisplayMetricsFactory.providesDisplayMetrics(androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
  }

  /**
   * Lets ConfigModule decide what to return for the contract, given a newly built
   * ConfigRepository.
   */
  private ConfigRepositoryContract configRepositoryContract() {
    return ConfigModule_ProvidesConfigRepositoryFactory.providesConfigRepository(configModule, configRepository());
  }

  /**
   * Each call constructs a new loader with its own LogoCache and two separate ConfigCache objects,
   * so cached config and logos are held per loader, not shared between the screens that each
   * receive one.
   */
  private ConcreteConfigLoader concreteConfigLoader() {
    return new ConcreteConfigLoader(configRepositoryContract(), new LogoCache(), new ConfigCache(), new ConfigCache(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule), userPreferencesRepositoryContract(), providesContextProvider.get());
  }

  /**
   * Passes a new concrete loader through ConfigModule on each call, so TokensActivity,
   * AccountsFragment and the widget factory each hold separate loaders.
   */
  private ConfigLoader configLoader() {
    return ConfigModule_ProvidesConfigLoaderFactory.providesConfigLoader(configModule, concreteConfigLoader());
  }

  /**
   * New enrollment per call with the module's cryptography object, a background dispatcher and the
   * backup manager, user id and account API singletons.
   */
  private BackupKeyEnrollment backupKeyEnrollment() {
    return new BackupKeyEnrollment(ModelsModule_ProvidesCryptographyFactory.providesCryptography(modelsModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule), providesAuthenticatorPasswordManagerProvider.get(), providesUserIdProvider.get(), providesAccountApiProvider.get());
  }

  /**
   * Asks AndroidModule for a WorkManager from the context on each call.
   */
  private WorkManager workManager() {
    return AndroidModule_ProvidesWorkManagerFactory.providesWorkManager(androidModule, providesContextProvider.get());
  }

  /**
   * New AppsWorker per call around a WorkManager; several activities and the decrypt interactor
   * each receive one.
   */
  private AppsWorker appsWorker() {
    return new AppsWorker(workManager());
  }

  /**
   * New count down provider per call bound to the main dispatcher; the feature flag fetcher and
   * the lock child each use their own.
   */
  private ConcreteCountDownProvider concreteCountDownProvider() {
    return new ConcreteCountDownProvider(DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule));
  }

  /**
   * New fetcher per call combining the context, a new FeatureFlagRepository and a new count down
   * provider.
   */
  private FeatureFlagTestFetcher featureFlagTestFetcher() {
    return new FeatureFlagTestFetcher(providesContextProvider.get(), featureFlagRepository(), concreteCountDownProvider());
  }

  /**
   * Combines the analytics controller singleton with a new user preferences repository and the
   * context.
   */
  private AnalyticsCallbacks analyticsCallbacks() {
    return new AnalyticsCallbacks(provAnalyticsControllerProvider.get(), userPreferencesRepositoryContract(), providesContextProvider.get());
  }

  /**
   * AnalyticsModule may wrap or replace the callback; this method only forwards what it returns
   * into the lifecycle callback set.
   */
  private ActivityLifecycleCallbacks provideAnalyticsCallbacks() {
    return AnalyticsModule_ProvideAnalyticsCallbacksFactory.provideAnalyticsCallbacks(analyticsModule, analyticsCallbacks());
  }

  /**
   * New security callback per call around the LockManager singleton.
   */
  private SecurityCallbacks securityCallbacks() {
    return new SecurityCallbacks(providesLockManagerProvider.get());
  }

  private ActivityLifecycleCallbacks provideSecurityCallbacks() {
    return SecurityModule_ProvideSecurityCallbacksFactory.provideSecurityCallbacks(securityModule, securityCallbacks());
  }

  /**
   * New presenter per call over a new FeatureFlagRepository.
   */
  private FeatureFlagTestPresenter featureFlagTestPresenter() {
    return new FeatureFlagTestPresenter(featureFlagRepository());
  }

  /**
   * Both members are rebuilt for this call through the helper methods, not taken from a stored
   * provider.
   */
  private Authy injectAuthy(Authy instance) {
    Authy_MembersInjector.injectUserPreferences(instance, userPreferencesRepositoryContract());
    Authy_MembersInjector.injectAppReview(instance, appReview());
    return instance;
  }

  /**
   * Both members are shared singletons: the OkHttpClient and the Bus.
   */
  private TimeSyncService injectTimeSyncService(TimeSyncService instance) {
    TimeSyncService_MembersInjector.injectHttpClient(instance, providesOkHttpClientProvider.get());
    TimeSyncService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Receives the assets manager and tokens collection singletons, the same objects SyncAssetsTask
   * gets.
   */
  private SyncAssetService injectSyncAssetService(SyncAssetService instance) {
    SyncAssetService_MembersInjector.injectAssetManager(instance, providesAssetsManagerProvider.get());
    SyncAssetService_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    return instance;
  }

  /**
   * Members declared by AsyncTaskService are set first, then the service's own; both bus setters
   * receive the same Bus singleton, so the two fields refer to one object. The activity launcher
   * comes from ModelsModule on each injection and the notification helper is newly built.
   */
  private FetchTransactionsService injectFetchTransactionsService(FetchTransactionsService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    FetchTransactionsService_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    FetchTransactionsService_MembersInjector.injectActivityLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    FetchTransactionsService_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    FetchTransactionsService_MembersInjector.injectNotificationHelper(instance, notificationHelper());
    FetchTransactionsService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * As with the fetch service, the base class bus is set first; the remaining members are the
   * TransactionManager, OneTouch account collection, OTBridge and analytics singletons.
   */
  private OneTouchRegistrationService injectOneTouchRegistrationService(
      OneTouchRegistrationService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    OneTouchRegistrationService_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    OneTouchRegistrationService_MembersInjector.injectOneTouchAccountCollection(instance, providesOneTouchAccountCollectionProvider.get());
    OneTouchRegistrationService_MembersInjector.injectBridge(instance, providesOTBridgeProvider.get());
    OneTouchRegistrationService_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Only member is the Firebase manager singleton, shared with TokensActivity through the push
   * token register.
   */
  private FirebasePushNotificationService injectFirebasePushNotificationService(
      FirebasePushNotificationService instance) {
    FirebasePushNotificationService_MembersInjector.injectFirebaseManager(instance, providesFirebaseManagerProvider.get());
    return instance;
  }

  /**
   * Each injected worker gets a new notification helper and a new uploader, which itself owns a
   * new repository; the analytics controller is shared.
   */
  private AuthenticatorAppsUploaderWorker injectAuthenticatorAppsUploaderWorker(
      AuthenticatorAppsUploaderWorker instance) {
    AuthenticatorAppsUploaderWorker_MembersInjector.injectNotificationHelper(instance, notificationHelper());
    AuthenticatorAppsUploaderWorker_MembersInjector.injectAuthenticatorAppsUploader(instance, authenticatorAppsUploader());
    AuthenticatorAppsUploaderWorker_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Tokens collection and assets manager are shared; the notification helper and assets repository
   * are new for each worker.
   */
  private TokensSyncWorker injectTokensSyncWorker(TokensSyncWorker instance) {
    TokensSyncWorker_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    TokensSyncWorker_MembersInjector.injectAssetsManager(instance, providesAssetsManagerProvider.get());
    TokensSyncWorker_MembersInjector.injectNotificationHelper(instance, notificationHelper());
    TokensSyncWorker_MembersInjector.injectAuthenticatorAssetsRepository(instance, authenticatorAssetsRepository());
    return instance;
  }

  /**
   * The tokens collection arrives as a Lazy, so injecting this activity does not build the
   * TokensCollection singleton; it is built on the first get() on that Lazy. The LockManager on
   * the next line is resolved eagerly, and the feature flag repository is newly built.
   */
  private InitializationActivity injectInitializationActivity(InitializationActivity instance) {
    InitializationActivity_MembersInjector.injectTokensCollection(instance, DoubleCheck.lazy(providesTokensCollectionProvider));
    InitializationActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    InitializationActivity_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    InitializationActivity_MembersInjector.injectFeatureFlagRepository(instance, featureFlagRepository());
    return instance;
  }

  /**
   * Most members are component singletons, but the push token register, intent helper, config
   * loader, backup key enrollment, user preferences repository and apps worker are rebuilt per
   * injection. The device id provider and registration API come through Lazy, so they are resolved
   * only when the activity first calls get().
   */
  private TokensActivity injectTokensActivity(TokensActivity instance) {
    TokensActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    TokensActivity_MembersInjector.injectTimestampStorage(instance, providesPasswordTimeStampStorageProvider.get());
    TokensActivity_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    TokensActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    TokensActivity_MembersInjector.injectUserInfoStorage(instance, providesUserInfoStorageProvider.get());
    TokensActivity_MembersInjector.injectPushTokenRegister(instance, pushTokenRegister());
    TokensActivity_MembersInjector.injectSyncPasswordStorage(instance, providesSyncPasswordStorageProvider.get());
    TokensActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    TokensActivity_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    TokensActivity_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    TokensActivity_MembersInjector.injectRegistrationApi(instance, DoubleCheck.lazy(providesRegistrationApiProvider));
    TokensActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    TokensActivity_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    TokensActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    TokensActivity_MembersInjector.injectIntentHelper(instance, intentHelper());
    TokensActivity_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    TokensActivity_MembersInjector.injectConfigLoader(instance, configLoader());
    TokensActivity_MembersInjector.injectBackupKeyEnrollment(instance, backupKeyEnrollment());
    TokensActivity_MembersInjector.injectUserPreferencesRepository(instance, userPreferencesRepositoryContract());
    TokensActivity_MembersInjector.injectAppsWorker(instance, appsWorker());
    return instance;
  }

  /**
   * All four members are singletons; the devices storage member receives the DevicesCollection
   * singleton.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectDevicesStorage(instance, providesDevicesCollectionProvider.get());
    SettingsActivity_MembersInjector.injectUserInfoStorage(instance, providesUserInfoStorageProvider.get());
    SettingsActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    SettingsActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    return instance;
  }

  private ChangePhoneActivity injectChangePhoneActivity(ChangePhoneActivity instance) {
    ChangePhoneActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ChangePhoneActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    return instance;
  }

  private ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
    ChangeEmailActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    ChangeEmailActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ChangeEmailActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Members declared by PinParentActivity are set first, then this activity's own analytics
   * controller; all are singletons.
   */
  private ChangePinActivity injectChangePinActivity(ChangePinActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    ChangePinActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  private ConfirmChangePhoneActivity injectConfirmChangePhoneActivity(
      ConfirmChangePhoneActivity instance) {
    ConfirmChangePhoneActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    ConfirmChangePhoneActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ConfirmChangePhoneActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  private ProtectionPinConfigActivity injectProtectionPinConfigActivity(
      ProtectionPinConfigActivity instance) {
    ProtectionPinConfigActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    ProtectionPinConfigActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    return instance;
  }

  /**
   * Shares the bus, timestamp storage, tokens collection, backup manager, analytics controller and
   * LockManager, but gets its own intent helper, authenticator apps repository and apps worker.
   * Both coroutine dispatchers are asked from DispatcherModule on each injection.
   */
  private ChangeBackupPasswordActivity injectChangeBackupPasswordActivity(
      ChangeBackupPasswordActivity instance) {
    ChangeBackupPasswordActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectTimeStampStorage(instance, providesPasswordTimeStampStorageProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectIntentHelper(instance, intentHelper());
    ChangeBackupPasswordActivity_MembersInjector.injectAuthenticatorAppsRepository(instance, authenticatorAppsRepository());
    ChangeBackupPasswordActivity_MembersInjector.injectAppsWorker(instance, appsWorker());
    ChangeBackupPasswordActivity_MembersInjector.injectBackgroundDispatcher(instance, DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
    ChangeBackupPasswordActivity_MembersInjector.injectMainDispatcher(instance, DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule));
    return instance;
  }

  /**
   * Receives only the PinParentActivity members, all singletons; PinActivity below gets exactly
   * the same three.
   */
  private UnlockWidgetActivity injectUnlockWidgetActivity(UnlockWidgetActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private ConfirmNewDeviceActivity injectConfirmNewDeviceActivity(ConfirmNewDeviceActivity instance) {
    ConfirmNewDeviceActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    ConfirmNewDeviceActivity_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    ConfirmNewDeviceActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Tokens collection and master app are shared; the intent helper is new per injection.
   */
  private OpenTokenFilterActivity injectOpenTokenFilterActivity(OpenTokenFilterActivity instance) {
    OpenTokenFilterActivity_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    OpenTokenFilterActivity_MembersInjector.injectMasterApp(instance, provideMasterAppProvider.get());
    OpenTokenFilterActivity_MembersInjector.injectIntentHelper(instance, intentHelper());
    return instance;
  }

  private PinActivity injectPinActivity(PinActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private PinRegistrationFilterActivity injectPinRegistrationFilterActivity(
      PinRegistrationFilterActivity instance) {
    PinRegistrationFilterActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinRegistrationFilterActivity_MembersInjector.injectMasterApp(instance, provideMasterAppProvider.get());
    return instance;
  }

  /**
   * Both members are singletons, so the list and show screens observe the same TransactionManager
   * and bus.
   */
  private TransactionsListActivity injectTransactionsListActivity(TransactionsListActivity instance) {
    TransactionsListActivity_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    TransactionsListActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Apart from a new apps worker, every member is a singleton shared with the list screen and the
   * token screens.
   */
  private TransactionShowActivity injectTransactionShowActivity(TransactionShowActivity instance) {
    TransactionShowActivity_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    TransactionShowActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    TransactionShowActivity_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    TransactionShowActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    TransactionShowActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    TransactionShowActivity_MembersInjector.injectAppsWorker(instance, appsWorker());
    return instance;
  }

  /**
   * Gets two separate FeatureFlagRepository objects, one directly and one inside the new test
   * fetcher, alongside the analytics, master app and Firebase analytics singletons.
   */
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    RegistrationActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    RegistrationActivity_MembersInjector.injectMasterApp(instance, provideMasterAppProvider.get());
    RegistrationActivity_MembersInjector.injectFeatureFlagTestFetcher(instance, featureFlagTestFetcher());
    RegistrationActivity_MembersInjector.injectFeatureFlagRepository(instance, featureFlagRepository());
    RegistrationActivity_MembersInjector.injectFirebaseAnalytics(instance, providesFirebaseAnalyticsProvider.get());
    return instance;
  }

  /**
   * All three members are singletons: master app, user id provider and devices API.
   */
  private AddDeviceMatcher injectAddDeviceMatcher(AddDeviceMatcher instance) {
    AddDeviceMatcher_MembersInjector.injectMasterApp(instance, provideMasterAppProvider.get());
    AddDeviceMatcher_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    AddDeviceMatcher_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    return instance;
  }

  /**
   * The tokens collection is shared; the notification helper is new for each receiver instance
   * injected.
   */
  private PushNotificationReceiver injectPushNotificationReceiver(PushNotificationReceiver instance) {
    PushNotificationReceiver_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    PushNotificationReceiver_MembersInjector.injectNotificationHelper(instance, notificationHelper());
    return instance;
  }

  /**
   * Members declared by the abstract widget provider are set first, then this class's own. The
   * analytics controller is set through both injectors, and both receive the same singleton.
   */
  private AuthyWidgetProvider injectAuthyWidgetProvider(AuthyWidgetProvider instance) {
    AbstractAuthyWidgetProvider_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    AbstractAuthyWidgetProvider_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AuthyWidgetProvider_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AuthyWidgetProvider_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    return instance;
  }

  /**
   * Comparator, tokens collection and analytics controller are singletons; the config loader is
   * new, with its own caches, for each factory instance.
   */
  private AuthyWidgetService.AppRemoteViewsServiceFactory injectAppRemoteViewsServiceFactory(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance) {
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectComparator(instance, providesTokensGridComparatorProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectConfigLoader(instance, configLoader());
    return instance;
  }

  /**
   * Shares the bus, tokens collection, timestamp storage, backup manager, sync password storage,
   * OTBridge and analytics controller, while the intent helper, config loader, backup key
   * enrollment and feature flag repository are rebuilt per injection.
   */
  private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
    AccountsFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    AccountsFragment_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    AccountsFragment_MembersInjector.injectTimeStampStorage(instance, providesPasswordTimeStampStorageProvider.get());
    AccountsFragment_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    AccountsFragment_MembersInjector.injectSyncPasswordStorage(instance, providesSyncPasswordStorageProvider.get());
    AccountsFragment_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    AccountsFragment_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AccountsFragment_MembersInjector.injectIntentHelper(instance, intentHelper());
    AccountsFragment_MembersInjector.injectConfigLoader(instance, configLoader());
    AccountsFragment_MembersInjector.injectBackupKeyEnrollment(instance, backupKeyEnrollment());
    AccountsFragment_MembersInjector.injectFeatureFlagRepository(instance, featureFlagRepository());
    return instance;
  }

  /**
   * The device id provider is passed as a Lazy, so the fragment resolves it only on first use; the
   * activity launcher is asked from ModelsModule on each injection.
   */
  private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
    DevicesFragment_MembersInjector.injectDevicesCollection(instance, providesDevicesCollectionProvider.get());
    DevicesFragment_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    DevicesFragment_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    DevicesFragment_MembersInjector.injectUserApi(instance, providesAccountApiProvider.get());
    DevicesFragment_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    DevicesFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    DevicesFragment_MembersInjector.injectLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    DevicesFragment_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * The user preferences repository and feature flag test fetcher are new per injection; storage,
   * user id, launcher source and LockManager are as elsewhere.
   */
  private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
    UserInfoFragment_MembersInjector.injectStorage(instance, providesUserInfoStorageProvider.get());
    UserInfoFragment_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    UserInfoFragment_MembersInjector.injectLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    UserInfoFragment_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    UserInfoFragment_MembersInjector.injectUserPreferencesRepository(instance, userPreferencesRepositoryContract());
    UserInfoFragment_MembersInjector.injectFeatureFlagTestFetcher(instance, featureFlagTestFetcher());
    return instance;
  }

  private DeviceDetailsFragment injectDeviceDetailsFragment(DeviceDetailsFragment instance) {
    DeviceDetailsFragment_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    DeviceDetailsFragment_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    return instance;
  }

  private RememberBackupsPasswordDialog injectRememberBackupsPasswordDialog(
      RememberBackupsPasswordDialog instance) {
    RememberBackupsPasswordDialog_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Members declared by AbstractToken are set first, so the clock is in place before the token's
   * own members. Every AuthyToken shares the same clock and OTP generator; the AppsApi and device
   * id provider are passed as Lazy and resolved on first use.
   */
  private AuthyToken injectAuthyToken(AuthyToken instance) {
    AbstractToken_MembersInjector.injectClock(instance, providesClockProvider.get());
    AuthyToken_MembersInjector.injectOtpGenerator(instance, providesOtpGeneratorProvider.get());
    AuthyToken_MembersInjector.injectRegistrationApi(instance, DoubleCheck.lazy(providesAppsApiProvider));
    AuthyToken_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    AuthyToken_MembersInjector.injectContext(instance, providesContextProvider.get());
    return instance;
  }

  /**
   * Like AuthyToken, the clock is set through the AbstractToken injector first; the OtpProv and
   * decryptor are singletons shared by every AuthenticatorToken.
   */
  private AuthenticatorToken injectAuthenticatorToken(AuthenticatorToken instance) {
    AbstractToken_MembersInjector.injectClock(instance, providesClockProvider.get());
    AuthenticatorToken_MembersInjector.injectContext(instance, providesContextProvider.get());
    AuthenticatorToken_MembersInjector.injectOtpProv(instance, providesOtpProvProvider.get());
    AuthenticatorToken_MembersInjector.injectDecryptor(instance, providesTokenDecryptorProvider.get());
    return instance;
  }

  /**
   * All five members are singletons, including the bus, so device list changes posted here reach
   * the same subscribers as the rest of the app.
   */
  private DevicesCollection injectDevicesCollection(DevicesCollection instance) {
    DevicesCollection_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    DevicesCollection_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    DevicesCollection_MembersInjector.injectDeviceIdProvider(instance, providesDeviceIdProvider.get());
    DevicesCollection_MembersInjector.injectDevicesStorage(instance, providesDevicesStorageProvider.get());
    DevicesCollection_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * OTBridge is built from providesTokensCollectionProvider, so taking it through Lazy keeps this
   * injection from resolving the TokensCollection singleton eagerly; the bridge is first built
   * when the collection calls get() on it. The AppsApi, device id and analytics controller are
   * also Lazy, while the backup key enrollment is new per injection.
   */
  private TokensCollection injectTokensCollection(TokensCollection instance) {
    TokensCollection_MembersInjector.injectAppsApi(instance, DoubleCheck.lazy(providesAppsApiProvider));
    TokensCollection_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    TokensCollection_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    TokensCollection_MembersInjector.injectPasswordTimestampProvider(instance, providesPasswordTimeStampStorageProvider.get());
    TokensCollection_MembersInjector.injectTokensStorage(instance, providesTokensStorageProvider.get());
    TokensCollection_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    TokensCollection_MembersInjector.injectAuthyTokenFactory(instance, providesAuthyTokensFactoryProvider.get());
    TokensCollection_MembersInjector.injectComparator(instance, providesComparatorProvider.get());
    TokensCollection_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    TokensCollection_MembersInjector.injectOneTouchAccountCollection(instance, providesOneTouchAccountCollectionProvider.get());
    TokensCollection_MembersInjector.injectOtBridge(instance, DoubleCheck.lazy(providesOTBridgeProvider));
    TokensCollection_MembersInjector.injectAnalyticsController(instance, DoubleCheck.lazy(provAnalyticsControllerProvider));
    TokensCollection_MembersInjector.injectBackupKeyEnrollment(instance, backupKeyEnrollment());
    return instance;
  }

  /**
   * Gets its own assets repository built over the shared AppsApi, tokens collection and tokens
   * config.
   */
  private SyncAuthenticatorAssetsTask injectSyncAuthenticatorAssetsTask(
      SyncAuthenticatorAssetsTask instance) {
    SyncAuthenticatorAssetsTask_MembersInjector.injectAuthenticatorAssetsRepository(instance, authenticatorAssetsRepository());
    return instance;
  }

  /**
   * The assets manager is shared; the user preferences repository is obtained anew for each asset
   * data object.
   */
  private AuthyAssetData injectAuthyAssetData(AuthyAssetData instance) {
    AuthyAssetData_MembersInjector.injectAssetManager(instance, providesAssetsManagerProvider.get());
    AuthyAssetData_MembersInjector.injectUserPreferences(instance, userPreferencesRepositoryContract());
    return instance;
  }

  private AuthenticatorAssetData injectAuthenticatorAssetData(AuthenticatorAssetData instance) {
    AuthenticatorAssetData_MembersInjector.injectAssetManager(instance, providesAssetsManagerProvider.get());
    AuthenticatorAssetData_MembersInjector.injectTokensConfig(instance, providesTokensConfigProvider.get());
    return instance;
  }

  /**
   * The activity launcher comes from ModelsModule and the intent helper is new for each holder;
   * the analytics controller is shared.
   */
  private NoAccountsViewHolder injectNoAccountsViewHolder(NoAccountsViewHolder instance) {
    NoAccountsViewHolder_MembersInjector.injectActivityLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    NoAccountsViewHolder_MembersInjector.injectIntentHelper(instance, intentHelper());
    NoAccountsViewHolder_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Receives the same two singletons as SyncAssetService, so both operate on one assets manager
   * and one tokens collection.
   */
  private SyncAssetsTask injectSyncAssetsTask(SyncAssetsTask instance) {
    SyncAssetsTask_MembersInjector.injectAssetsManager(instance, providesAssetsManagerProvider.get());
    SyncAssetsTask_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    return instance;
  }

  /**
   * The sync API, devices API and device id arrive as Lazy and are resolved when the task first
   * uses them; the backup key enrollment is rebuilt for each task.
   */
  private AuthySyncTask injectAuthySyncTask(AuthySyncTask instance) {
    AuthySyncTask_MembersInjector.injectSyncApi(instance, DoubleCheck.lazy(providesSyncApiProvider));
    AuthySyncTask_MembersInjector.injectDevicesApi(instance, DoubleCheck.lazy(providesDevicesApiProvider));
    AuthySyncTask_MembersInjector.injectDeviceId(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    AuthySyncTask_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    AuthySyncTask_MembersInjector.injectPasswordTimeStampProvider(instance, providesPasswordTimeStampStorageProvider.get());
    AuthySyncTask_MembersInjector.injectTokensConfig(instance, providesTokensConfigProvider.get());
    AuthySyncTask_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    AuthySyncTask_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    AuthySyncTask_MembersInjector.injectBackupKeyEnrollment(instance, backupKeyEnrollment());
    return instance;
  }

  /**
   * Both members are singletons, so approval requests fetched here land in the TransactionManager
   * the transaction screens read.
   */
  private FetchApprovalRequestsTask injectFetchApprovalRequestsTask(FetchApprovalRequestsTask instance) {
    FetchApprovalRequestsTask_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    FetchApprovalRequestsTask_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    return instance;
  }

  private TransactionsAdapter injectTransactionsAdapter(TransactionsAdapter instance) {
    TransactionsAdapter_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    return instance;
  }

  /**
   * The authy data provider factory is asked from ModelsModule on each injection, not taken from
   * the unscoped provider field; all other members are singletons.
   */
  private RegistrationProcess injectRegistrationProcess(RegistrationProcess instance) {
    RegistrationProcess_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    RegistrationProcess_MembersInjector.injectRegistrationStateStorage(instance, providesRegistrationStateProvider.get());
    RegistrationProcess_MembersInjector.injectVerificationManager(instance, provideVerificationManagerProvider.get());
    RegistrationProcess_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    RegistrationProcess_MembersInjector.injectRegistrationApi(instance, providesRegistrationApiProvider.get());
    RegistrationProcess_MembersInjector.injectAuthyDataProviderFactory(instance, ModelsModule_ProvidesAuthyDataProviderFactoryFactory.providesAuthyDataProviderFactory(modelsModule));
    return instance;
  }

  /**
   * The AssetsApi is passed as a Lazy, so injecting the assets manager does not build the
   * ApiContainer chain until the first get().
   */
  private AuthyAssetsManager injectAuthyAssetsManager(AuthyAssetsManager instance) {
    AuthyAssetsManager_MembersInjector.injectAssetsApi(instance, DoubleCheck.lazy(providesAssetsApiProvider));
    return instance;
  }

  /**
   * Every member is a Lazy, so injecting the controller builds nothing. For singleton providers
   * the Lazy returns the shared instance; for the unscoped notification helper and feature flag
   * repository providers, the Lazy keeps the first instance it builds, so two get() calls on the
   * notification Lazy return one helper while other classes hold their own.
   */
  private AnalyticsControllerImpl injectAnalyticsControllerImpl(AnalyticsControllerImpl instance) {
    AnalyticsControllerImpl_MembersInjector.injectTokensCollection(instance, DoubleCheck.lazy(providesTokensCollectionProvider));
    AnalyticsControllerImpl_MembersInjector.injectUserIdProvider(instance, DoubleCheck.lazy(providesUserIdProvider));
    AnalyticsControllerImpl_MembersInjector.injectUserInfoStorage(instance, DoubleCheck.lazy(providesUserInfoStorageProvider));
    AnalyticsControllerImpl_MembersInjector.injectDevicesCollection(instance, DoubleCheck.lazy(providesDevicesCollectionProvider));
    AnalyticsControllerImpl_MembersInjector.injectMasterApp(instance, DoubleCheck.lazy(provideMasterAppProvider));
    AnalyticsControllerImpl_MembersInjector.injectUsersApi(instance, DoubleCheck.lazy(providesAccountApiProvider));
    AnalyticsControllerImpl_MembersInjector.injectAnalyticsManager(instance, DoubleCheck.lazy(provAnalyticsManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectBackupManager(instance, DoubleCheck.lazy(providesAuthenticatorPasswordManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectAnalyticsTokenManager(instance, DoubleCheck.lazy(provAnalyticsTokenManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectAppProtectionRepository(instance, DoubleCheck.lazy(providesAppProtectionRepositoryProvider));
    AnalyticsControllerImpl_MembersInjector.injectDeviceInfoProvider(instance, DoubleCheck.lazy(provideDeviceInfoProvider));
    AnalyticsControllerImpl_MembersInjector.injectNotificationHelper(instance, DoubleCheck.lazy(notificationHelperProvider));
    AnalyticsControllerImpl_MembersInjector.injectFeatureFlagRepository(instance, DoubleCheck.lazy(featureFlagRepositoryProvider));
    return instance;
  }

  /**
   * The seven storage and key members are resolved eagerly from singletons; only the analytics
   * controller is deferred through a Lazy.
   */
  private AuthyDataProvider.Factory injectFactory(AuthyDataProvider.Factory instance) {
    AuthyDataProvider_Factory_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectAuthyDataVersionStorage(instance, provideAuthyDataVersionStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectEncryptedStorage(instance, provideEncryptedStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectSecretKeyManager(instance, provideSecretKeyManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectKeyPairManager(instance, provideKeyPairManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectBaseApiLevelStorage(instance, provideBaseApiLevelStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectEncryptedStorageMigration(instance, provideEncryptedStorageMigrationProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectAnalyticsController(instance, DoubleCheck.lazy(provAnalyticsControllerProvider));
    return instance;
  }

  /**
   * Each link button shares the analytics controller singleton.
   */
  private LinkButton injectLinkButton(LinkButton instance) {
    LinkButton_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * The presenter, and the FeatureFlagRepository inside it, are new for each activity injected.
   */
  private FeatureFlagTestActivity injectFeatureFlagTestActivity(FeatureFlagTestActivity instance) {
    FeatureFlagTestActivity_MembersInjector.injectFeatureFlagTestPresenter(instance, featureFlagTestPresenter());
    return instance;
  }

  /**
   * No provider in this child is wrapped in DoubleCheck, so every presenter build constructs a
   * full new chain of data sources, repository, interactor and router over the parent's
   * singletons.
   */
  private static final class ScanComponentImpl implements ScanComponent {
    private final ScanComponentImpl scanComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private final CamModule camModule;

    private final ScanModule scanModule;

    private final AuthyAppsModule authyAppsModule;

    /**
     * The camera and AuthyApps modules are created per child, while the ScanModule comes from the
     * caller of plus.
     */
    private ScanComponentImpl(DaggerDiComponent diComponent, ScanModule scanModuleParam) {
      this.diComponent = diComponent;
      this.camModule = new CamModule();
      this.scanModule = scanModuleParam;
      this.authyAppsModule = new AuthyAppsModule();
    }

    /**
     * Mixes four parent singletons with a new connection helper; the same construction appears in
     * the transactional OTP and report token children.
     */
    private AuthyAppsNetworkDataSource authyAppsNetworkDataSource() {
      return new AuthyAppsNetworkDataSource(diComponent.providesAppsApiProvider.get(), diComponent.providesUserIdProvider.get(), diComponent.providesDeviceIdProvider.get(), diComponent.providesTokensCollectionProvider.get(), diComponent.networkConnectionHelper());
    }

    private AuthyAppsLocalDataSource authyAppsLocalDataSource() {
      return AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, diComponent.providesTokensCollectionProvider.get());
    }

    /**
     * Combines the two data sources with the context and a background dispatcher taken from the
     * parent's DispatcherModule.
     */
    private AuthyAppsRepository authyAppsRepository() {
      return new AuthyAppsRepository(authyAppsNetworkDataSource(), authyAppsLocalDataSource(), diComponent.providesContextProvider.get(), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(diComponent.dispatcherModule));
    }

    /**
     * AuthyAppsModule decides what the interactor sees for the contract, given the newly built
     * repository.
     */
    private AuthyAppsRepositoryContract authyAppsRepositoryContract() {
      return AuthyAppsModule_ProvidesRepositoryFactory.providesRepository(authyAppsModule, authyAppsRepository());
    }

    /**
     * New OTP auth and JWT mappers for each interactor, and a main dispatcher from the parent's
     * DispatcherModule.
     */
    private ScanInteractor scanInteractor() {
      return new ScanInteractor(authyAppsRepositoryContract(), new OtpAuthPayloadMapper(), new AuthyAppJWTMapper(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(diComponent.dispatcherModule));
    }

    private ScanContracts.Interactor interactor() {
      return ScanModule_ProvidesInteractorFactory.providesInteractor(scanModule, scanInteractor());
    }

    /**
     * The router is built over a new intent helper from the parent on each call.
     */
    private ScanContracts.Router router() {
      return ScanModule_ProvidesRouterFactory.providesRouter(scanModule, diComponent.intentHelper());
    }

    /**
     * Combines the module's interactor and router with the parent's analytics controller
     * singleton.
     */
    private ScanPresenter scanPresenter() {
      return ScanModule_ProvidesPresenterFactory.providesPresenter(scanModule, interactor(), router(), diComponent.provAnalyticsControllerProvider.get());
    }

    @Override
    public void inject(ScanActivity scanActivity) {
      injectScanActivity(scanActivity);
    }

    /**
     * The permissions helper and QR scanner are asked from this child's CamModule on each
     * injection, and the presenter chain is rebuilt.
     */
    private ScanActivity injectScanActivity(ScanActivity instance) {
      ScanActivity_MembersInjector.injectPermissionsHelper(instance, CamModule_ProvidesPermissionsHelperFactory.providesPermissionsHelper(camModule));
      ScanActivity_MembersInjector.injectScanPresenter(instance, scanPresenter());
      ScanActivity_MembersInjector.injectQrScanner(instance, CamModule_ProvidesQRScannerFactory.providesQRScanner(camModule));
      return instance;
    }
  }

  private static final class DecryptComponentImpl implements DecryptComponent {
    private final DecryptComponentImpl decryptComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private final DecryptModule decryptModule;

    private final AuthenticatorAppsModule authenticatorAppsModule;

    private DecryptComponentImpl(DaggerDiComponent diComponent, DecryptModule decryptModuleParam) {
      this.diComponent = diComponent;
      this.decryptModule = decryptModuleParam;
      this.authenticatorAppsModule = new AuthenticatorAppsModule();
    }

    /**
     * Wraps a new authenticator apps repository from the parent through this child's own
     * AuthenticatorAppsModule.
     */
    private AuthenticatorAppsRepositoryContract authenticatorAppsRepositoryContract() {
      return AuthenticatorAppsModule_ProvidesRepositoryFactory.providesRepository(authenticatorAppsModule, diComponent.authenticatorAppsRepository());
    }

    /**
     * Each interactor gets its own repository, backup key enrollment and apps worker, plus the
     * shared backup manager and a main dispatcher.
     */
    private DecryptInteractor decryptInteractor() {
      return new DecryptInteractor(authenticatorAppsRepositoryContract(), diComponent.providesAuthenticatorPasswordManagerProvider.get(), diComponent.backupKeyEnrollment(), diComponent.appsWorker(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(diComponent.dispatcherModule));
    }

    private DecryptInteractorContract decryptInteractorContract() {
      return DecryptModule_ProvidesInteractorFactory.providesInteractor(decryptModule, decryptInteractor());
    }

    /**
     * The presenter is constructed directly with the module's interactor and a router from
     * DecryptModule, both obtained anew per call.
     */
    private DecryptPresenter decryptPresenter() {
      return new DecryptPresenter(decryptInteractorContract(), DecryptModule_ProvidesRouterFactory.providesRouter(decryptModule));
    }

    @Override
    public void inject(DecryptAccountsActivity decryptAccountsActivity) {
      injectDecryptAccountsActivity(decryptAccountsActivity);
    }

    /**
     * The only member is a presenter rebuilt with its whole chain for each activity injected.
     */
    private DecryptAccountsActivity injectDecryptAccountsActivity(
        DecryptAccountsActivity instance) {
      DecryptAccountsActivity_MembersInjector.injectDecryptPresenter(instance, decryptPresenter());
      return instance;
    }
  }

  private static final class ScanTransactionPayloadComponentImpl implements ScanTransactionPayloadComponent {
    private final ScanTransactionPayloadComponentImpl scanTransactionPayloadComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private final CamModule camModule;

    private final ScanTransactionPayloadModule scanTransactionPayloadModule;

    private ScanTransactionPayloadComponentImpl(DaggerDiComponent diComponent,
        ScanTransactionPayloadModule scanTransactionPayloadModuleParam) {
      this.diComponent = diComponent;
      this.camModule = new CamModule();
      this.scanTransactionPayloadModule = scanTransactionPayloadModuleParam;
    }

    /**
     * Wraps a new StringUriParser through the child's module, which decides the UriParser the
     * mapper receives.
     */
    private UriParser<String> uriParserOfString() {
      return ScanTransactionPayloadModule_ProvidesUriParserFactory.providesUriParser(scanTransactionPayloadModule, new StringUriParser());
    }

    /**
     * Mapper, interactor and module interactor below are each rebuilt per call, ending in a new
     * presenter.
     */
    private TransactionPayloadMapper transactionPayloadMapper() {
      return new TransactionPayloadMapper(uriParserOfString());
    }

    private ScanTransactionPayloadInteractor scanTransactionPayloadInteractor() {
      return new ScanTransactionPayloadInteractor(transactionPayloadMapper());
    }

    private ScanTransactionPayloadContracts.Interactor interactor() {
      return ScanTransactionPayloadModule_ProvidesInteractorFactory.providesInteractor(scanTransactionPayloadModule, scanTransactionPayloadInteractor());
    }

    private ScanTransactionPayloadContracts.Router router() {
      // The router is built over a new intent helper from the parent on each call.
      return ScanTransactionPayloadModule_ProvidesRouterFactory.providesRouter(scanTransactionPayloadModule, diComponent.intentHelper());
    }

    private ScanTransactionPayloadPresenter scanTransactionPayloadPresenter() {
      // Combines the module's interactor and router with the parent's analytics controller
      // singleton.
      return ScanTransactionPayloadModule_ProvidesPresenterFactory.providesPresenter(scanTransactionPayloadModule, interactor(), router(), diComponent.provAnalyticsControllerProvider.get());
    }

    @Override
    public void inject(ScanTransactionPayloadActivity scanTransactionPayloadActivity) {
      injectScanTransactionPayloadActivity(scanTransactionPayloadActivity);
    }

    /**
     * The camera helpers come from this child's CamModule and the presenter chain is rebuilt for
     * each activity injected.
     */
    private ScanTransactionPayloadActivity injectScanTransactionPayloadActivity(
        ScanTransactionPayloadActivity instance) {
      ScanTransactionPayloadActivity_MembersInjector.injectPermissionsHelper(instance, CamModule_ProvidesPermissionsHelperFactory.providesPermissionsHelper(camModule));
      ScanTransactionPayloadActivity_MembersInjector.injectScanTransactionPayloadPresenter(instance, scanTransactionPayloadPresenter());
      ScanTransactionPayloadActivity_MembersInjector.injectQrScanner(instance, CamModule_ProvidesQRScannerFactory.providesQRScanner(camModule));
      return instance;
    }
  }

  private static final class AddAuthenticatorComponentImpl implements AddAuthenticatorComponent {
    private final AddAuthenticatorComponentImpl addAuthenticatorComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private final AddAuthenticatorModule addAuthenticatorModule;

    private final AuthenticatorAppsModule authenticatorAppsModule;

    private AddAuthenticatorComponentImpl(DaggerDiComponent diComponent,
        AddAuthenticatorModule addAuthenticatorModuleParam) {
      this.diComponent = diComponent;
      this.addAuthenticatorModule = addAuthenticatorModuleParam;
      this.authenticatorAppsModule = new AuthenticatorAppsModule();
    }

    /**
     * Wraps a new authenticator apps repository from the parent through this child's own
     * AuthenticatorAppsModule.
     */
    private AuthenticatorAppsRepositoryContract authenticatorAppsRepositoryContract() {
      return AuthenticatorAppsModule_ProvidesRepositoryFactory.providesRepository(authenticatorAppsModule, diComponent.authenticatorAppsRepository());
    }

    /**
     * Uses the parent's ConfigModule with a newly built ConfigRepository, so this child's config
     * repository is not shared with the parent's config loaders.
     */
    private ConfigRepositoryContract configRepositoryContract() {
      return ConfigModule_ProvidesConfigRepositoryFactory.providesConfigRepository(diComponent.configModule, diComponent.configRepository());
    }

    /**
     * New interactor per call with a new repository pair, a main dispatcher and a new OTP auth
     * payload mapper.
     */
    private AddAuthenticatorInteractor addAuthenticatorInteractor() {
      return new AddAuthenticatorInteractor(authenticatorAppsRepositoryContract(), configRepositoryContract(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(diComponent.dispatcherModule), new OtpAuthPayloadMapper());
    }

    private AddAuthenticatorInteractorContract addAuthenticatorInteractorContract() {
      return AddAuthenticatorModule_ProvidesInteractorFactory.providesInteractor(addAuthenticatorModule, addAuthenticatorInteractor());
    }

    /**
     * Each call yields a new concrete loader with its own caches through the parent's
     * ConfigModule.
     */
    private ConfigLoader configLoader() {
      return ConfigModule_ProvidesConfigLoaderFactory.providesConfigLoader(diComponent.configModule, diComponent.concreteConfigLoader());
    }

    /**
     * The presenter holds its own config loader, built separately from the one set on the activity
     * itself.
     */
    private AddAuthenticatorPresenter addAuthenticatorPresenter() {
      return new AddAuthenticatorPresenter(addAuthenticatorInteractorContract(), AddAuthenticatorModule_ProvidesRouterFactory.providesRouter(addAuthenticatorModule), diComponent.provAnalyticsControllerProvider.get(), configLoader());
    }

    @Override
    public void inject(AddAuthenticatorActivity addAuthenticatorActivity) {
      injectAddAuthenticatorActivity(addAuthenticatorActivity);
    }

    @Override
    public void inject(EditAuthenticatorActivity editAuthenticatorActivity) {
      injectEditAuthenticatorActivity(editAuthenticatorActivity);
    }

    /**
     * The presenter and the activity each trigger configLoader once, so one injection builds two
     * ConcreteConfigLoader objects with separate caches.
     */
    private AddAuthenticatorActivity injectAddAuthenticatorActivity(
        AddAuthenticatorActivity instance) {
      SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenter());
      SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoader());
      return instance;
    }

    /**
     * Same members as the add screen, plus an app review object built freshly by the parent.
     */
    private EditAuthenticatorActivity injectEditAuthenticatorActivity(
        EditAuthenticatorActivity instance) {
      SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenter());
      SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoader());
      EditAuthenticatorActivity_MembersInjector.injectAppReviewManager(instance, diComponent.appReview());
      return instance;
    }
  }

  private static final class ShowTransactionalOtpComponentImpl implements ShowTransactionalOtpComponent {
    private final ShowTransactionalOtpComponentImpl showTransactionalOtpComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private final ShowTransactionalOtpModule showTransactionalOtpModule;

    private final AuthyAppsModule authyAppsModule;

    private ShowTransactionalOtpComponentImpl(DaggerDiComponent diComponent,
        ShowTransactionalOtpModule showTransactionalOtpModuleParam) {
      this.diComponent = diComponent;
      this.showTransactionalOtpModule = showTransactionalOtpModuleParam;
      this.authyAppsModule = new AuthyAppsModule();
    }

    /**
     * Same construction as in the scan child: four parent singletons and a new connection helper.
     */
    private AuthyAppsNetworkDataSource authyAppsNetworkDataSource() {
      return new AuthyAppsNetworkDataSource(diComponent.providesAppsApiProvider.get(), diComponent.providesUserIdProvider.get(), diComponent.providesDeviceIdProvider.get(), diComponent.providesTokensCollectionProvider.get(), diComponent.networkConnectionHelper());
    }

    private AuthyAppsLocalDataSource authyAppsLocalDataSource() {
      return AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, diComponent.providesTokensCollectionProvider.get());
    }

    private AuthyAppsRepository authyAppsRepository() {
      return new AuthyAppsRepository(authyAppsNetworkDataSource(), authyAppsLocalDataSource(), diComponent.providesContextProvider.get(), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(diComponent.dispatcherModule));
    }

    private AuthyAppsRepositoryContract authyAppsRepositoryContract() {
      return AuthyAppsModule_ProvidesRepositoryFactory.providesRepository(authyAppsModule, authyAppsRepository());
    }

    /**
     * Uses the parent's OTP generator singleton, the same one every AuthyToken receives, together
     * with a new HMAC message generator and a new HMAC generator per interactor.
     */
    private ShowTransactionDetailInteractor showTransactionDetailInteractor() {
      return new ShowTransactionDetailInteractor(authyAppsRepositoryContract(), diComponent.providesOtpGeneratorProvider.get(), new TransactionPayloadHmacMessageGenerator(), new HmacGenerator());
    }

    private ShowTransactionDetailContracts.Interactor interactor() {
      return ShowTransactionalOtpModule_ProvidesInteractorFactory.providesInteractor(showTransactionalOtpModule, showTransactionDetailInteractor());
    }

    private ShowTransactionDetailPresenter showTransactionDetailPresenter() {
      // The presenter gets the module's interactor and router, a new payload decoder and the
      // parent's analytics controller singleton.
      return ShowTransactionalOtpModule_ProvidesPresenterFactory.providesPresenter(showTransactionalOtpModule, interactor(), ShowTransactionalOtpModule_ProvidesRouterFactory.providesRouter(showTransactionalOtpModule), new TransactionPayloadDecoder(), diComponent.provAnalyticsControllerProvider.get());
    }

    @Override
    public void inject(ShowTransactionDetailActivity showTransactionDetailActivity) {
      injectShowTransactionDetailActivity(showTransactionDetailActivity);
    }

    /**
     * The only member is a presenter rebuilt with its whole chain for each activity injected.
     */
    private ShowTransactionDetailActivity injectShowTransactionDetailActivity(
        ShowTransactionDetailActivity instance) {
      ShowTransactionDetailActivity_MembersInjector.injectTransactionDetailPayloadPresenter(instance, showTransactionDetailPresenter());
      return instance;
    }
  }

  private static final class LockComponentImpl implements LockComponent {
    private final LockComponentImpl lockComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private final LockModule lockModule;

    private LockComponentImpl(DaggerDiComponent diComponent, LockModule lockModuleParam) {
      this.diComponent = diComponent;
      this.lockModule = lockModuleParam;
    }

    /**
     * LockModule decides what count down provider the adapter sees, given a new main-dispatcher
     * count down provider from the parent.
     */
    private CountDownProvider countDownProvider() {
      return LockModule_ProvidesCountDownProviderFactory.providesCountDownProvider(lockModule, diComponent.concreteCountDownProvider());
    }

    @Override
    public void inject(LockManagerAdapter lockManagerAdapter) {
      injectLockManagerAdapter(lockManagerAdapter);
    }

    /**
     * Each adapter injected gets its own count down provider.
     */
    private LockManagerAdapter injectLockManagerAdapter(LockManagerAdapter instance) {
      LockManagerAdapter_MembersInjector.injectCountDownProvider(instance, countDownProvider());
      return instance;
    }
  }

  private static final class ReportTokenComponentImpl implements ReportTokenComponent {
    private final ReportTokenComponentImpl reportTokenComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private final ReportTokenModule reportTokenModule;

    private final AuthyAppsModule authyAppsModule;

    private ReportTokenComponentImpl(DaggerDiComponent diComponent, ReportTokenModule reportTokenModuleParam) {
      this.diComponent = diComponent;
      this.reportTokenModule = reportTokenModuleParam;
      this.authyAppsModule = new AuthyAppsModule();
    }

    private AuthyAppsNetworkDataSource authyAppsNetworkDataSource() {
      return new AuthyAppsNetworkDataSource(diComponent.providesAppsApiProvider.get(), diComponent.providesUserIdProvider.get(), diComponent.providesDeviceIdProvider.get(), diComponent.providesTokensCollectionProvider.get(), diComponent.networkConnectionHelper());
    }

    private AuthyAppsLocalDataSource authyAppsLocalDataSource() {
      return AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, diComponent.providesTokensCollectionProvider.get());
    }

    private AuthyAppsRepository authyAppsRepository() {
      return new AuthyAppsRepository(authyAppsNetworkDataSource(), authyAppsLocalDataSource(), diComponent.providesContextProvider.get(), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(diComponent.dispatcherModule));
    }

    /**
     * Receives the concrete AuthyAppsRepository built here, a main dispatcher and a moving factor
     * from the parent's ModelsModule; this child's AuthyAppsModule is used only for the local data
     * source.
     */
    private ReportTokenInteractor reportTokenInteractor() {
      return new ReportTokenInteractor(DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(diComponent.dispatcherModule), authyAppsRepository(), ModelsModule_ProvidesMovingFactorFactory.providesMovingFactor(diComponent.modelsModule));
    }

    private ReportTokenContracts.Interactor interactor() {
      return ReportTokenModule_ProvidesInteractorFactory.providesInteractor(reportTokenModule, reportTokenInteractor());
    }

    /**
     * ReportTokenModule builds the presenter from the module-provided interactor on each call.
     */
    private ReportTokenPresenter reportTokenPresenter() {
      return ReportTokenModule_ProvidesPresenterFactory.providesPresenter(reportTokenModule, interactor());
    }

    @Override
    public void inject(ReportTokenActivity reportTokenActivity) {
      injectReportTokenActivity(reportTokenActivity);
    }

    /**
     * The only member is a presenter rebuilt with its whole chain for each activity injected.
     */
    private ReportTokenActivity injectReportTokenActivity(ReportTokenActivity instance) {
      ReportTokenActivity_MembersInjector.injectReportTokenPresenter(instance, reportTokenPresenter());
      return instance;
    }
  }

  /**
   * Each create() returns a new TokenComponentImpl bound to the same parent.
   */
  private static final class TokenComponentFactory implements TokenComponent.Factory {
    private final DaggerDiComponent diComponent;

    private TokenComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public TokenComponent create() {
      return new TokenComponentImpl(diComponent);
    }
  }

  /**
   * Holds only the parent reference and declares no inject methods or providers of its own.
   */
  private static final class TokenComponentImpl implements TokenComponent {
    private final TokenComponentImpl tokenComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private TokenComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }
  }

  private static final class CountrySelectorComponentFactory implements CountrySelectorComponent.Factory {
    private final DaggerDiComponent diComponent;

    private CountrySelectorComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public CountrySelectorComponent create() {
      return new CountrySelectorComponentImpl(diComponent);
    }
  }

  /**
   * Scoped providers here live as long as this child instance, so country data and the view model
   * are shared by every fragment injected through one child but not across children.
   */
  private static final class CountrySelectorComponentImpl implements CountrySelectorComponent {
    private final CountrySelectorComponentImpl countrySelectorComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private Provider<CountriesLocalDataSource> provideCountriesLocalDataSourceProvider;

    private Provider<CountriesRepository> provideCountriesRepositoryProvider;

    private Provider<CountriesUseCase> provideCountriesUseCaseProvider;

    private Provider<CountrySelectorActionProcessor> countrySelectorActionProcessorProvider;

    private Provider<CountrySelectorViewStateReducer> countrySelectorViewStateReducerProvider;

    private CountrySelectorStateMachine_Factory countrySelectorStateMachineProvider;

    private Provider<CountrySelectorStateMachine.Factory> factoryProvider;

    private Provider<CountrySelectorViewModel> countrySelectorViewModelProvider;

    private Provider<ViewModel> getCountrySelectorViewModelProvider;

    /**
     * initialize runs once, in the constructor, so each child wires its providers exactly once.
     */
    private CountrySelectorComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    /**
     * Wires the country selector chain from data source to view model; each line captures the
     * providers assigned above it, so the order must stay as written. The raw Provider casts let
     * concrete processor and reducer providers be passed where the state machine factory expects
     * more general provider types.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
      this.provideCountriesLocalDataSourceProvider = DoubleCheck.provider(CountrySelectorModule_ProvideCountriesLocalDataSourceFactory.create());
      this.provideCountriesRepositoryProvider = DoubleCheck.provider(CountrySelectorModule_ProvideCountriesRepositoryFactory.create(provideCountriesLocalDataSourceProvider));
      this.provideCountriesUseCaseProvider = DoubleCheck.provider(CountrySelectorModule_ProvideCountriesUseCaseFactory.create(provideCountriesRepositoryProvider));
      this.countrySelectorActionProcessorProvider = DoubleCheck.provider(CountrySelectorActionProcessor_Factory.create(provideCountriesUseCaseProvider));
      this.countrySelectorViewStateReducerProvider = DoubleCheck.provider(CountrySelectorViewStateReducer_Factory.create());
      // The state machine factory itself is not memoised, so each state machine it builds is new
      // but shares the memoised processor and reducer.
      this.countrySelectorStateMachineProvider = CountrySelectorStateMachine_Factory.create((Provider) countrySelectorActionProcessorProvider, (Provider) countrySelectorViewStateReducerProvider);
      this.factoryProvider = CountrySelectorStateMachine_Factory_Impl.create(countrySelectorStateMachineProvider);
      this.countrySelectorViewModelProvider = CountrySelectorViewModel_Factory.create(factoryProvider);
      // Wrapping the view model provider in DoubleCheck means every request through the map
      // returns the same CountrySelectorViewModel for this child's lifetime.
      this.getCountrySelectorViewModelProvider = (Provider) DoubleCheck.provider(countrySelectorViewModelProvider);
    }

    @Override
    public void inject(CountrySelectorDialogFragment countrySelectorDialogFragment) {
      injectCountrySelectorDialogFragment(countrySelectorDialogFragment);
    }

    /**
     * Returns an immutable one-entry map keyed by CountrySelectorViewModel.class; a
     * ViewModelFactory asked for any other class finds no entry here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CountrySelectorViewModel.class, getCountrySelectorViewModelProvider);
    }

    /**
     * A new ViewModelFactory is built per injection, but it wraps the same memoised view model
     * provider each time.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private CountrySelectorDialogFragment injectCountrySelectorDialogFragment(
        CountrySelectorDialogFragment instance) {
      CountrySelectorDialogFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }
  }

  private static final class RegistrationComponentFactory implements RegistrationComponent.Factory {
    private final DaggerDiComponent diComponent;

    private RegistrationComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public RegistrationComponent create() {
      return new RegistrationComponentImpl(diComponent);
    }
  }

  /**
   * Scoped providers here live as long as this child, so the phone and email fragments injected
   * through one child share the hint manager, use case and view models.
   */
  private static final class RegistrationComponentImpl implements RegistrationComponent {
    private final RegistrationComponentImpl registrationComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private Provider<HintManager> provideHintManagerProvider;

    private Provider<UserRegistrationApi> provideRegistrationApiProvider;

    private Provider<UserRegistrationNetworkDataSource> provideUserNetworkDataSourceProvider;

    private Provider<UserRegistrationRepository> provideUserRepositoryProvider;

    private Provider<DeviceHelper2> deviceHelper2Provider;

    private Provider<UserRegistrationUseCase> provideRegistrationUseCaseProvider;

    private Provider<RegistrationInputPhoneNumberActionProcessor> registrationInputPhoneNumberActionProcessorProvider;

    private Provider<RegistrationInputPhoneNumberViewStateReducer> registrationInputPhoneNumberViewStateReducerProvider;

    private RegistrationInputPhoneNumberStateMachine_Factory registrationInputPhoneNumberStateMachineProvider;

    private Provider<RegistrationInputPhoneNumberStateMachine.Factory> factoryProvider;

    private Provider<RegistrationInputPhoneNumberViewModel> registrationInputPhoneNumberViewModelProvider;

    private Provider<RegistrationInputEmailActionProcessor> registrationInputEmailActionProcessorProvider;

    private Provider<RegistrationInputEmailViewStateReducer> registrationInputEmailViewStateReducerProvider;

    private RegistrationInputEmailStateMachine_Factory registrationInputEmailStateMachineProvider;

    private Provider<RegistrationInputEmailStateMachine.Factory> factoryProvider2;

    private Provider<RegistrationInputEmailViewModel> registrationInputEmailViewModelProvider;

    private RegistrationComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
      // Builds the registration chain in dependency order: API from the parent's context and
      // OkHttpClient, then data source, repository and use case. The phone and email branches
      // below both reuse that one use case.
      this.provideHintManagerProvider = DoubleCheck.provider(RegistrationModule_ProvideHintManagerFactory.create());
      this.provideRegistrationApiProvider = DoubleCheck.provider(RegistrationModule_ProvideRegistrationApiFactory.create(diComponent.providesContextProvider, diComponent.providesOkHttpClientProvider));
      this.provideUserNetworkDataSourceProvider = DoubleCheck.provider(RegistrationModule_ProvideUserNetworkDataSourceFactory.create(provideRegistrationApiProvider));
      this.provideUserRepositoryProvider = DoubleCheck.provider(RegistrationModule_ProvideUserRepositoryFactory.create(provideUserNetworkDataSourceProvider));
      // DeviceHelper2 is unscoped, so the use case factory receives a provider that yields a new
      // helper on each get().
      this.deviceHelper2Provider = DeviceHelper2_Factory.create(diComponent.providesContextProvider);
      this.provideRegistrationUseCaseProvider = DoubleCheck.provider(RegistrationModule_ProvideRegistrationUseCaseFactory.create(provideUserRepositoryProvider, deviceHelper2Provider));
      this.registrationInputPhoneNumberActionProcessorProvider = DoubleCheck.provider(RegistrationInputPhoneNumberActionProcessor_Factory.create(diComponent.providesContextProvider, provideRegistrationUseCaseProvider));
      this.registrationInputPhoneNumberViewStateReducerProvider = DoubleCheck.provider(RegistrationInputPhoneNumberViewStateReducer_Factory.create());
      // The raw casts let concrete processor and reducer providers be passed where the state
      // machine factory expects more general provider types.
      this.registrationInputPhoneNumberStateMachineProvider = RegistrationInputPhoneNumberStateMachine_Factory.create((Provider) registrationInputPhoneNumberActionProcessorProvider, (Provider) registrationInputPhoneNumberViewStateReducerProvider);
      this.factoryProvider = RegistrationInputPhoneNumberStateMachine_Factory_Impl.create(registrationInputPhoneNumberStateMachineProvider);
      // Memoised, so the phone view model is built once per child, with the parent's analytics
      // controller.
      this.registrationInputPhoneNumberViewModelProvider = DoubleCheck.provider(RegistrationInputPhoneNumberViewModel_Factory.create(factoryProvider, diComponent.provAnalyticsControllerProvider));
      this.registrationInputEmailActionProcessorProvider = DoubleCheck.provider(RegistrationInputEmailActionProcessor_Factory.create(diComponent.providesContextProvider, provideRegistrationUseCaseProvider));
      this.registrationInputEmailViewStateReducerProvider = DoubleCheck.provider(RegistrationInputEmailViewStateReducer_Factory.create());
      this.registrationInputEmailStateMachineProvider = RegistrationInputEmailStateMachine_Factory.create((Provider) registrationInputEmailActionProcessorProvider, (Provider) registrationInputEmailViewStateReducerProvider);
      // The email branch repeats the phone branch with its own processor, reducer and state
      // machine factory; factoryProvider2 is the email counterpart of factoryProvider.
      this.factoryProvider2 = RegistrationInputEmailStateMachine_Factory_Impl.create(registrationInputEmailStateMachineProvider);
      this.registrationInputEmailViewModelProvider = DoubleCheck.provider(RegistrationInputEmailViewModel_Factory.create(factoryProvider2, diComponent.provAnalyticsControllerProvider));
    }

    @Override
    public void inject(RegistrationInputPhoneNumberFragment registrationInputPhoneNumberFragment) {
      injectRegistrationInputPhoneNumberFragment(registrationInputPhoneNumberFragment);
    }

    @Override
    public void inject(RegistrationInputEmailFragment registrationInputEmailFragment) {
      injectRegistrationInputEmailFragment(registrationInputEmailFragment);
    }

    /**
     * Builds an immutable two-entry map from view model class to provider; the raw casts widen the
     * concrete view model providers to Provider<ViewModel>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(RegistrationInputPhoneNumberViewModel.class, (Provider) registrationInputPhoneNumberViewModelProvider).put(RegistrationInputEmailViewModel.class, (Provider) registrationInputEmailViewModelProvider).build();
    }

    /**
     * A new factory per injection over the same memoised view model providers.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Gets the shared hint manager, a factory over this child's view models, and a feature flag
     * test fetcher freshly built by the parent.
     */
    private RegistrationInputPhoneNumberFragment injectRegistrationInputPhoneNumberFragment(
        RegistrationInputPhoneNumberFragment instance) {
      RegistrationInputPhoneNumberFragment_MembersInjector.injectHintManager(instance, provideHintManagerProvider.get());
      RegistrationInputPhoneNumberFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      RegistrationInputPhoneNumberFragment_MembersInjector.injectFeatureFlagTestFetcher(instance, diComponent.featureFlagTestFetcher());
      return instance;
    }

    private RegistrationInputEmailFragment injectRegistrationInputEmailFragment(
        RegistrationInputEmailFragment instance) {
      // Same as the phone fragment minus the feature flag fetcher.
      RegistrationInputEmailFragment_MembersInjector.injectHintManager(instance, provideHintManagerProvider.get());
      RegistrationInputEmailFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }
  }

  private static final class UserVerificationComponentFactory implements UserVerificationComponent.Factory {
    private final DaggerDiComponent diComponent;

    private UserVerificationComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public UserVerificationComponent create() {
      return new UserVerificationComponentImpl(diComponent);
    }
  }

  /**
   * Scoped providers here live as long as this child, so the selector and process fragments
   * injected through one child share the verification repository and use case.
   */
  private static final class UserVerificationComponentImpl implements UserVerificationComponent {
    private final UserVerificationComponentImpl userVerificationComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private Provider<UserVerificationApi> provideUserVerificationApiProvider;

    private Provider<UserVerificationNetworkDataSource> provideUserVerificationNetworkDataSourceProvider;

    private Provider<TwilioVerificationHelper> provideTwilioVerificationHelperProvider;

    private Provider<UserVerificationRepository> provideUserVerificationRepositoryProvider;

    private Provider<DeviceHelper2> deviceHelper2Provider;

    private Provider<TwilioVerificationBroadcastReceiver> provideTwilioVerificationBroadcastReceiverProvider;

    private Provider<UserVerificationUseCase> provideUserVerificationUseCaseProvider;

    private Provider<UserVerificationSelectorActionProcessor> userVerificationSelectorActionProcessorProvider;

    private Provider<UserVerificationSelectorViewStateReducer> userVerificationSelectorViewStateReducerProvider;

    private UserVerificationSelectorStateMachine_Factory userVerificationSelectorStateMachineProvider;

    private Provider<UserVerificationSelectorStateMachine.Factory> factoryProvider;

    private UserVerificationSelectorViewModel_Factory userVerificationSelectorViewModelProvider;

    private Provider<UserVerificationSelectorViewModel.Factory> factoryProvider2;

    private Provider<UserVerificationProcessActionProcessor> userVerificationProcessActionProcessorProvider;

    private Provider<ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>> getActionProcessorUserVerificationProcessProvider;

    private Provider<UserVerificationProcessViewStateReducer> userVerificationProcessViewStateReducerProvider;

    private Provider<ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>> getReducerUserVerificationProcessProvider;

    private UserVerificationProcessStateMachine_Factory userVerificationProcessStateMachineProvider;

    private Provider<UserVerificationProcessStateMachine.Factory> factoryProvider3;

    private UserVerificationProcessViewModel_Factory userVerificationProcessViewModelProvider;

    private Provider<UserVerificationProcessViewModel.Factory> factoryProvider4;

    private UserVerificationComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    /**
     * Builds the verification chain in dependency order from API and data source to view model
     * factories; each line captures providers assigned above it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
      this.provideUserVerificationApiProvider = DoubleCheck.provider(UserVerificationModule_ProvideUserVerificationApiFactory.create(diComponent.providesContextProvider, diComponent.providesOkHttpClientProvider));
      this.provideUserVerificationNetworkDataSourceProvider = DoubleCheck.provider(UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory.create(provideUserVerificationApiProvider));
      this.provideTwilioVerificationHelperProvider = DoubleCheck.provider(UserVerificationModule_ProvideTwilioVerificationHelperFactory.create(diComponent.provideTwilioVerificationProvider));
      this.provideUserVerificationRepositoryProvider = DoubleCheck.provider(UserVerificationModule_ProvideUserVerificationRepositoryFactory.create(provideUserVerificationNetworkDataSourceProvider, provideTwilioVerificationHelperProvider));
      this.deviceHelper2Provider = DeviceHelper2_Factory.create(diComponent.providesContextProvider);
      this.provideTwilioVerificationBroadcastReceiverProvider = DoubleCheck.provider(UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory.create(diComponent.providesContextProvider));
      // The use case combines six inputs: the memoised repository, a new-per-get DeviceHelper2,
      // the memoised broadcast receiver, the parent's unscoped AuthyDataProvider.Factory provider,
      // the parent's user id singleton and an unscoped Countdown provider.
      this.provideUserVerificationUseCaseProvider = DoubleCheck.provider(UserVerificationModule_ProvideUserVerificationUseCaseFactory.create(provideUserVerificationRepositoryProvider, deviceHelper2Provider, provideTwilioVerificationBroadcastReceiverProvider, diComponent.providesAuthyDataProviderFactoryProvider, diComponent.providesUserIdProvider, Countdown_Factory.create()));
      this.userVerificationSelectorActionProcessorProvider = DoubleCheck.provider(UserVerificationSelectorActionProcessor_Factory.create(provideUserVerificationUseCaseProvider));
      this.userVerificationSelectorViewStateReducerProvider = DoubleCheck.provider(UserVerificationSelectorViewStateReducer_Factory.create());
      this.userVerificationSelectorStateMachineProvider = UserVerificationSelectorStateMachine_Factory.create((Provider) userVerificationSelectorActionProcessorProvider, (Provider) userVerificationSelectorViewStateReducerProvider);
      this.factoryProvider = UserVerificationSelectorStateMachine_Factory_Impl.create(userVerificationSelectorStateMachineProvider);
      // The selector view model factory is not memoised; it captures the parent's feature flag
      // repository and analytics controller providers.
      this.userVerificationSelectorViewModelProvider = UserVerificationSelectorViewModel_Factory.create(factoryProvider, diComponent.featureFlagRepositoryProvider, diComponent.provAnalyticsControllerProvider);
      this.factoryProvider2 = UserVerificationSelectorViewModel_Factory_Impl.create(userVerificationSelectorViewModelProvider);
      // The process action processor provider is unscoped, then wrapped in DoubleCheck under the
      // generic ActionProcessor type on the next line, which needs a raw cast; CryptoHelper2 comes
      // from an unscoped provider.
      this.userVerificationProcessActionProcessorProvider = UserVerificationProcessActionProcessor_Factory.create(provideUserVerificationUseCaseProvider, CryptoHelper2_Factory.create());
      this.getActionProcessorUserVerificationProcessProvider = DoubleCheck.provider((Provider) userVerificationProcessActionProcessorProvider);
      // The reducer takes the same route as the processor: an unscoped provider wrapped in
      // DoubleCheck under the generic ViewStateReducer type.
      this.userVerificationProcessViewStateReducerProvider = UserVerificationProcessViewStateReducer_Factory.create(diComponent.providesContextProvider);
      this.getReducerUserVerificationProcessProvider = DoubleCheck.provider((Provider) userVerificationProcessViewStateReducerProvider);
      this.userVerificationProcessStateMachineProvider = UserVerificationProcessStateMachine_Factory.create(getActionProcessorUserVerificationProcessProvider, getReducerUserVerificationProcessProvider);
      this.factoryProvider3 = UserVerificationProcessStateMachine_Factory_Impl.create(userVerificationProcessStateMachineProvider);
      this.userVerificationProcessViewModelProvider = UserVerificationProcessViewModel_Factory.create(factoryProvider3, diComponent.provAnalyticsControllerProvider);
      this.factoryProvider4 = UserVerificationProcessViewModel_Factory_Impl.create(userVerificationProcessViewModelProvider);
    }

    @Override
    public void inject(UserVerificationSelectorFragment userVerificationSelectorFragment) {
      injectUserVerificationSelectorFragment(userVerificationSelectorFragment);
    }

    @Override
    public void inject(UserVerificationProcessFragment userVerificationProcessFragment) {
      injectUserVerificationProcessFragment(userVerificationProcessFragment);
    }

    /**
     * The fragment receives the Factory object held by factoryProvider2, not a view model
     * instance.
     */
    private UserVerificationSelectorFragment injectUserVerificationSelectorFragment(
        UserVerificationSelectorFragment instance) {
      UserVerificationSelectorFragment_MembersInjector.injectFactory(instance, factoryProvider2.get());
      return instance;
    }

    /**
     * The fragment receives the Factory object held by factoryProvider4, not a view model
     * instance.
     */
    private UserVerificationProcessFragment injectUserVerificationProcessFragment(
        UserVerificationProcessFragment instance) {
      UserVerificationProcessFragment_MembersInjector.injectFactory(instance, factoryProvider4.get());
      return instance;
    }
  }

  /**
   * Collects module instances for a single component. Every setter rejects null with
   * NullPointerException and replaces any module set before.
   */
  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private AndroidModule androidModule;

    private ApiModule apiModule;

    private BusModule busModule;

    private ConfigModule configModule;

    private DispatcherModule dispatcherModule;

    private GsonModule gsonModule;

    private ModelsModule modelsModule;

    private PushAuthenticationModule pushAuthenticationModule;

    private SecurityModule securityModule;

    private TokensModule tokensModule;

    private UserModule userModule;

    /**
     * Private so the only way to obtain a builder is DaggerDiComponent.builder().
     */
    private Builder() {
    }

    /**
     * AndroidModule is the one module build requires; without it build throws.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder busModule(BusModule busModule) {
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    public Builder modelsModule(ModelsModule modelsModule) {
      this.modelsModule = Preconditions.checkNotNull(modelsModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder tokensModule(TokensModule tokensModule) {
      this.tokensModule = Preconditions.checkNotNull(tokensModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder pushAuthenticationModule(PushAuthenticationModule pushAuthenticationModule) {
      this.pushAuthenticationModule = Preconditions.checkNotNull(pushAuthenticationModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      this.dispatcherModule = Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder securityModule(SecurityModule securityModule) {
      this.securityModule = Preconditions.checkNotNull(securityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Preconditions.checkBuilderRequirement throws IllegalStateException naming AndroidModule when
     * none was set. Every other module left unset is created with its no-argument constructor, so
     * builder().androidModule(m).build() creates eleven default modules. Because the defaults are
     * written back into this builder, a second build() reuses them, but still returns a new
     * component with its own singletons.
     */
    public DiComponent build() {
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (modelsModule == null) {
        this.modelsModule = new ModelsModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (tokensModule == null) {
        this.tokensModule = new TokensModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (pushAuthenticationModule == null) {
        this.pushAuthenticationModule = new PushAuthenticationModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (securityModule == null) {
        this.securityModule = new SecurityModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // Passes the modules in the constructor's parameter order; the constructor then stores seven
      // of them and runs initialize.
      return new DaggerDiComponent(androidModule, busModule, modelsModule, apiModule, tokensModule, gsonModule,
          pushAuthenticationModule, configModule, dispatcherModule, analyticsModule, securityModule, userModule);
    }
  }
}
