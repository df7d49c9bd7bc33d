/*
 * Wraps the widget_row_selected layout, exposing two ImageViews, an inner LinearLayout, a TextView
 * and the RelativeLayout root. The root is also available as widgetRowLayoutSelected. bind checks
 * the four children by ID in order and throws naming the first one absent; inflate only creates
 * the tree and passes it on.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class WidgetRowSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCopyPaste;

  @NonNull
  public final ImageView btnRightArrow;

  @NonNull
  public final LinearLayout linearLayoutInnerContainerSelected;

  @NonNull
  public final TextView textViewToken;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout widgetRowLayoutSelected;

  private WidgetRowSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCopyPaste, @NonNull ImageView btnRightArrow,
      @NonNull LinearLayout linearLayoutInnerContainerSelected, @NonNull TextView textViewToken,
      @NonNull RelativeLayout widgetRowLayoutSelected) {
    this.rootView = rootView;
    this.btnCopyPaste = btnCopyPaste;
    this.btnRightArrow = btnRightArrow;
    this.linearLayoutInnerContainerSelected = linearLayoutInnerContainerSelected;
    this.textViewToken = textViewToken;
    this.widgetRowLayoutSelected = widgetRowLayoutSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRowSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRowSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below so the inflated view, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.widget_row_selected, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRowSelectedBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception reports the ID that was not found.
    int id;
    missingId: {
      id = R.id.btnCopyPaste;
      ImageView btnCopyPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPaste == null) {
        break missingId;
      }

      id = R.id.btnRightArrow;
      ImageView btnRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnRightArrow == null) {
        break missingId;
      }

      id = R.id.linearLayoutInnerContainerSelected;
      // The typed assignment throws ClassCastException if the view with this ID is not a
      // LinearLayout.
      LinearLayout linearLayoutInnerContainerSelected = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInnerContainerSelected == null) {
        break missingId;
      }

      id = R.id.textViewToken;
      TextView textViewToken = ViewBindings.findChildViewById(rootView, id);
      if (textViewToken == null) {
        break missingId;
      }

      // Taken from the root by cast because the child search never returns rootView itself.
      RelativeLayout widgetRowLayoutSelected = (RelativeLayout) rootView;

      return new WidgetRowSelectedBinding((RelativeLayout) rootView, btnCopyPaste, btnRightArrow,
          linearLayoutInnerContainerSelected, textViewToken, widgetRowLayoutSelected);
    }
    // Example: with btnCopyPaste present and btnRightArrow missing, id is R.id.btnRightArrow and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
