/*
 * Holds typed references to the views of the account_info_change_phone layout: a LinearLayout root
 * with a button and two sections, current and new, each with a country-code field, a phone field
 * and a label. Either inflate overload builds the layout and hands it to bind. bind finds all nine
 * children by id and builds the binding only when every one is present; otherwise it throws. The
 * section fields come from snake_case ids, while the others come from camelCase ids.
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

public final class AccountInfoChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePhoneButton;

  @NonNull
  public final EditText currentCountryCode;

  @NonNull
  public final EditText currentPhone;

  @NonNull
  public final TextView currentPhoneLabel;

  @NonNull
  public final LinearLayout currentPhoneSection;

  @NonNull
  public final EditText newCountryCode;

  @NonNull
  public final EditText newPhone;

  @NonNull
  public final TextView newPhoneLabel;

  @NonNull
  public final LinearLayout newPhoneSection;

  private AccountInfoChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePhoneButton, @NonNull EditText currentCountryCode,
      @NonNull EditText currentPhone, @NonNull TextView currentPhoneLabel,
      @NonNull LinearLayout currentPhoneSection, @NonNull EditText newCountryCode,
      @NonNull EditText newPhone, @NonNull TextView newPhoneLabel,
      @NonNull LinearLayout newPhoneSection) {
    this.rootView = rootView;
    this.changePhoneButton = changePhoneButton;
    this.currentCountryCode = currentCountryCode;
    this.currentPhone = currentPhone;
    this.currentPhoneLabel = currentPhoneLabel;
    this.currentPhoneSection = currentPhoneSection;
    this.newCountryCode = newCountryCode;
    this.newPhone = newPhone;
    this.newPhoneLabel = newPhoneLabel;
    this.newPhoneSection = newPhoneSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container layout params are applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout params. With
    // attachToParent true the view is added by hand, so a null parent would make addView throw.
    View root = inflater.inflate(R.layout.account_info_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoChangePhoneBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.changePhoneButton;
      Button changePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneButton == null) {
        break missingId;
      }

      id = R.id.currentCountryCode;
      EditText currentCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryCode == null) {
        break missingId;
      }

      id = R.id.currentPhone;
      EditText currentPhone = ViewBindings.findChildViewById(rootView, id);
      if (currentPhone == null) {
        break missingId;
      }

      id = R.id.currentPhoneLabel;
      TextView currentPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneLabel == null) {
        break missingId;
      }

      // This field's id is snake_case while the field itself is camelCase; renaming the id in the
      // layout means changing this reference.
      id = R.id.current_phone_section;
      LinearLayout currentPhoneSection = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneSection == null) {
        break missingId;
      }

      id = R.id.newCountryCode;
      EditText newCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (newCountryCode == null) {
        break missingId;
      }

      id = R.id.newPhone;
      EditText newPhone = ViewBindings.findChildViewById(rootView, id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.newPhoneLabel;
      TextView newPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneLabel == null) {
        break missingId;
      }

      // The second section also uses a snake_case id, like current_phone_section above.
      id = R.id.new_phone_section;
      LinearLayout newPhoneSection = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneSection == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type would throw
      // ClassCastException here.
      return new AccountInfoChangePhoneBinding((LinearLayout) rootView, changePhoneButton,
          currentCountryCode, currentPhone, currentPhoneLabel, currentPhoneSection,
          newCountryCode, newPhone, newPhoneLabel, newPhoneSection);
    }
    // getResourceName gives the id's package:type/name form, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
