/*
 * Wires the app's model, storage, security, analytics and verification objects into a Dagger
 * graph, mostly as per-component singletons built from the application Context. Most providers
 * just wrap a Context-backed storage or service, and several name the SharedPreferences file they
 * use directly. Objects built here feed one another: the LockManager receives the
 * AppProtectionRepository and the FirebaseAnalyticsController, and TokensCollection feeds
 * OTBridge. KeyPairManager is shared by SecretKeyManager and EncryptedStorageMigration. Dagger
 * resolves these dependencies by type, so the order of the providers in the class does not matter.
 */
package com.zendetra.authy.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.apis.RegistrationApi
import com.zendetra.authy.app_protection.BiometricHelper
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.app_protection.LockManagerAdapter
import com.zendetra.authy.app_protection.repository.AppProtectionRepository
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository
import com.zendetra.authy.feature_flags.repository.FeatureFlagProvider
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import com.zendetra.authy.feature_flags.repository.FirebaseFeatureFlagProvider
import com.zendetra.authy.feature_flags.repository.TestFeatureFlagProvider
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.AuthyTokensFactory
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.BackupManagerImpl
import com.zendetra.authy.models.DefTokensConfig
import com.zendetra.authy.models.DefaultActivityLauncher
import com.zendetra.authy.models.ActivityLauncher
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.JsonSerializerFactory
import com.zendetra.authy.models.LockStorage
import com.zendetra.authy.models.LockStorageAdapter
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.MasterTokenDeviceIdProvider
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.RegistrationState
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl
import com.zendetra.authy.models.analytics.AnalyticsManager
import com.zendetra.authy.models.analytics.KinesisAnalyticsManager
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage
import com.zendetra.authy.models.analytics.firebase.ConcreteFirebaseAnalytics
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController
import com.zendetra.authy.models.events.EventBus
import com.zendetra.authy.models.movingFactor.MovingFactor
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensConfig
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.models.verification.VerificationManager
import com.zendetra.authy.models.verification.VerificationTokenManager
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.storage.AuthyDataVersionStorage
import com.zendetra.authy.storage.BaseApiLevelStorage
import com.zendetra.authy.storage.ConcreteBaseApiLevelStorage
import com.zendetra.authy.storage.DefPasswordTimeStampProvider
import com.zendetra.authy.storage.DefTokensStorage
import com.zendetra.authy.storage.DevicesStorage
import com.zendetra.authy.storage.DevicesStorageImpl
import com.zendetra.authy.storage.JsonSerializerStorage
import com.zendetra.authy.storage.PushTokenStorage
import com.zendetra.authy.storage.SyncPasswordStorage
import com.zendetra.authy.storage.TokensStorage
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.util.Cryptography
import com.zendetra.authy.util.CryptographyHelper
import com.zendetra.authy.util.DeviceInfoProvider
import com.zendetra.authy.util.Log
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import com.google.gson.reflect.TypeToken
import com.twilio.security.storage.authenticatedEncryptedPreferences
import com.twilio.security.storage.encryptedPreferences
import com.twilio.verification.TwilioVerification
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton

/**
 * Including BusModule and ApiModule puts their bindings in any component that installs this
 * module; the class and most providers are open, so a subclass can replace single bindings.
 */
@Module(includes = [BusModule::class, ApiModule::class])
open class ModelsModule {

    /**
     * Builds its own TokensComparator with its own TokensPositionStorage, separate from the
     * Comparator<Token> binding below, so the two injected types are different objects.
     */
    @Provides
    @Singleton
    open fun providesTokensGridComparator(context: Context): TokensComparator =
        TokensComparator(TokensPositionStorage(context))

    @Provides
    @Singleton
    open fun providesLockManager(
        context: Context,
        appProtectionRepository: AppProtectionRepository,
        featureFlagRepository: FeatureFlagRepository,
        firebaseAnalyticsController: FirebaseAnalyticsController
    ): LockManager {
        // The LockStorageAdapter is created here and owned only by this LockManager; the expected
        // PIN length is fixed at build time through BuildConfig.
        return LockManagerAdapter(
            context = context,
            storage = LockStorageAdapter(context),
            appProtectionRepository = appProtectionRepository,
            featureFlagRepository = featureFlagRepository,
            firebaseAnalytics = firebaseAnalyticsController,
            expectedPinLength = com.zendetra.authy.BuildConfig.PROTECTION_PIN_LENGTH
        )
    }

