/*
 * Fills the three injected fields of an AuthenticatorAppsUploaderWorker from Dagger providers.
 * create or the constructor stores the providers. injectMembers then calls get() on each one and
 * assigns the results through the static inject methods, in this order: notification helper,
 * uploader, analytics controller. The static methods write the fields directly, so the worker's
 * fields must be visible from this package.
 */
package com.zendetra.authy.workers;

import com.zendetra.authy.apps.authenticator.backup.AuthenticatorAppsUploader;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorAppsUploaderWorker_MembersInjector implements MembersInjector<AuthenticatorAppsUploaderWorker> {
  /**
   * Each provider is kept unresolved, so every injectMembers call asks it again; whether that
   * returns a new object or a shared one depends on the binding's scope.
   */
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AuthenticatorAppsUploader> authenticatorAppsUploaderProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public AuthenticatorAppsUploaderWorker_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthenticatorAppsUploader> authenticatorAppsUploaderProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.authenticatorAppsUploaderProvider = authenticatorAppsUploaderProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AuthenticatorAppsUploaderWorker> create(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthenticatorAppsUploader> authenticatorAppsUploaderProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AuthenticatorAppsUploaderWorker_MembersInjector(notificationHelperProvider, authenticatorAppsUploaderProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(AuthenticatorAppsUploaderWorker instance) {
    // Each provider is queried once for each worker injected.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectAuthenticatorAppsUploader(instance, authenticatorAppsUploaderProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectNotificationHelper(AuthenticatorAppsUploaderWorker instance,
      NotificationHelper notificationHelper) {
    // Plain field write with no null check, so a null argument leaves the field null.
    instance.notificationHelper = notificationHelper;
  }

  public static void injectAuthenticatorAppsUploader(AuthenticatorAppsUploaderWorker instance,
      AuthenticatorAppsUploader authenticatorAppsUploader) {
    instance.authenticatorAppsUploader = authenticatorAppsUploader;
  }

  public static void injectAnalyticsController(AuthenticatorAppsUploaderWorker instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
