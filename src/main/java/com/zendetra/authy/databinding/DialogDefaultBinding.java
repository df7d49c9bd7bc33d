/*
 * Binds the default dialog layout to typed fields: a title, a message, and positive and negative
 * buttons under a LinearLayout root. inflate builds the layout and hands its root to bind. bind
 * finds the four children by id in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class DialogDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  private DialogDefaultBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent's layout params apply, and it is attached
    // afterwards only on request. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order message, negativeButton, positiveButton, title. Each one breaks
    // out at the first null, with id left on that view. If both buttons are missing, for example,
    // the message names negativeButton.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new DialogDefaultBinding((LinearLayout) rootView, message, negativeButton,
          positiveButton, title);
    }
    // getResourceName turns the id left by the failed step into its full resource name for the
    // message. The error raised is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
