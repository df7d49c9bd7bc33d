/*
 * Injects ScanActivity's three fields. injectMembers reads one value from each provider and
 * assigns permissionsHelper, then scanPresenter, then qrScanner, each through its own static
 * inject method.
 */
package com.zendetra.authy.scan.view;

import com.zendetra.authy.scan.presenter.ScanPresenter;
import com.zendetra.authy.util.PermissionsHelper;
import com.zendetra.authy.util.QRScanner;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ScanActivity. Each inject method writes the field directly, so the
 * fields must stay non-private.
 */
public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  /**
   * Each provider is asked once per injectMembers call.
   */
  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<ScanPresenter> scanPresenterProvider;

  private final Provider<QRScanner> qrScannerProvider;

  public ScanActivity_MembersInjector(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanPresenter> scanPresenterProvider, Provider<QRScanner> qrScannerProvider) {
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.scanPresenterProvider = scanPresenterProvider;
    this.qrScannerProvider = qrScannerProvider;
  }

  public static MembersInjector<ScanActivity> create(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanPresenter> scanPresenterProvider, Provider<QRScanner> qrScannerProvider) {
    return new ScanActivity_MembersInjector(permissionsHelperProvider, scanPresenterProvider, qrScannerProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // The order is fixed, but no assignment reads another field, so changing it has no effect.
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectScanPresenter(instance, scanPresenterProvider.get());
    injectQrScanner(instance, qrScannerProvider.get());
  }

  public static void injectPermissionsHelper(
      ScanActivity instance, PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectScanPresenter(ScanActivity instance, ScanPresenter scanPresenter) {
    instance.scanPresenter = scanPresenter;
  }

  public static void injectQrScanner(ScanActivity instance, QRScanner qrScanner) {
    instance.qrScanner = qrScanner;
  }
}
