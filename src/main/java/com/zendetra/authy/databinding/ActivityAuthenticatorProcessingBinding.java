/*
 * Binds the activity_authenticator_processing layout, whose root ConstraintLayout is itself
 * exposed as fragmentContainer. As a result, getRoot and fragmentContainer return the same object.
 * bind performs no child lookups, so it cannot report a missing view, only a null root.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;

public final class ActivityAuthenticatorProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  private ActivityAuthenticatorProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticatorProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticatorProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authenticator_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticatorProcessingBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail first, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container; the cast throws ClassCastException if the layout's root is
    // not a ConstraintLayout.
    ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

    return new ActivityAuthenticatorProcessingBinding((ConstraintLayout) rootView,
        fragmentContainer);
  }
}
