/*
 * Supplies MovingFactor.Corrector, the nested type declared in MovingFactor, through the module's
 * no-argument providesMovingFactor method. The injected value is the nested Corrector type, not a
 * MovingFactor.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.movingFactor.MovingFactor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesMovingFactorFactory implements Factory<MovingFactor.Corrector> {
  private final ModelsModule module;

  public ModelsModule_ProvidesMovingFactorFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public MovingFactor.Corrector get() {
    // Goes through the static helper, which holds the null check.
    return providesMovingFactor(module);
  }

  public static ModelsModule_ProvidesMovingFactorFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesMovingFactorFactory(module);
  }

  public static MovingFactor.Corrector providesMovingFactor(ModelsModule instance) {
    // A null Corrector from the module causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMovingFactor());
  }
}
