/*
 * Binds the row_generic_logos layout: a FrameLayout root holding an ImageView and a plain View,
 * each found by ID. inflate builds the tree and passes the root to bind. bind throws
 * NullPointerException with the resource name of the first missing ID, checking checkMarkColor
 * before color.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class RowGenericLogosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkMarkColor;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View color;

  private RowGenericLogosBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkMarkColor,
      @NonNull View color) {
    this.rootView = rootView;
    this.checkMarkColor = checkMarkColor;
    this.color = color;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout captured at construction, the same object on every call.
    return rootView;
  }

  @NonNull
  public static RowGenericLogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGenericLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. addView attaches it when requested, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.row_generic_logos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGenericLogosBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.checkMarkColor;
      ImageView checkMarkColor = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkColor == null) {
        break missingId;
      }

      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a FrameLayout or this cast fails.
      return new RowGenericLogosBinding((FrameLayout) rootView, checkMarkColor, color);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
