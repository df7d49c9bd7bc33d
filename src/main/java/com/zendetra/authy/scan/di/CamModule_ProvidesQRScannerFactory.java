/*
 * Supplies QRScanner objects. Every get calls CamModule.providesQRScanner on the held module,
 * which constructs a new QRScanner each time, and checkNotNullFromProvides guards the result.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.util.QRScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for CamModule; each get() calls the module method again.
 */
public final class CamModule_ProvidesQRScannerFactory implements Factory<QRScanner> {
  private final CamModule module;

  public CamModule_ProvidesQRScannerFactory(CamModule module) {
    this.module = module;
  }

  @Override
  public QRScanner get() {
    return providesQRScanner(module);
  }

  public static CamModule_ProvidesQRScannerFactory create(CamModule module) {
    return new CamModule_ProvidesQRScannerFactory(module);
  }

  public static QRScanner providesQRScanner(CamModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesQRScanner());
  }
}
