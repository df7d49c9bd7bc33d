/*
 * Holds typed references to the views of the account_info_confirm_change_phone layout. The root is
 * a LinearLayout, and the children are three buttons, six text labels, the pin EditText and the
 * LinearLayout textmeOrCallmeSection. Either inflate overload builds the layout and hands it to
 * bind. bind looks up all eleven children by id in field order and constructs the binding only
 * when every one is found; otherwise it throws with the resource name of the first missing id. The
 * object keeps no state beyond these final view references.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class AccountInfoConfirmChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callmeButton;

  @NonNull
  public final TextView clarificationLabel;

  @NonNull
  public final Button completeRegistrationButton;

  @NonNull
  public final TextView completeRegistrationPinAclarationLabel;

  @NonNull
  public final TextView completeRegistrationSendClarificationLabel;

  @NonNull
  public final TextView labelEnterPin;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final EditText pin;

  @NonNull
  public final Button textmeButton;

  @NonNull
  public final LinearLayout textmeOrCallmeSection;

  @NonNull
  public final TextView verifyViaLabel;

  private AccountInfoConfirmChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button callmeButton, @NonNull TextView clarificationLabel,
      @NonNull Button completeRegistrationButton,
      @NonNull TextView completeRegistrationPinAclarationLabel,
      @NonNull TextView completeRegistrationSendClarificationLabel,
      @NonNull TextView labelEnterPin, @NonNull TextView orLabel, @NonNull EditText pin,
      @NonNull Button textmeButton, @NonNull LinearLayout textmeOrCallmeSection,
      @NonNull TextView verifyViaLabel) {
    this.rootView = rootView;
    this.callmeButton = callmeButton;
    this.clarificationLabel = clarificationLabel;
    this.completeRegistrationButton = completeRegistrationButton;
    this.completeRegistrationPinAclarationLabel = completeRegistrationPinAclarationLabel;
    this.completeRegistrationSendClarificationLabel = completeRegistrationSendClarificationLabel;
    this.labelEnterPin = labelEnterPin;
    this.orLabel = orLabel;
    this.pin = pin;
    this.textmeButton = textmeButton;
    this.textmeOrCallmeSection = textmeOrCallmeSection;
    this.verifyViaLabel = verifyViaLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoConfirmChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container layout params are applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoConfirmChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params, and the
    // view is added by hand afterwards. A null parent together with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.account_info_confirm_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoConfirmChangePhoneBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Every lookup writes its id first, so breaking out leaves id set to the view that was absent
    // and skips all later lookups.
    missingId: {
      id = R.id.callme_button;
      Button callmeButton = ViewBindings.findChildViewById(rootView, id);
      if (callmeButton == null) {
        break missingId;
      }

      id = R.id.clarification_label;
      TextView clarificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (clarificationLabel == null) {
        break missingId;
      }

      id = R.id.complete_registration_button;
      Button completeRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationButton == null) {
        break missingId;
      }

      // The resource id and the field share the same spelling, so the reference must track the
      // layout id exactly.
      id = R.id.complete_registration_pin_aclaration_label;
      TextView completeRegistrationPinAclarationLabel = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationPinAclarationLabel == null) {
        break missingId;
      }

      id = R.id.complete_registration_send_clarification_label;
      TextView completeRegistrationSendClarificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationSendClarificationLabel == null) {
        break missingId;
      }

      id = R.id.label_enter_pin;
      TextView labelEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (labelEnterPin == null) {
        break missingId;
      }

      id = R.id.or_label;
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      // The only editable field in this layout.
      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.textme_button;
      Button textmeButton = ViewBindings.findChildViewById(rootView, id);
      if (textmeButton == null) {
        break missingId;
      }

      // A container, so it is looked up as a LinearLayout rather than a widget.
      id = R.id.textme_or_callme_section;
      LinearLayout textmeOrCallmeSection = ViewBindings.findChildViewById(rootView, id);
      if (textmeOrCallmeSection == null) {
        break missingId;
      }

      id = R.id.verify_via_label;
      TextView verifyViaLabel = ViewBindings.findChildViewById(rootView, id);
      if (verifyViaLabel == null) {
        break missingId;
      }

      // Constructed only after all eleven lookups succeed. The root cast assumes a LinearLayout
      // root and throws ClassCastException otherwise.
      return new AccountInfoConfirmChangePhoneBinding((LinearLayout) rootView, callmeButton,
          clarificationLabel, completeRegistrationButton, completeRegistrationPinAclarationLabel,
          completeRegistrationSendClarificationLabel, labelEnterPin, orLabel, pin, textmeButton,
          textmeOrCallmeSection, verifyViaLabel);
    }
    // getResourceName converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
