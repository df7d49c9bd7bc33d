/*
 * Obtains a NotificationManager for the graph. It resolves a Context from its provider and passes
 * it to AndroidModule. Nothing is cached here, so repeated get() calls repeat both the context
 * lookup and the module call.
 */
package com.zendetra.authy.di.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for AndroidModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AndroidModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesNotificationManagerFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The context is resolved first, then the module turns it into the manager.
    return providesNotificationManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesNotificationManagerFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager providesNotificationManager(
      AndroidModule instance, Context context) {
    // A null manager from the module method throws NullPointerException instead of flowing into
    // injected code.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationManager(context));
  }
}
