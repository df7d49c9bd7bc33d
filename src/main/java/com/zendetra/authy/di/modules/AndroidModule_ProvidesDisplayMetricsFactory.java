/*
 * Dagger Factory that yields DisplayMetrics by calling AndroidModule.providesDisplayMetrics on the
 * held module each time get is called. The static method lets callers that already hold the module
 * invoke the provider directly, and checkNotNullFromProvides turns a null result into a
 * NullPointerException at injection.
 */
package com.zendetra.authy.di.modules;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvidesDisplayMetricsFactory implements Factory<DisplayMetrics> {
  private final AndroidModule module;

  public AndroidModule_ProvidesDisplayMetricsFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public DisplayMetrics get() {
    return providesDisplayMetrics(module);
  }

  public static AndroidModule_ProvidesDisplayMetricsFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesDisplayMetricsFactory(module);
  }

  public static DisplayMetrics providesDisplayMetrics(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayMetrics());
  }
}
