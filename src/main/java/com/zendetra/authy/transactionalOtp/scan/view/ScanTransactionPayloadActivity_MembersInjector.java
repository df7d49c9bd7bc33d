/*
 * Dagger members injector that fills three fields of ScanTransactionPayloadActivity: the
 * permissions helper, the presenter and the QR scanner. injectMembers takes one value from each
 * provider and writes it through the matching static inject method. Each static method can also be
 * called on its own to set just its field.
 */
package com.zendetra.authy.transactionalOtp.scan.view;

import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;
import com.zendetra.authy.util.PermissionsHelper;
import com.zendetra.authy.util.QRScanner;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ScanTransactionPayloadActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class ScanTransactionPayloadActivity_MembersInjector implements MembersInjector<ScanTransactionPayloadActivity> {
  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider;

  private final Provider<QRScanner> qrScannerProvider;

  public ScanTransactionPayloadActivity_MembersInjector(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider,
      Provider<QRScanner> qrScannerProvider) {
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.scanTransactionPayloadPresenterProvider = scanTransactionPayloadPresenterProvider;
    this.qrScannerProvider = qrScannerProvider;
  }

  /**
   * Same as the constructor, in a static form a component can call with its three providers.
   */
  public static MembersInjector<ScanTransactionPayloadActivity> create(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider,
      Provider<QRScanner> qrScannerProvider) {
    return new ScanTransactionPayloadActivity_MembersInjector(permissionsHelperProvider, scanTransactionPayloadPresenterProvider, qrScannerProvider);
  }

  @Override
  public void injectMembers(ScanTransactionPayloadActivity instance) {
    // The fields are written in this order. Each value comes from its own provider.get() call on
    // every injection, so whether the activity gets new objects or shared ones depends on the
    // provider.
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectScanTransactionPayloadPresenter(instance, scanTransactionPayloadPresenterProvider.get());
    injectQrScanner(instance, qrScannerProvider.get());
  }

  public static void injectPermissionsHelper(
      ScanTransactionPayloadActivity instance, PermissionsHelper permissionsHelper) {
    // Plain field assignment with no null check: whatever the provider gave is stored.
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectScanTransactionPayloadPresenter(
      ScanTransactionPayloadActivity instance,
      ScanTransactionPayloadPresenter scanTransactionPayloadPresenter) {
    // Like the other inject methods, this touches only its own field.
    instance.scanTransactionPayloadPresenter = scanTransactionPayloadPresenter;
  }

  public static void injectQrScanner(ScanTransactionPayloadActivity instance, QRScanner qrScanner) {
    instance.qrScanner = qrScanner;
  }
}
