/*
 * Binds the row_token_account layout: a ConstraintLayout root, four AppCompatTextViews, an
 * ImageView and an AppCompatImageButton. inflate builds the tree and delegates to bind. bind finds
 * six views by ID in order and throws NullPointerException naming the first one missing.
 * containerBackupRow is not looked up; it is the root view itself, so that field and getRoot
 * return the same object.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class RowTokenAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView backupItemRowAppName;

  @NonNull
  public final AppCompatTextView backupItemRowAppType;

  @NonNull
  public final ImageView backupItemRowIcon;

  /**
   * Refers to the same ConstraintLayout as rootView. Changes made through either reference affect
   * the one view.
   */
  @NonNull
  public final ConstraintLayout containerBackupRow;

  @NonNull
  public final AppCompatImageButton menu;

  @NonNull
  public final AppCompatTextView txtNumPending;

  @NonNull
  public final AppCompatTextView verticalTextState;

  /**
   * Receives the root twice, once as rootView and once as containerBackupRow, because bind passes
   * the same object for both.
   */
  private RowTokenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backupItemRowAppName,
      @NonNull AppCompatTextView backupItemRowAppType, @NonNull ImageView backupItemRowIcon,
      @NonNull ConstraintLayout containerBackupRow, @NonNull AppCompatImageButton menu,
      @NonNull AppCompatTextView txtNumPending, @NonNull AppCompatTextView verticalTextState) {
    this.rootView = rootView;
    this.backupItemRowAppName = backupItemRowAppName;
    this.backupItemRowAppType = backupItemRowAppType;
    this.backupItemRowIcon = backupItemRowIcon;
    this.containerBackupRow = containerBackupRow;
    this.menu = menu;
    this.txtNumPending = txtNumPending;
    this.verticalTextState = verticalTextState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTokenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTokenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, it is attached by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_token_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTokenAccountBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups, from backupItemRowAppName to verticalTextState. id tracks the current one, so a
    // break reports exactly the view that was absent.
    missingId: {
      id = R.id.backupItemRowAppName;
      AppCompatTextView backupItemRowAppName = ViewBindings.findChildViewById(rootView, id);
      if (backupItemRowAppName == null) {
        break missingId;
      }

      id = R.id.backupItemRowAppType;
      AppCompatTextView backupItemRowAppType = ViewBindings.findChildViewById(rootView, id);
      if (backupItemRowAppType == null) {
        break missingId;
      }

      id = R.id.backupItemRowIcon;
      ImageView backupItemRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (backupItemRowIcon == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatImageButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.txtNumPending;
      AppCompatTextView txtNumPending = ViewBindings.findChildViewById(rootView, id);
      if (txtNumPending == null) {
        break missingId;
      }

      id = R.id.verticalTextState;
      AppCompatTextView verticalTextState = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextState == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so no missing-ID check is needed for it. A
      // non-ConstraintLayout root would fail this cast with a ClassCastException before the
      // constructor runs.
      ConstraintLayout containerBackupRow = (ConstraintLayout) rootView;

      // The same cast object is passed as the root and as containerBackupRow.
      return new RowTokenAccountBinding((ConstraintLayout) rootView, backupItemRowAppName,
          backupItemRowAppType, backupItemRowIcon, containerBackupRow, menu, txtNumPending,
          verticalTextState);
    }
    // Converts the numeric ID left in id into its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
