/*
 * Dagger provision factory for the OneTouch client of PushAuthenticationModule. get() resolves a
 * Context and an OkHttpClient and passes them to the static providesOneTouch, whose module method
 * constructs a new OneTouch from the two. create() builds the factory from the module and both
 * providers.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.onetouch.OneTouch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provision factory for PushAuthenticationModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PushAuthenticationModule_ProvidesOneTouchFactory implements Factory<OneTouch> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  // The HTTP client that OneTouch is built with; it comes from whatever binding the graph has for
  // OkHttpClient.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PushAuthenticationModule_ProvidesOneTouchFactory(
      PushAuthenticationModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OneTouch get() {
    return providesOneTouch(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static PushAuthenticationModule_ProvidesOneTouchFactory create(
      PushAuthenticationModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PushAuthenticationModule_ProvidesOneTouchFactory(module, contextProvider, okHttpClientProvider);
  }

  public static OneTouch providesOneTouch(
      PushAuthenticationModule instance, Context context, OkHttpClient okHttpClient) {
    // The module method returns a constructor call, so this check never throws.
    return Preconditions.checkNotNullFromProvides(instance.providesOneTouch(context, okHttpClient));
  }
}
