/*
 * Wraps the view_tokens_list layout, giving typed access to a RecyclerView, a TextView, a
 * SlidingLayer and the RelativeLayout root. bind resolves the three children by ID in order and
 * throws naming the first one missing. The viewTokensList field is the root itself, so it and
 * getRoot return the same object.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.SlidingLayer;

public final class ViewTokensListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listViewTokens;

  @NonNull
  public final TextView noTokensFound;

  @NonNull
  public final SlidingLayer slidingLayer;

  @NonNull
  public final RelativeLayout viewTokensList;

  private ViewTokensListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listViewTokens, @NonNull TextView noTokensFound,
      @NonNull SlidingLayer slidingLayer, @NonNull RelativeLayout viewTokensList) {
    this.rootView = rootView;
    this.listViewTokens = listViewTokens;
    this.noTokensFound = noTokensFound;
    this.slidingLayer = slidingLayer;
    this.viewTokensList = viewTokensList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTokensListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTokensListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_tokens_list, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTokensListBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so the exception can name the view that was missing.
    int id;
    missingId: {
      id = R.id.listViewTokens;
      RecyclerView listViewTokens = ViewBindings.findChildViewById(rootView, id);
      if (listViewTokens == null) {
        break missingId;
      }

      id = R.id.noTokensFound;
      TextView noTokensFound = ViewBindings.findChildViewById(rootView, id);
      if (noTokensFound == null) {
        break missingId;
      }

      id = R.id.slidingLayer;
      // The assignment throws ClassCastException if the view with this ID is not a SlidingLayer.
      SlidingLayer slidingLayer = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayer == null) {
        break missingId;
      }

      // The root is cast, not found by ID, since the child search skips rootView itself.
      RelativeLayout viewTokensList = (RelativeLayout) rootView;

      return new ViewTokensListBinding((RelativeLayout) rootView, listViewTokens, noTokensFound,
          slidingLayer, viewTokensList);
    }
    // Example: if noTokensFound is absent, listViewTokens is found, id is left as
    // R.id.noTokensFound and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
