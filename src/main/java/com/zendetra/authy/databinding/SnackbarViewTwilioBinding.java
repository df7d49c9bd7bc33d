/*
 * Binds a card layout whose MaterialCardView root contains a ConstraintLayout with a close image
 * button, an icon image, a message text and a plain View named verticalLine. inflate builds the
 * layout resource and gives the root to bind. bind checks the five children by id in the order
 * close, containerLayout, icon, message, verticalLine. It returns a binding only when every one is
 * present; otherwise a NullPointerException names the first absent id. Callers reach the views
 * through the public fields and getRoot.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.card.MaterialCardView;

public final class SnackbarViewTwilioBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View verticalLine;

  private SnackbarViewTwilioBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageButton close, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView message,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.close = close;
    this.containerLayout = containerLayout;
    this.icon = icon;
    this.message = message;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarViewTwilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarViewTwilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the card is added to it below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.snackbar_view_twilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarViewTwilioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is recorded before its search, so if icon is missing, id ends as R.id.icon and
    // message and verticalLine are never looked up.
    missingId: {
      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached after all five lookups; the cast to MaterialCardView throws ClassCastException for
      // any other root type.
      return new SnackbarViewTwilioBinding((MaterialCardView) rootView, close, containerLayout,
          icon, message, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
