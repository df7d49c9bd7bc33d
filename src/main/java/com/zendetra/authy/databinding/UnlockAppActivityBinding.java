/*
 * Wraps the unlock_app_activity layout, giving typed access to its ConstraintLayout root, a label,
 * a LinkButton and an InputPinView. inflate creates the tree and passes it to bind, which resolves
 * the three children in order and throws on the first that is missing.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.ui.common.LinkButton;

public final class UnlockAppActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enterPinLabel;

  @NonNull
  public final LinkButton forgotPasswordLink;

  @NonNull
  public final InputPinView pin;

  private UnlockAppActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enterPinLabel, @NonNull LinkButton forgotPasswordLink,
      @NonNull InputPinView pin) {
    this.rootView = rootView;
    this.enterPinLabel = enterPinLabel;
    this.forgotPasswordLink = forgotPasswordLink;
    this.pin = pin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.unlock_app_activity, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockAppActivityBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, which becomes the ID named in the exception after a
    // break.
    int id;
    missingId: {
      id = R.id.enterPinLabel;
      TextView enterPinLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterPinLabel == null) {
        break missingId;
      }

      // Uses the underscored resource ID forgot_password_link for the camelCase field.
      id = R.id.forgot_password_link;
      LinkButton forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.pin;
      InputPinView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new UnlockAppActivityBinding((ConstraintLayout) rootView, enterPinLabel,
          forgotPasswordLink, pin);
    }
    // For example, if pin is missing, id is R.id.pin and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
