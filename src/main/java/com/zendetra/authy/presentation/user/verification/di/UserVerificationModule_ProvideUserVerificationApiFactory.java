/*
 * Supplies a UserVerificationApi by taking a Context and an OkHttpClient from providers and
 * passing them to the singleton UserVerificationModule.INSTANCE, whose provideUserVerificationApi
 * builds the object. The result is checked for null before it is returned.
 */
package com.zendetra.authy.presentation.user.verification.di;

import android.content.Context;

import com.zendetra.authy.api.apis.UserVerificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UserVerificationModule_ProvideUserVerificationApiFactory implements Factory<UserVerificationApi> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public UserVerificationModule_ProvideUserVerificationApiFactory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserVerificationApi get() {
    // Each get asks both providers again and calls the module method again, so any sharing of one
    // API instance depends on scoping outside this class.
    return provideUserVerificationApi(contextProvider.get(), okHttpClientProvider.get());
  }

  public static UserVerificationModule_ProvideUserVerificationApiFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new UserVerificationModule_ProvideUserVerificationApiFactory(contextProvider, okHttpClientProvider);
  }

  public static UserVerificationApi provideUserVerificationApi(Context context,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches code that depends on the API.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideUserVerificationApi(context, okHttpClient));
  }
}
