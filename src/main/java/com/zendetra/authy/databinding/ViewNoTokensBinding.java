/*
 * Wraps the view_no_tokens layout, exposing a FloatingActionButton, two TextViews, a plain View
 * and the RelativeLayout root. bind looks up the four children by ID in order and throws naming
 * the first missing one. Otherwise it builds an instance whose viewNoTokensRoot field refers to
 * the same object as the root.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewNoTokensBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddAccount;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView message;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Same object as rootView; it is not looked up by ID.
   */
  @NonNull
  public final RelativeLayout viewNoTokensRoot;

  private ViewNoTokensBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAddAccount, @NonNull TextView header,
      @NonNull TextView message, @NonNull View view, @NonNull RelativeLayout viewNoTokensRoot) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.header = header;
    this.message = message;
    this.view = view;
    this.viewNoTokensRoot = viewNoTokensRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoTokensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_tokens, parent, false);
    // Attaching is done here rather than by inflate so bind always gets the layout root. A null
    // parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoTokensBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the block reports the view that was actually
    // missing.
    int id;
    missingId: {
      id = R.id.btnAddAccount;
      FloatingActionButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast rather than found by ID because the child lookup does not examine
      // rootView itself. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout viewNoTokensRoot = (RelativeLayout) rootView;

      return new ViewNoTokensBinding((RelativeLayout) rootView, btnAddAccount, header, message,
          view, viewNoTokensRoot);
    }
    // Example: if header is missing, id is R.id.header when the block breaks, and getResourceName
    // turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
