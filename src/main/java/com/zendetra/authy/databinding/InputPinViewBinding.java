/*
 * Binds the input_pin_view layout: a RelativeLayout root with an error text, a LinearLayout named
 * pinContainer and an EditText named pinHidden. inflate hands the inflated root to bind. bind
 * resolves three children by id before building the holder, or throws naming the first one it
 * cannot find.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class InputPinViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView errorTxt;

  @NonNull
  public final LinearLayout pinContainer;

  @NonNull
  public final EditText pinHidden;

  /**
   * Refers to the root itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private InputPinViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView errorTxt, @NonNull LinearLayout pinContainer,
      @NonNull EditText pinHidden, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.errorTxt = errorTxt;
    this.pinContainer = pinContainer;
    this.pinHidden = pinHidden;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only gives the inflater layout params; with attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.input_pin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPinViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only three ids are searched, and the first null leaves id set to that view. With
    // pinContainer absent, the message names pinContainer and pinHidden is never looked up.
    missingId: {
      id = R.id.errorTxt;
      AppCompatTextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.pinContainer;
      LinearLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.pinHidden;
      EditText pinHidden = ViewBindings.findChildViewById(rootView, id);
      if (pinHidden == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out. A root of another type throws
      // ClassCastException at this cast.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new InputPinViewBinding((RelativeLayout) rootView, errorTxt, pinContainer, pinHidden,
          relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
