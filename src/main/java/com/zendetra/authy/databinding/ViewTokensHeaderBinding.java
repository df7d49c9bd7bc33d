/*
 * Wraps the view_tokens_header layout, whose root is one TextView, and hands that view back typed.
 * Both inflate overloads end in bind, which rejects a null view and casts it; the one-argument
 * form inflates with no parent.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;

public final class ViewTokensHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTokensHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTokensHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTokensHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but a non-null parent still supplies layout params. The
    // view is added only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_tokens_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTokensHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView throws ClassCastException here.
    return new ViewTokensHeaderBinding((TextView) rootView);
  }
}
