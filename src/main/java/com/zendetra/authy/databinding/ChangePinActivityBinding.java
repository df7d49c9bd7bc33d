/*
 * Binds the change_pin_activity layout: a LinearLayout root holding two PIN prompt texts, an
 * InputPinView, a RelativeLayout rationale container, and that container's title and message
 * texts. inflate builds the view tree, and bind resolves each required child by id in a fixed
 * order. It returns a holder whose final fields are all non-null, or throws NullPointerException
 * naming the first id it could not find.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.InputPinView;

public final class ChangePinActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterPinLabel;

  @NonNull
  public final TextView enterPinTitle;

  /**
   * This is the same object as the root returned by getRoot: the root cast to LinearLayout, not a
   * looked-up child.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final InputPinView pin;

  @NonNull
  public final RelativeLayout protectionPinRationaleContainer;

  @NonNull
  public final TextView setupPinMotivationMessage;

  @NonNull
  public final TextView setupPinMotivationTitle;

  private ChangePinActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterPinLabel, @NonNull TextView enterPinTitle,
      @NonNull LinearLayout layout, @NonNull InputPinView pin,
      @NonNull RelativeLayout protectionPinRationaleContainer,
      @NonNull TextView setupPinMotivationMessage, @NonNull TextView setupPinMotivationTitle) {
    this.rootView = rootView;
    this.enterPinLabel = enterPinLabel;
    this.enterPinTitle = enterPinTitle;
    this.layout = layout;
    this.pin = pin;
    this.protectionPinRationaleContainer = protectionPinRationaleContainer;
    this.setupPinMotivationMessage = setupPinMotivationMessage;
    this.setupPinMotivationTitle = setupPinMotivationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be resolved, and the view is attached below
    // when asked. A null parent with attachToParent true fails at that addView.
    View root = inflater.inflate(R.layout.change_pin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePinActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, leaving id set to the failing view.
    // If enterPinTitle is absent, the message names enterPinTitle and the later views are never
    // searched.
    missingId: {
      id = R.id.enterPinLabel;
      TextView enterPinLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterPinLabel == null) {
        break missingId;
      }

      id = R.id.enterPinTitle;
      TextView enterPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterPinTitle == null) {
        break missingId;
      }

      // No lookup happens here, because the layout field is the root itself, so this step never
      // breaks out. A root that is not a LinearLayout throws ClassCastException at this cast
      // instead.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.pin;
      InputPinView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.protectionPinRationaleContainer;
      RelativeLayout protectionPinRationaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (protectionPinRationaleContainer == null) {
        break missingId;
      }

      id = R.id.setupPinMotivationMessage;
      TextView setupPinMotivationMessage = ViewBindings.findChildViewById(rootView, id);
      if (setupPinMotivationMessage == null) {
        break missingId;
      }

      id = R.id.setupPinMotivationTitle;
      TextView setupPinMotivationTitle = ViewBindings.findChildViewById(rootView, id);
      if (setupPinMotivationTitle == null) {
        break missingId;
      }

      return new ChangePinActivityBinding((LinearLayout) rootView, enterPinLabel, enterPinTitle,
          layout, pin, protectionPinRationaleContainer, setupPinMotivationMessage,
          setupPinMotivationTitle);
    }
    // getResourceName converts the recorded numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
