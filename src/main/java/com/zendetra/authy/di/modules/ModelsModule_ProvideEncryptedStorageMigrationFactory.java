/*
 * Dagger Factory that assembles an EncryptedStorageMigration from four dependencies: the base
 * API-level storage, the encrypted storage, the key pair manager and the analytics controller.
 * Each get resolves all four providers and passes the results to
 * ModelsModule.provideEncryptedStorageMigration, whose result is checked for null. Nothing is
 * cached in this class, so every get runs the module method again.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The Kotlin entries silence warnings about referring to Kotlin internal declarations from Java.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelsModule_ProvideEncryptedStorageMigrationFactory implements Factory<EncryptedStorageMigration> {
  private final ModelsModule module;

  private final Provider<BaseApiLevelStorage> baseApiLevelStorageProvider;

  private final Provider<EncryptedStorage> encryptedStorageProvider;

  private final Provider<KeyPairManager> keyPairManagerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ModelsModule_ProvideEncryptedStorageMigrationFactory(ModelsModule module,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.baseApiLevelStorageProvider = baseApiLevelStorageProvider;
    this.encryptedStorageProvider = encryptedStorageProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public EncryptedStorageMigration get() {
    // Arguments are evaluated left to right, so the providers are resolved in the order storage,
    // encrypted storage, key pair manager, analytics; if any of them throws, the later ones are
    // not requested and the migration is not built.
    return provideEncryptedStorageMigration(module, baseApiLevelStorageProvider.get(), encryptedStorageProvider.get(), keyPairManagerProvider.get(), analyticsControllerProvider.get());
  }

  public static ModelsModule_ProvideEncryptedStorageMigrationFactory create(ModelsModule module,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ModelsModule_ProvideEncryptedStorageMigrationFactory(module, baseApiLevelStorageProvider, encryptedStorageProvider, keyPairManagerProvider, analyticsControllerProvider);
  }

  // Static form for callers that already hold all four dependencies.
  public static EncryptedStorageMigration provideEncryptedStorageMigration(ModelsModule instance,
      BaseApiLevelStorage baseApiLevelStorage, EncryptedStorage encryptedStorage,
      KeyPairManager keyPairManager, AnalyticsController analyticsController) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedStorageMigration(baseApiLevelStorage, encryptedStorage, keyPairManager, analyticsController));
  }
}
