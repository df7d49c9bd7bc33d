/*
 * Binds the row_input_text_view_check_box layout: a ConstraintLayout root with a MaterialCheckBox,
 * an EditText and a Group. inflate builds the tree and hands the root to bind, which looks up the
 * three views in that order. The first missing one stops the lookups and produces a
 * NullPointerException carrying its resource name.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.zendetra.authy.R;

public final class RowInputTextViewCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final EditText reasonText;

  /**
   * A ConstraintLayout Group has no children of its own; setting its visibility changes the
   * visibility of every view it references together.
   */
  @NonNull
  public final Group reasonTextGroup;

  /**
   * Private, so every instance comes from bind with all three views already resolved.
   */
  private RowInputTextViewCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull EditText reasonText,
      @NonNull Group reasonTextGroup) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.reasonText = reasonText;
    this.reasonTextGroup = reasonTextGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInputTextViewCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInputTextViewCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A true attachToParent calls addView on parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.row_input_text_view_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInputTextViewCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step jumps past the constructor call. For example, if reasonText is
    // missing, id still holds reasonText's ID when the throw runs.
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.reasonText;
      EditText reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.reasonTextGroup;
      Group reasonTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type fails with a
      // ClassCastException.
      return new RowInputTextViewCheckBoxBinding((ConstraintLayout) rootView, checkbox, reasonText,
          reasonTextGroup);
    }
    // Resolves the last ID tried into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
