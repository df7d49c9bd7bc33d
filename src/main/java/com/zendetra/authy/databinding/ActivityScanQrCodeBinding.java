/*
 * Binds the activity_scan_qr_code layout: a ConstraintLayout root with text, image and button
 * views, a nested ConstraintLayout, a constraint Group, and an included layout wrapped in its own
 * EnterCodeManuallyLayoutBinding. inflate builds the tree and calls bind. bind finds eleven views
 * by id in a fixed order, binds the included one through that class's bind, and returns a binding
 * only when every lookup succeeds. Otherwise it throws, naming the first missing id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatImageView cameraImage;

  /**
   * Unlike the other fields, this holds a binding rather than a view; it is built from the view
   * found under R.id.enterCodeManually, and the included layout's inner views are reached through
   * it.
   */
  @NonNull
  public final EnterCodeManuallyLayoutBinding enterCodeManually;

  @NonNull
  public final AppCompatButton enterQrCodeManually;

  @NonNull
  public final AppCompatTextView noQrCodeText;

  @NonNull
  public final ConstraintLayout openCamera;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * drawing anything itself. bind still requires it like any other view.
   */
  @NonNull
  public final Group scanGroup;

  @NonNull
  public final AppCompatTextView scanQrText;

  @NonNull
  public final AppCompatButton useZxingScanner;

  @NonNull
  public final AppCompatTextView zxingText;

  private ActivityScanQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView cameraImage,
      @NonNull EnterCodeManuallyLayoutBinding enterCodeManually,
      @NonNull AppCompatButton enterQrCodeManually, @NonNull AppCompatTextView noQrCodeText,
      @NonNull ConstraintLayout openCamera, @NonNull AppCompatImageView qrCodeImage,
      @NonNull Group scanGroup, @NonNull AppCompatTextView scanQrText,
      @NonNull AppCompatButton useZxingScanner, @NonNull AppCompatTextView zxingText) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.cameraImage = cameraImage;
    this.enterCodeManually = enterCodeManually;
    this.enterQrCodeManually = enterQrCodeManually;
    this.noQrCodeText = noQrCodeText;
    this.openCamera = openCamera;
    this.qrCodeImage = qrCodeImage;
    this.scanGroup = scanGroup;
    this.scanQrText = scanQrText;
    this.useZxingScanner = useZxingScanner;
    this.zxingText = zxingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the layout root for bind. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For instance, with appCompatTextView present and camera_image absent, the exception
    // names camera_image.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.camera_image;
      AppCompatImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.enterCodeManually;
      // Found as a plain View because it is the root of an included layout, which is handed to its
      // own binding class below.
      View enterCodeManually = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeManually == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the included layout is bound even if a later id
      // turns out to be missing. A failure inside this call is not caught here and does not go
      // through the missing-id report below.
      EnterCodeManuallyLayoutBinding binding_enterCodeManually = EnterCodeManuallyLayoutBinding.bind(enterCodeManually);

      id = R.id.enter_qr_code_manually;
      AppCompatButton enterQrCodeManually = ViewBindings.findChildViewById(rootView, id);
      if (enterQrCodeManually == null) {
        break missingId;
      }

      id = R.id.no_qr_code_text;
      AppCompatTextView noQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (noQrCodeText == null) {
        break missingId;
      }

      id = R.id.open_camera;
      ConstraintLayout openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      AppCompatImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.scanGroup;
      Group scanGroup = ViewBindings.findChildViewById(rootView, id);
      if (scanGroup == null) {
        break missingId;
      }

      id = R.id.scan_qr_text;
      AppCompatTextView scanQrText = ViewBindings.findChildViewById(rootView, id);
      if (scanQrText == null) {
        break missingId;
      }

      id = R.id.use_zxing_scanner;
      AppCompatButton useZxingScanner = ViewBindings.findChildViewById(rootView, id);
      if (useZxingScanner == null) {
        break missingId;
      }

      id = R.id.zxing_text;
      AppCompatTextView zxingText = ViewBindings.findChildViewById(rootView, id);
      if (zxingText == null) {
        break missingId;
      }

      return new ActivityScanQrCodeBinding((ConstraintLayout) rootView, appCompatTextView,
          cameraImage, binding_enterCodeManually, enterQrCodeManually, noQrCodeText, openCamera,
          qrCodeImage, scanGroup, scanQrText, useZxingScanner, zxingText);
    }
    // Only the first missing id is reported, since the block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
