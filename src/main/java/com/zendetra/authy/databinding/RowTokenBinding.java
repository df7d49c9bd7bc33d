/*
 * Binds the row_token layout to its ConstraintLayout root, two ImageViews and a TextView. inflate
 * builds the tree and passes the root to bind. bind looks up btnDecryptToken, imgTokenIcon and
 * txtTokenName in that order and throws NullPointerException with the resource name of the first
 * ID that has no view.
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

public final class RowTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDecryptToken;

  @NonNull
  public final ImageView imgTokenIcon;

  @NonNull
  public final TextView txtTokenName;

  /**
   * Private, so every instance is built by bind with all three views already found.
   */
  private RowTokenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDecryptToken,
      @NonNull ImageView imgTokenIcon, @NonNull TextView txtTokenName) {
    this.rootView = rootView;
    this.btnDecryptToken = btnDecryptToken;
    this.imgTokenIcon = imgTokenIcon;
    this.txtTokenName = txtTokenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTokenBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. For example, if only imgTokenIcon is missing,
    // btnDecryptToken succeeds and the break leaves id set to imgTokenIcon's ID.
    missingId: {
      id = R.id.btnDecryptToken;
      ImageView btnDecryptToken = ViewBindings.findChildViewById(rootView, id);
      if (btnDecryptToken == null) {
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

      // The root is cast to ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new RowTokenBinding((ConstraintLayout) rootView, btnDecryptToken, imgTokenIcon,
          txtTokenName);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
