/*
 * Supplies NotificationHelper instances for injection: get() asks both providers for a value on
 * each call and hands them to newInstance, which runs the two-argument constructor, so nothing is
 * cached here.
 */
package com.zendetra.authy.util;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new NotificationHelper on every get(); nothing here caches the result.
 */
public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationHelper_Factory(
      Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationHelper get() {
    // The context is read before the notification manager, and both are passed in the
    // constructor's order.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  /**
   * create only stores the providers; neither is asked for a value until get() runs.
   */
  public static NotificationHelper_Factory create(
      Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationHelper_Factory(contextProvider, notificationManagerProvider);
  }

  public static NotificationHelper newInstance(
      Context context, NotificationManager notificationManager) {
    return new NotificationHelper(context, notificationManager);
  }
}
