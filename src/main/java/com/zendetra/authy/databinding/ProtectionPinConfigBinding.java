/*
 * Holds typed references to the views of the PIN-protection settings layout: two switches, their
 * title and subtitle texts, the change-PIN row and the fingerprint container. inflate builds
 * R.layout.protection_pin_config and passes the root to bind. bind looks up all ten children by id
 * in a fixed order and either returns a binding holding them or throws naming the first one it
 * could not find. Callers then read the public fields and getRoot; every reference is final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ProtectionPinConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the incoming view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePin;

  @NonNull
  public final LinearLayout changePinButton;

  @NonNull
  public final TextView changePinSubtitle;

  @NonNull
  public final TextView fingerPrint;

  @NonNull
  public final LinearLayout fingerPrintConfigContainer;

  @NonNull
  public final TextView fingerPrintSubtitle;

  @NonNull
  public final TextView protectionPin;

  @NonNull
  public final TextView protectionPinSubtitle;

  @NonNull
  public final SwitchCompat toggleFingerprint;

  @NonNull
  public final SwitchCompat toggleProtectionPin;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ProtectionPinConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView changePin,
      @NonNull LinearLayout changePinButton, @NonNull TextView changePinSubtitle,
      @NonNull TextView fingerPrint, @NonNull LinearLayout fingerPrintConfigContainer,
      @NonNull TextView fingerPrintSubtitle, @NonNull TextView protectionPin,
      @NonNull TextView protectionPinSubtitle, @NonNull SwitchCompat toggleFingerprint,
      @NonNull SwitchCompat toggleProtectionPin) {
    this.rootView = rootView;
    this.changePin = changePin;
    this.changePinButton = changePinButton;
    this.changePinSubtitle = changePinSubtitle;
    this.fingerPrint = fingerPrint;
    this.fingerPrintConfigContainer = fingerPrintConfigContainer;
    this.fingerPrintSubtitle = fingerPrintSubtitle;
    this.protectionPin = protectionPin;
    this.protectionPinSubtitle = protectionPinSubtitle;
    this.toggleFingerprint = toggleFingerprint;
    this.toggleProtectionPin = toggleProtectionPin;
  }

  /**
   * Gives back the same root view that bind received, attached to a parent or not.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and its XML layout params are not applied; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ProtectionPinConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtectionPinConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for building layout params; attachToRoot stays
    // false so that attaching is decided by the caller's flag below.
    View root = inflater.inflate(R.layout.protection_pin_config, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectionPinConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that was
    // absent. For example, if changePin and changePinButton are found but changePinSubtitle is
    // not, the block exits with id = R.id.changePinSubtitle, the last seven views are never
    // searched, and the message names that resource.
    missingId: {
      id = R.id.changePin;
      TextView changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.changePinButton;
      LinearLayout changePinButton = ViewBindings.findChildViewById(rootView, id);
      if (changePinButton == null) {
        break missingId;
      }

      id = R.id.changePinSubtitle;
      TextView changePinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (changePinSubtitle == null) {
        break missingId;
      }

      id = R.id.fingerPrint;
      TextView fingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrint == null) {
        break missingId;
      }

      id = R.id.fingerPrintConfigContainer;
      LinearLayout fingerPrintConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintConfigContainer == null) {
        break missingId;
      }

      id = R.id.fingerPrintSubtitle;
      TextView fingerPrintSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintSubtitle == null) {
        break missingId;
      }

      id = R.id.protectionPin;
      TextView protectionPin = ViewBindings.findChildViewById(rootView, id);
      if (protectionPin == null) {
        break missingId;
      }

      id = R.id.protectionPinSubtitle;
      TextView protectionPinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (protectionPinSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleFingerprint;
      SwitchCompat toggleFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (toggleFingerprint == null) {
        break missingId;
      }

      id = R.id.toggleProtectionPin;
      SwitchCompat toggleProtectionPin = ViewBindings.findChildViewById(rootView, id);
      if (toggleProtectionPin == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ProtectionPinConfigBinding((LinearLayout) rootView, changePin, changePinButton,
          changePinSubtitle, fingerPrint, fingerPrintConfigContainer, fingerPrintSubtitle,
          protectionPin, protectionPinSubtitle, toggleFingerprint, toggleProtectionPin);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
