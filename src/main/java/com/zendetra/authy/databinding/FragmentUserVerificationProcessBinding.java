/*
 * Binds the fragment_user_verification_process layout: a ConstraintLayout root with a logo button,
 * title and description texts, a VerificationPinView, a LoaderButton named resend and a
 * MaterialButton named useDifferentMethod. inflate creates the tree from that layout and delegates
 * to bind. bind resolves six children by id and either returns a holder with every field set or
 * throws NullPointerException naming the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.LoaderButton;
import com.zendetra.authy.ui.VerificationPinView;
import com.google.android.material.button.MaterialButton;

public final class FragmentUserVerificationProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton appLogo;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LoaderButton resend;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton useDifferentMethod;

  @NonNull
  public final VerificationPinView verificationPinView;

  private FragmentUserVerificationProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton appLogo, @NonNull TextView descriptionText,
      @NonNull LoaderButton resend, @NonNull TextView titleText,
      @NonNull MaterialButton useDifferentMethod, @NonNull VerificationPinView verificationPinView) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.descriptionText = descriptionText;
    this.resend = resend;
    this.titleText = titleText;
    this.useDifferentMethod = useDifferentMethod;
    this.verificationPinView = verificationPinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerificationProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerificationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching happens through addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_verification_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerificationProcessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step assigns id before searching so the throw below can report it. For example, a
    // layout with everything but useDifferentMethod fails after four successful lookups and names
    // useDifferentMethod.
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

      id = R.id.resend;
      LoaderButton resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.useDifferentMethod;
      MaterialButton useDifferentMethod = ViewBindings.findChildViewById(rootView, id);
      if (useDifferentMethod == null) {
        break missingId;
      }

      id = R.id.verificationPinView;
      VerificationPinView verificationPinView = ViewBindings.findChildViewById(rootView, id);
      if (verificationPinView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentUserVerificationProcessBinding((ConstraintLayout) rootView, appLogo,
          descriptionText, resend, titleText, useDifferentMethod, verificationPinView);
    }
    // Only break leads here, so id names the view that ended the lookups, not any view after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
