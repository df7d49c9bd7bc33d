/*
 * Binds the layout for entering a code by hand: a code field and a save button under a
 * ConstraintLayout root. The root itself is also exposed as enterCodeManuallyContainer. inflate
 * builds the layout and hands its root to bind. bind finds the two children by id and throws with
 * the resource name of the first missing one.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class EnterCodeManuallyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final ConstraintLayout enterCodeManuallyContainer;

  @NonNull
  public final Button saveCode;

  private EnterCodeManuallyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText code,
      @NonNull ConstraintLayout enterCodeManuallyContainer, @NonNull Button saveCode) {
    this.rootView = rootView;
    this.code = code;
    this.enterCodeManuallyContainer = enterCodeManuallyContainer;
    this.saveCode = saveCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterCodeManuallyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterCodeManuallyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent's layout params still apply, and is
    // attached here only on request. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.enter_code_manually_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterCodeManuallyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // code is looked up first, then saveCode. A break leaves id on the view that failed, so the
    // exception names that view; if both are missing it names code.
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.saveCode;
      Button saveCode = ViewBindings.findChildViewById(rootView, id);
      if (saveCode == null) {
        break missingId;
      }

      // enterCodeManuallyContainer is the root itself, not a child found by id, so it needs no
      // null check. It is the same object that getRoot returns.
      ConstraintLayout enterCodeManuallyContainer = (ConstraintLayout) rootView;

      // Both casts assume a ConstraintLayout root; any other root type fails with
      // ClassCastException.
      return new EnterCodeManuallyLayoutBinding((ConstraintLayout) rootView, code,
          enterCodeManuallyContainer, saveCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
