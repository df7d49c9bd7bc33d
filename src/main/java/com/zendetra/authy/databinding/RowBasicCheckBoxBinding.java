/*
 * Binds the row_basic_check_box layout, whose root is a LinearLayout, to its single
 * MaterialCheckBox. inflate passes the new tree to bind, which throws NullPointerException naming
 * the checkbox ID if that view is absent.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.zendetra.authy.R;

public final class RowBasicCheckBoxBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; a layout with a different
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  private RowBasicCheckBoxBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBasicCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBasicCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, it is added by addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_basic_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBasicCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means the checkbox was not found under rootView.
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      return new RowBasicCheckBoxBinding((LinearLayout) rootView, checkbox);
    }
    // Resolves the missing ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
