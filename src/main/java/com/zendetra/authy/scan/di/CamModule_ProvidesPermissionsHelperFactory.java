/*
 * Supplies PermissionsHelper. get and the static providesPermissionsHelper both call
 * CamModule.providesPermissionsHelper, which constructs a new helper on every call, and reject a
 * null result.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.util.PermissionsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for CamModule; each get() calls the module method again.
 */
public final class CamModule_ProvidesPermissionsHelperFactory implements Factory<PermissionsHelper> {
  /**
   * The module is held so every get calls the same CamModule instance.
   */
  private final CamModule module;

  public CamModule_ProvidesPermissionsHelperFactory(CamModule module) {
    this.module = module;
  }

  @Override
  public PermissionsHelper get() {
    return providesPermissionsHelper(module);
  }

  public static CamModule_ProvidesPermissionsHelperFactory create(CamModule module) {
    return new CamModule_ProvidesPermissionsHelperFactory(module);
  }

  public static PermissionsHelper providesPermissionsHelper(CamModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPermissionsHelper());
  }
}
