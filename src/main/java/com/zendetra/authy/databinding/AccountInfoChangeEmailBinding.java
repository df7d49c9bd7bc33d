/*
 * Holds typed references to the views of the account_info_change_email layout: a LinearLayout root
 * with two EditText fields, their two labels and a button. Either inflate overload builds the
 * layout and hands it to bind. bind finds each child by id and constructs the binding only when
 * all five are present; otherwise it throws. Callers reach the root through getRoot.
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

public final class AccountInfoChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeEmailButton;

  @NonNull
  public final EditText currentEmail;

  @NonNull
  public final TextView currentEmailLabel;

  @NonNull
  public final EditText newEmail;

  @NonNull
  public final TextView newEmailLabel;

  private AccountInfoChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeEmailButton, @NonNull EditText currentEmail,
      @NonNull TextView currentEmailLabel, @NonNull EditText newEmail,
      @NonNull TextView newEmailLabel) {
    this.rootView = rootView;
    this.changeEmailButton = changeEmailButton;
    this.currentEmail = currentEmail;
    this.currentEmailLabel = currentEmailLabel;
    this.newEmail = newEmail;
    this.newEmailLabel = newEmailLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container layout params are applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the parent only supplies layout params. When
    // attachToParent is true the view is added by hand, so parent must then be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.account_info_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoChangeEmailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.changeEmailButton;
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.currentEmail;
      EditText currentEmail = ViewBindings.findChildViewById(rootView, id);
      if (currentEmail == null) {
        break missingId;
      }

      id = R.id.currentEmailLabel;
      TextView currentEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailLabel == null) {
        break missingId;
      }

      id = R.id.newEmail;
      EditText newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
        break missingId;
      }

      id = R.id.newEmailLabel;
      TextView newEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (newEmailLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AccountInfoChangeEmailBinding((LinearLayout) rootView, changeEmailButton,
          currentEmail, currentEmailLabel, newEmail, newEmailLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
