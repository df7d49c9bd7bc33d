/*
 * Wraps the widget_row_unselected layout, exposing two ImageViews, an inner LinearLayout, a
 * TextView and the RelativeLayout root. The root is also reachable as widgetRowLayoutUnselected.
 * inflate produces the tree, and bind resolves the four children by ID in a fixed order, returning
 * a binding only when each one is found.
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

public final class WidgetRowUnselectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLeftArrow;

  @NonNull
  public final ImageView imageViewAccountIcon;

  @NonNull
  public final LinearLayout linearLayoutInnerContainer;

  @NonNull
  public final TextView textViewAccountName;

  /**
   * Same object as rootView, set by cast in bind.
   */
  @NonNull
  public final RelativeLayout widgetRowLayoutUnselected;

  private WidgetRowUnselectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnLeftArrow, @NonNull ImageView imageViewAccountIcon,
      @NonNull LinearLayout linearLayoutInnerContainer, @NonNull TextView textViewAccountName,
      @NonNull RelativeLayout widgetRowLayoutUnselected) {
    this.rootView = rootView;
    this.btnLeftArrow = btnLeftArrow;
    this.imageViewAccountIcon = imageViewAccountIcon;
    this.linearLayoutInnerContainer = linearLayoutInnerContainer;
    this.textViewAccountName = textViewAccountName;
    this.widgetRowLayoutUnselected = widgetRowLayoutUnselected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRowUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so there are no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRowUnselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.widget_row_unselected, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRowUnselectedBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; after a break it is the first ID that had no matching child.
    int id;
    missingId: {
      id = R.id.btnLeftArrow;
      ImageView btnLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftArrow == null) {
        break missingId;
      }

      id = R.id.imageViewAccountIcon;
      // The assignment throws ClassCastException if the view with this ID is not an ImageView.
      ImageView imageViewAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccountIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutInnerContainer;
      LinearLayout linearLayoutInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInnerContainer == null) {
        break missingId;
      }

      id = R.id.textViewAccountName;
      TextView textViewAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountName == null) {
        break missingId;
      }

      // The root cannot be found by ID through the child search, so it is cast directly. A root
      // that is not a RelativeLayout throws.
      RelativeLayout widgetRowLayoutUnselected = (RelativeLayout) rootView;

      return new WidgetRowUnselectedBinding((RelativeLayout) rootView, btnLeftArrow,
          imageViewAccountIcon, linearLayoutInnerContainer, textViewAccountName,
          widgetRowLayoutUnselected);
    }
    // Example: if only textViewAccountName is missing, the first three lookups pass, id is
    // R.id.textViewAccountName, and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
