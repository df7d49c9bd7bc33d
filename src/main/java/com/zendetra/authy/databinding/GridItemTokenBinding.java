/*
 * Binds the grid_item_token layout to its ConstraintLayout root plus three ImageViews and a
 * TextView. inflate builds the tree and delegates to bind. bind resolves each child by ID in turn
 * and throws NullPointerException with the resource name of the first one missing. The fields are
 * fixed at construction, so each inflated item needs its own binding.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class GridItemTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEncrypted;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final ImageView imgTokenIcon;

  @NonNull
  public final TextView txtTokenName;

  private GridItemTokenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEncrypted,
      @NonNull ImageView imgNew, @NonNull ImageView imgTokenIcon, @NonNull TextView txtTokenName) {
    this.rootView = rootView;
    this.imgEncrypted = imgEncrypted;
    this.imgNew = imgNew;
    this.imgTokenIcon = imgTokenIcon;
    this.txtTokenName = txtTokenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout resource are not applied to any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to inflate. If attachToParent is true, addView below attaches the
    // root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.grid_item_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemTokenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from imgEncrypted to txtTokenName. The first null result breaks out with id
    // still set to that view's ID.
    missingId: {
      id = R.id.imgEncrypted;
      ImageView imgEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (imgEncrypted == null) {
        break missingId;
      }

      id = R.id.imgNew;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.imgTokenIcon;
      ImageView imgTokenIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTokenIcon == null) {
        break missingId;
      }

      id = R.id.txtTokenName;
      TextView txtTokenName = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with any other root type fails here with a
      // ClassCastException.
      return new GridItemTokenBinding((ConstraintLayout) rootView, imgEncrypted, imgNew,
          imgTokenIcon, txtTokenName);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
