/*
 * Supplies Cryptography through the module's no-argument providesCryptography method. The
 * factory's only state is the module reference.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.util.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesCryptographyFactory implements Factory<Cryptography> {
  private final ModelsModule module;

  public ModelsModule_ProvidesCryptographyFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public Cryptography get() {
    // Routes through the static helper so that get and direct callers share one null check.
    return providesCryptography(module);
  }

  public static ModelsModule_ProvidesCryptographyFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesCryptographyFactory(module);
  }

  public static Cryptography providesCryptography(ModelsModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesCryptography());
  }
}
