/*
 * Binds the fragment_user_verification_selector layout: a ConstraintLayout root with a logo, title
 * and description, four MaterialButtons named receiveCall, receiveSms, receiveWhatsApp and
 * useExistingDevice, and a LinearLayout container. Both inflate overloads route the inflated root
 * into bind. bind checks all eight children in a fixed order and builds an immutable holder, or
 * throws NullPointerException with the resource name of the first child not found.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentUserVerificationSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton appLogo;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton receiveCall;

  @NonNull
  public final MaterialButton receiveSms;

  @NonNull
  public final MaterialButton receiveWhatsApp;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton useExistingDevice;

  /**
   * bind only requires this container to exist under the root; it does not check which of the
   * other views sit inside it.
   */
  @NonNull
  public final LinearLayout verificationMethodsContainer;

  private FragmentUserVerificationSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton appLogo, @NonNull TextView descriptionText,
      @NonNull MaterialButton receiveCall, @NonNull MaterialButton receiveSms,
      @NonNull MaterialButton receiveWhatsApp, @NonNull TextView titleText,
      @NonNull MaterialButton useExistingDevice, @NonNull LinearLayout verificationMethodsContainer) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.descriptionText = descriptionText;
    this.receiveCall = receiveCall;
    this.receiveSms = receiveSms;
    this.receiveWhatsApp = receiveWhatsApp;
    this.titleText = titleText;
    this.useExistingDevice = useExistingDevice;
    this.verificationMethodsContainer = verificationMethodsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerificationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerificationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is the conditional addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_verification_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerificationSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every button is required. A layout without receiveWhatsApp stops after appLogo,
    // descriptionText, receiveCall and receiveSms are found, and the error names receiveWhatsApp.
    missingId: {
      id = R.id.appLogo;
      AppCompatImageButton appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.receiveCall;
      MaterialButton receiveCall = ViewBindings.findChildViewById(rootView, id);
      if (receiveCall == null) {
        break missingId;
      }

      id = R.id.receiveSms;
      MaterialButton receiveSms = ViewBindings.findChildViewById(rootView, id);
      if (receiveSms == null) {
        break missingId;
      }

      id = R.id.receiveWhatsApp;
      MaterialButton receiveWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (receiveWhatsApp == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.useExistingDevice;
      MaterialButton useExistingDevice = ViewBindings.findChildViewById(rootView, id);
      if (useExistingDevice == null) {
        break missingId;
      }

      id = R.id.verificationMethodsContainer;
      LinearLayout verificationMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationMethodsContainer == null) {
        break missingId;
      }

      // The cast of the root is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentUserVerificationSelectorBinding((ConstraintLayout) rootView, appLogo,
          descriptionText, receiveCall, receiveSms, receiveWhatsApp, titleText, useExistingDevice,
          verificationMethodsContainer);
    }
    // getResourceName yields the full package:type/entry form of the recorded id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
