/*
 * Builds an AppReviewAdapter from a Context by resolving the context provider and passing its
 * value to AndroidModule. The factory stores only the module and that provider. create and the
 * constructor are interchangeable ways to wire it.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.app_review.AppReviewAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for AndroidModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AndroidModule_ProvidesAppReviewAdapterFactory implements Factory<AppReviewAdapter> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesAppReviewAdapterFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppReviewAdapter get() {
    // Context is fetched at call time, not at construction. So wiring this factory does not force
    // the context binding to exist yet.
    return providesAppReviewAdapter(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesAppReviewAdapterFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesAppReviewAdapterFactory(module, contextProvider);
  }

  public static AppReviewAdapter providesAppReviewAdapter(AndroidModule instance, Context context) {
    // A null adapter from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesAppReviewAdapter(context));
  }
}