    /**
     * Has no scope, so each injection point runs this body again and gets a new BiometricHelper
     * and repository; the singleton LockManager keeps the one it received first.
     */
    @Provides
    open fun providesAppProtectionRepository(context: Context): AppProtectionRepository {
        val biometricHelper = BiometricHelper(context)

        // Below API 23 the repository is built with the biometric helper alone, leaving its
        // storage arguments at their constructor defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return ConcreteAppProtectionRepository(
                biometricHelper = biometricHelper
            )
        }

        return try {
            // Each encrypted wrapper sits on its own preferences file, and the name passed to the
            // wrapper matches the name of that file.
            val storage = context.getSharedPreferences(
                "com.zendetra.authy.app_protection",
                Context.MODE_PRIVATE
            )
            val biometricStorage = context.getSharedPreferences(
                "com.zendetra.authy.app_biometric_protection",
                Context.MODE_PRIVATE
            )
            ConcreteAppProtectionRepository(
                encryptedStorage = encryptedPreferences("com.zendetra.authy.app_protection", storage),
                authenticatedEncryptedStorage = authenticatedEncryptedPreferences(
                    "com.zendetra.authy.app_biometric_protection",
                    biometricStorage
                ),
                biometricHelper = biometricHelper
            )
        } catch (e: Exception) {
            // An Exception thrown while opening or wrapping either file is logged and does not
            // escape. Injection then falls back to the same storage-less repository as the pre-M
            // path.
            Log.logException(e)
            ConcreteAppProtectionRepository(
                biometricHelper = biometricHelper
            )
        }
    }

    /**
     * A second TokensComparator, with a second TokensPositionStorage, bound under its
     * Comparator<Token> supertype.
     */
    @Provides
    @Singleton
    open fun providesComparator(context: Context): Comparator<Token> =
        TokensComparator(TokensPositionStorage(context))

    @Provides
    @Singleton
    open fun providesTokensCollection(context: Context, lockManager: LockManager): TokensCollection =
        TokensCollection(context, EventBus.get(), lockManager)

    @Provides
    @Singleton
    open fun providesAuthyTokensFactory(context: Context) = AuthyTokensFactory(context)

    /**
     * Not open, so a subclass module cannot override this binding.
     */
    @Provides
    @Singleton
    fun providesDevicesCollection(context: Context) = DevicesCollection(context)

    @Provides
    @Singleton
    open fun providesUserIdProvider(context: Context): UserIdProvider = DefaultUserIdProvider(context)

    @Provides
    @Singleton
    open fun providesDeviceIdProvider(context: Context): DeviceIdProvider =
        MasterTokenDeviceIdProvider(context)

    @Provides
    @Singleton
    open fun providesUserInfoStorage(context: Context) = UserInfoStorage(context)

    @Provides
    @Singleton
    open fun providesPasswordTimeStampStorage(context: Context): PasswordTimestampProvider =
        DefPasswordTimeStampProvider(context)

    @Provides
    @Singleton
    open fun providesSyncPasswordStorage(context: Context) = SyncPasswordStorage(context)

    @Provides
    @Singleton
    open fun providesAppSettingsStorage(context: Context) = AppSettingsStorage(context)

    @Provides
    @Singleton
    open fun providesDevicesStorage(context: Context): DevicesStorage = DevicesStorageImpl(context)

    @Provides
    @Singleton
    open fun providesTokensStorage(context: Context): TokensStorage = DefTokensStorage(context)

    @Provides
    @Singleton
    open fun providesAssetsManager(context: Context) = AuthyAssetsManager(context)

    /**
     * BitmapFactory.Options is mutable and this one is a singleton, so a field changed by one
     * consumer is seen by every other.
     */
    @Provides
    @Singleton
    open fun providesOptions(context: Context): BitmapFactory.Options =
        AuthyAssetsManager.getDefaultDecodeOptions(context)

    @Provides
    @Singleton
    open fun providesAuthenticatorPasswordManager(context: Context): BackupManager =
        BackupManagerImpl(context)

    @Provides
    @Singleton
    open fun providesTokensConfig(context: Context): TokensConfig = DefTokensConfig(context)

    /**
     * Binds whatever AnalyticsControllerImpl.get returns for this context, cached once per
     * component by the scope.
     */
    @Provides
    @Singleton
    open fun provAnalyticsController(context: Context): AnalyticsController =
        AnalyticsControllerImpl.get(context)

    @Provides
    @Singleton
    open fun provAnalyticsManager(context: Context): AnalyticsManager {

        // context.getDir creates the private directory if it does not exist, and the Kinesis
        // manager is handed that directory together with the shared JSON serializer.
        val jsonSerializer = JsonSerializerFactory.get()
        val unencryptedDir = context.getDir(
            "com.zendetra.storage.instrumentation_data",
            Context.MODE_PRIVATE
        )

        return KinesisAnalyticsManager(jsonSerializer, unencryptedDir)
    }

    /**
     * Receives the storage built by provAnalyticsTokenStorage and the DevicesApi from the included
     * modules.
     */
    @Provides
    @Singleton
    open fun provAnalyticsTokenManager(
        analyticsTokenStorage: AuthenticationLogTokenStorage,
        devicesApi: DevicesApi
    ) = AuthenticationLogTokenManager(
        storage = analyticsTokenStorage,
        devicesApi = devicesApi
    )

    @Provides
    @Singleton
    open fun provAnalyticsTokenStorage(context: Context) = AuthenticationLogTokenStorage(context)

    /**
     * Places the existing MasterApp.getInstance() object in the graph instead of constructing one.
     */
    @Provides
    @Singleton
    open fun provideMasterApp(): MasterApp = MasterApp.getInstance()

    /**
     * The preference key is RegistrationState's fully qualified class name, so renaming or moving
     * that class makes previously saved state unreachable. The anonymous TypeToken keeps the full
     * type for deserialisation.
     */
    @Provides
    @Singleton
    open fun providesRegistrationState(context: Context): JsonSerializerStorage<RegistrationState> =
        JsonSerializerStorage<RegistrationState>(
            context, object : TypeToken<RegistrationState>() {}, RegistrationState::class.java.name
        )

    @Provides
    @Singleton
    open fun provideTwilioVerification(context: Context): TwilioVerification {
        return TwilioVerification(context)
    }

    /**
     * The VerificationTokenManager passed in comes from the singleton provider below, so both
     * objects share one token manager and the same RegistrationApi.
     */
    @Provides
    @Singleton
    open fun provideVerificationManager(
        twilioVerify: TwilioVerification,
        verificationTokenManager: VerificationTokenManager,
        registrationApi: RegistrationApi
    ): VerificationManager {
        return VerificationManager(twilioVerify, verificationTokenManager, registrationApi)
    }

    @Provides
    @Singleton
    open fun provideVerificationTokenManager(
        registrationApi: RegistrationApi
    ): VerificationTokenManager {
        return VerificationTokenManager(registrationApi)
    }

    /**
     * Unscoped: every injection gets a new DefaultActivityLauncher.
     */
    @Provides
    open fun providesActivityLauncher(): ActivityLauncher {
        return DefaultActivityLauncher()
    }

    @Provides
    @Singleton
    open fun provideAuthyDataVersionStorage(context: Context): AuthyDataVersionStorage {
        // The data-version record lives in its own preferences file, apart from the encrypted and
        // app-protection files.
        val sharedPreferences = context.getSharedPreferences(
            "com.zendetra.authy.authy_data_version",
            Context.MODE_PRIVATE
        )
        return AuthyDataVersionStorage(sharedPreferences)
    }

    /**
     * Backed by the "com.zendetra.authy.secret_key" preferences file. Renaming that file leaves
     * previously stored entries behind.
     */
    @Provides
    @Singleton
    open fun provideEncryptedStorage(context: Context): EncryptedStorage {
        val sharedPreferences =
            context.getSharedPreferences("com.zendetra.authy.secret_key", Context.MODE_PRIVATE)
        return EncryptedStorage(sharedPreferences)
    }

    @Provides
    @Singleton
    open fun provideSecretKeyManager(
        context: Context,
        keyPairManager: KeyPairManager
    ): SecretKeyManager {
        // Uses the singleton KeyPairManager from provideKeyPairManager, the same instance the
        // storage migration receives.
        return SecretKeyManager.Builder()
            .build(context, keyPairManager)
    }

    @Provides
    @Singleton
    open fun provideKeyPairManager(context: Context): KeyPairManager {
        return KeyPairManager.Builder.create(context)
    }

    @Provides
    @Singleton
    open fun provideBaseApiLevelStorage(context: Context): BaseApiLevelStorage {
        // The base API level is kept in a dedicated plain preferences file that the migration
        // reads.
        val sharedPreferences =
            context.getSharedPreferences(
                "com.zendetra.authy.storage.base_api_level",
                Context.MODE_PRIVATE
            )
        return ConcreteBaseApiLevelStorage(sharedPreferences)
    }

    @Provides
    @Singleton
    open fun provideEncryptedStorageMigration(
        baseApiLevelStorage: BaseApiLevelStorage,
        encryptedStorage: EncryptedStorage,
        keyPairManager: KeyPairManager,
        analyticsController: AnalyticsController,
    ): EncryptedStorageMigration {
        // All four dependencies are singletons, so the migration works on the same encrypted
        // storage and key pair manager the rest of the app uses.
        return EncryptedStorageMigration(
            baseApiLevelStorage,
            encryptedStorage,
            keyPairManager,
            analyticsController
        )
    }

    @Provides
    @Singleton
    open fun provideDeviceInfoProvider(context: Context): DeviceInfoProvider {
        return DeviceInfoProvider(context)
    }

    @Provides
    @Singleton
    open fun providePushTokenStorage(context: Context): PushTokenStorage =
        PushTokenStorage(context)

    /**
     * Unscoped, so each consumer gets its own Factory.
     */
    @Provides
    open fun providesAuthyDataProviderFactory(): AuthyDataProvider.Factory {
        return AuthyDataProvider.Factory()
    }

    @Provides
    open fun providesCryptography(): Cryptography {
        // The CryptographyHelper object itself is returned, so every injection sees the same
        // instance even though this provider has no scope.
        return CryptographyHelper
    }

    @Provides
    @Singleton
    open fun providesOTBridge(
        oneTouchAccountCollection: OneTouchAccountCollection,
        tokensCollection: TokensCollection,
    ): OTBridge {
        // Built from the singleton TokensCollection, so OTBridge sees the same token set as the
        // rest of the app.
        return OTBridge(
            oneTouchAccountCollection = oneTouchAccountCollection,
            tokensCollection = tokensCollection,
        )
    }

    /**
     * Unscoped, so each injection builds a new list. The test provider comes first, so a flag
     * toggled on the test screen overrides remote config.
     */
    @Provides
    open fun providesFeatureFlags(context: Context): List<FeatureFlagProvider> {
        // The order of the list fixes provider precedence: the test provider, reading its own
        // preferences file, comes before the Firebase provider.
        return listOf(
            TestFeatureFlagProvider(
                context.getSharedPreferences(TestFeatureFlagProvider.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE),
                context
            ),
            FirebaseFeatureFlagProvider()
        )
    }

    @Provides
    open fun providesMovingFactor(): MovingFactor.Corrector {
        // Returns the Corrector object itself, so each injection sees one shared instance.
        return MovingFactor.Corrector
    }

    /**
     * Neither open nor overridable, and the only Firebase analytics binding, so LockManagerAdapter
     * gets this singleton.
     */
    @Provides
    @Singleton
    fun providesFirebaseAnalytics(): FirebaseAnalyticsController {
        return ConcreteFirebaseAnalytics()
    }
}
