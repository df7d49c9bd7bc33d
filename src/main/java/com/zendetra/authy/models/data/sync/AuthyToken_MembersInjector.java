/*
 * Fills an AuthyToken's injected fields from five providers. The clock goes through
 * AbstractToken's own injector, OtpGenerator and Context are fetched at injection time, and
 * AppsApi and DeviceIdProvider are wrapped as lazies. The static per-field methods let callers set
 * one member without the rest.
 */
package com.zendetra.authy.models.data.sync;

import android.content.Context;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.AbstractToken_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthyToken. Each inject method writes the field directly, so the
 * fields must stay non-private.
 */
public final class AuthyToken_MembersInjector implements MembersInjector<AuthyToken> {
  private final Provider<AbstractToken.Clock> clockProvider;

  private final Provider<OtpGenerator> otpGeneratorProvider;

  private final Provider<AppsApi> registrationApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the providers only; nothing is fetched until injectMembers runs.
   */
  public AuthyToken_MembersInjector(
      Provider<AbstractToken.Clock> clockProvider, Provider<OtpGenerator> otpGeneratorProvider,
      Provider<AppsApi> registrationApiProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<Context> contextProvider) {
    this.clockProvider = clockProvider;
    this.otpGeneratorProvider = otpGeneratorProvider;
    this.registrationApiProvider = registrationApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AuthyToken> create(
      Provider<AbstractToken.Clock> clockProvider, Provider<OtpGenerator> otpGeneratorProvider,
      Provider<AppsApi> registrationApiProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<Context> contextProvider) {
    return new AuthyToken_MembersInjector(clockProvider, otpGeneratorProvider, registrationApiProvider, deviceIdProvider, contextProvider);
  }

  @Override
  public void injectMembers(AuthyToken instance) {
    // The clock field belongs to AbstractToken, so that class's injector sets it; getOtp reads it
    // through getClock.
    AbstractToken_MembersInjector.injectClock(instance, clockProvider.get());
    // get() runs now, once for each token injected.
    injectOtpGenerator(instance, otpGeneratorProvider.get());
    // DoubleCheck.lazy defers the provider's get until the first Lazy.get and returns that same
    // instance afterwards, so injecting a token does not build the API.
    injectRegistrationApi(instance, DoubleCheck.lazy(registrationApiProvider));
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    injectContext(instance, contextProvider.get());
  }

  public static void injectOtpGenerator(AuthyToken instance, OtpGenerator otpGenerator) {
    instance.otpGenerator = otpGenerator;
  }

  public static void injectRegistrationApi(AuthyToken instance, Lazy<AppsApi> registrationApi) {
    instance.registrationApi = registrationApi;
  }

  public static void injectDeviceIdProvider(
      AuthyToken instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectContext(AuthyToken instance, Context context) {
    instance.context = context;
  }
}
