/*
 * Fills the five injected fields of a RegistrationActivity. The constructor and create only store
 * one Provider per field. injectMembers later asks each for a value in a fixed order: analytics
 * controller, master app, feature flag fetcher, feature flag repository, Firebase analytics. It
 * writes each value through the public static inject method of the same name, which assigns the
 * field and does nothing else.
 */
package com.zendetra.authy.activities.registration;

import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for RegistrationActivity. Each inject method writes the field directly,
 * so the fields must stay non-private.
 */
public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  /**
   * The activity reads the analytics controller when it builds its RegistrationProcess, so this
   * value has to be injected before that point in onCreate.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<MasterApp> masterAppProvider;

  private final Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private final Provider<FirebaseAnalyticsController> firebaseAnalyticsProvider;

  /**
   * Stores the providers without calling get(), so creating the injector builds no dependency.
   */
  public RegistrationActivity_MembersInjector(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<MasterApp> masterAppProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.masterAppProvider = masterAppProvider;
    this.featureFlagTestFetcherProvider = featureFlagTestFetcherProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  /**
   * Mirrors the constructor's parameter order; a new injector is returned on every call.
   */
  public static MembersInjector<RegistrationActivity> create(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<MasterApp> masterAppProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsProvider) {
    return new RegistrationActivity_MembersInjector(analyticsControllerProvider, masterAppProvider, featureFlagTestFetcherProvider, featureFlagRepositoryProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Each get() runs just before its field is written, so if one throws, fields earlier in this
    // list stay set and later ones stay unset.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectMasterApp(instance, masterAppProvider.get());
    injectFeatureFlagTestFetcher(instance, featureFlagTestFetcherProvider.get());
    injectFeatureFlagRepository(instance, featureFlagRepositoryProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  /**
   * No null check: whatever the provider returned, null included, is stored; the other inject
   * methods do the same.
   */
  public static void injectAnalyticsController(
      RegistrationActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectMasterApp(RegistrationActivity instance, MasterApp masterApp) {
    instance.masterApp = masterApp;
  }

  public static void injectFeatureFlagTestFetcher(
      RegistrationActivity instance, FeatureFlagTestFetcher featureFlagTestFetcher) {
    instance.featureFlagTestFetcher = featureFlagTestFetcher;
  }

  public static void injectFeatureFlagRepository(
      RegistrationActivity instance, FeatureFlagRepository featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }

  public static void injectFirebaseAnalytics(
      RegistrationActivity instance, FirebaseAnalyticsController firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
