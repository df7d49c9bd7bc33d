/*
 * Wraps the view_unlock_tokens layout, whose root is a NestedScrollView. It exposes a Button, a
 * LinkButton, an ImageView, two TextViews, an EditText and an inner ConstraintLayout. inflate
 * builds the tree, and bind resolves the seven children by ID in a fixed order. bind returns a
 * binding only when all are present and otherwise throws with the first missing ID.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.LinkButton;

public final class ViewUnlockTokensBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return that type without a cast by the caller.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnDecryptToken;

  @NonNull
  public final LinkButton forgotPasswordLink;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView robotoTextView;

  @NonNull
  public final TextView robotoTextView2;

  @NonNull
  public final EditText txtPassword;

  /**
   * Unlike the root-named fields in the other bindings here, this is a child found by ID inside
   * the scroll view, not the root.
   */
  @NonNull
  public final ConstraintLayout viewUnlockTokensRoot;

  private ViewUnlockTokensBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnDecryptToken, @NonNull LinkButton forgotPasswordLink,
      @NonNull ImageView imageView2, @NonNull TextView robotoTextView,
      @NonNull TextView robotoTextView2, @NonNull EditText txtPassword,
      @NonNull ConstraintLayout viewUnlockTokensRoot) {
    this.rootView = rootView;
    this.btnDecryptToken = btnDecryptToken;
    this.forgotPasswordLink = forgotPasswordLink;
    this.imageView2 = imageView2;
    this.robotoTextView = robotoTextView;
    this.robotoTextView2 = robotoTextView2;
    this.txtPassword = txtPassword;
    this.viewUnlockTokensRoot = viewUnlockTokensRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnlockTokensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnlockTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the NestedScrollView root; a parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.view_unlock_tokens, parent, false);
    // A null parent here makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnlockTokensBinding bind(@NonNull View rootView) {
    // Reassigned before each of the seven lookups, so after a break it identifies the one that
    // failed.
    int id;
    missingId: {
      id = R.id.btnDecryptToken;
      Button btnDecryptToken = ViewBindings.findChildViewById(rootView, id);
      if (btnDecryptToken == null) {
        break missingId;
      }

      // The same ID forgot_password_link appears in unlock_app_activity. Lookups are confined to
      // this rootView's descendants, so the two do not clash.
      id = R.id.forgot_password_link;
      LinkButton forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.robotoTextView;
      TextView robotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (robotoTextView == null) {
        break missingId;
      }

      id = R.id.robotoTextView2;
      TextView robotoTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (robotoTextView2 == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // Looked up last. Because the search covers descendants of rootView, this ConstraintLayout
      // is found even when it is the scroll view's only child.
      id = R.id.viewUnlockTokensRoot;
      ConstraintLayout viewUnlockTokensRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlockTokensRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      return new ViewUnlockTokensBinding((NestedScrollView) rootView, btnDecryptToken,
          forgotPasswordLink, imageView2, robotoTextView, robotoTextView2, txtPassword,
          viewUnlockTokensRoot);
    }
    // Example: if txtPassword is missing, the first five lookups succeed, id holds
    // R.id.txtPassword, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
