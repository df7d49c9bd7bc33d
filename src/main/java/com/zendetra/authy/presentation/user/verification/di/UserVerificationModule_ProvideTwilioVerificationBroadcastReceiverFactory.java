/*
 * Supplies TwilioVerificationBroadcastReceiver objects from UserVerificationModule's provider
 * method, which needs only a Context. get() resolves the context, and the static method serves
 * callers that already have one.
 */
package com.zendetra.authy.presentation.user.verification.di;

import android.content.Context;

import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for UserVerificationModule; each get() calls the module method again.
 */
public final class UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory implements Factory<TwilioVerificationBroadcastReceiver> {
  private final Provider<Context> contextProvider;

  public UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TwilioVerificationBroadcastReceiver get() {
    // The Context comes from whatever binding the component holds for it, and this factory neither
    // chooses nor stores it.
    return provideTwilioVerificationBroadcastReceiver(contextProvider.get());
  }

  public static UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory create(
      Provider<Context> contextProvider) {
    return new UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory(contextProvider);
  }

  public static TwilioVerificationBroadcastReceiver provideTwilioVerificationBroadcastReceiver(
      Context context) {
    // A null receiver from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideTwilioVerificationBroadcastReceiver(context));
  }
}
