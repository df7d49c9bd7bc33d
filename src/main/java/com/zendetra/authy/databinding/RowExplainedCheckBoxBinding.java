/*
 * Binds the row_explained_check_box layout: a LinearLayout root with a MaterialCheckBox and a
 * TextView. inflate creates the tree and delegates to bind. bind looks up checkbox first, then
 * reasonDescription, and throws NullPointerException naming the first ID that has no matching
 * view.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.zendetra.authy.R;

public final class RowExplainedCheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextView reasonDescription;

  /**
   * Only bind calls this constructor, so both views are non-null by the time it runs.
   */
  private RowExplainedCheckBoxBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull TextView reasonDescription) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.reasonDescription = reasonDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExplainedCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExplainedCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_explained_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExplainedCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if both views were missing, the message would name checkbox, since
    // the block exits at the first null.
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.reasonDescription;
      TextView reasonDescription = ViewBindings.findChildViewById(rootView, id);
      if (reasonDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type fails here with a
      // ClassCastException.
      return new RowExplainedCheckBoxBinding((LinearLayout) rootView, checkbox, reasonDescription);
    }
    // Turns the ID held in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
