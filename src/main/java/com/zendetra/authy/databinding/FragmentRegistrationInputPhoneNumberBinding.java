/*
 * Binds the fragment_registration_input_phone_number layout: a ConstraintLayout root holding ten
 * required children. These are title, description and agreement texts, a logo button, a controls
 * Group, country-code and phone-number text fields with their TextInputLayout wrappers, and a
 * LoaderButton named submit. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which checks every
 * child before the holder is built, so a returned binding never has a null view field.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.LoaderButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegistrationInputPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementsText;

  @NonNull
  public final AppCompatImageButton appLogo;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; it is
   * resolved by id like any other child.
   */
  @NonNull
  public final Group controlsGroup;

  @NonNull
  public final TextInputEditText countryCodeInput;

  /**
   * Each input field and its TextInputLayout wrapper have separate ids, so bind requires both to
   * be present.
   */
  @NonNull
  public final TextInputLayout countryCodeLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputEditText phoneNumberInput;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final LoaderButton submit;

  @NonNull
  public final TextView titleText;

  private FragmentRegistrationInputPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementsText, @NonNull AppCompatImageButton appLogo,
      @NonNull Group controlsGroup, @NonNull TextInputEditText countryCodeInput,
      @NonNull TextInputLayout countryCodeLayout, @NonNull TextView descriptionText,
      @NonNull TextInputEditText phoneNumberInput, @NonNull TextInputLayout phoneNumberLayout,
      @NonNull LoaderButton submit, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.agreementsText = agreementsText;
    this.appLogo = appLogo;
    this.controlsGroup = controlsGroup;
    this.countryCodeInput = countryCodeInput;
    this.countryCodeLayout = countryCodeLayout;
    this.descriptionText = descriptionText;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberLayout = phoneNumberLayout;
    this.submit = submit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationInputPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationInputPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it, while attaching stays
    // conditional below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration_input_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationInputPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The ten lookups run in the order listed, and the first null breaks out with id still set to
    // that view. For example, if submit is missing, the eight lookups before it succeed, the error
    // names submit, and titleText is never checked.
    missingId: {
      id = R.id.agreementsText;
      TextView agreementsText = ViewBindings.findChildViewById(rootView, id);
      if (agreementsText == null) {
        break missingId;
      }

      id = R.id.appLogo;
      AppCompatImageButton appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.controlsGroup;
      Group controlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.countryCodeInput;
      TextInputEditText countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.countryCodeLayout;
      TextInputLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      TextInputEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      LoaderButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type throws ClassCastException here,
      // after all ten children were found.
      return new FragmentRegistrationInputPhoneNumberBinding((ConstraintLayout) rootView,
          agreementsText, appLogo, controlsGroup, countryCodeInput, countryCodeLayout,
          descriptionText, phoneNumberInput, phoneNumberLayout, submit, titleText);
    }
    // This line is reached only by break, so id is the first unresolved view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
