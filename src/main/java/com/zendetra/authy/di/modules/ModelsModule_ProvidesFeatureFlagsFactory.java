/*
 * Supplies a List of FeatureFlagProvider values, built by the module's providesFeatureFlags method
 * from a Context taken from the stored provider. The list's contents and order come entirely from
 * the module.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.feature_flags.repository.FeatureFlagProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesFeatureFlagsFactory implements Factory<List<FeatureFlagProvider>> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesFeatureFlagsFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<FeatureFlagProvider> get() {
    // The Context is resolved on each request before the module assembles the list.
    return providesFeatureFlags(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesFeatureFlagsFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesFeatureFlagsFactory(module, contextProvider);
  }

  public static List<FeatureFlagProvider> providesFeatureFlags(ModelsModule instance, Context context) {
    // Only the list reference is checked: an empty list passes, and a null element inside a
    // non-null list is not rejected.
    return Preconditions.checkNotNullFromProvides(instance.providesFeatureFlags(context));
  }
}
