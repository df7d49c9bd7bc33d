/*
 * Supplies a Comparator for Token values, built by the module's providesComparator method from a
 * Context taken from the stored provider. The ordering the comparator imposes is decided entirely
 * by the module.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.Token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Comparator;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesComparatorFactory implements Factory<Comparator<Token>> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesComparatorFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Comparator<Token> get() {
    // Resolves the Context on each request before asking the module for a comparator.
    return providesComparator(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesComparatorFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesComparatorFactory(module, contextProvider);
  }

  public static Comparator<Token> providesComparator(ModelsModule instance, Context context) {
    // Only the comparator itself is checked for null; its behaviour on null Token arguments is not
    // checked here.
    return Preconditions.checkNotNullFromProvides(instance.providesComparator(context));
  }
}
