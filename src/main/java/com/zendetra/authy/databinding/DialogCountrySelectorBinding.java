/*
 * Binds the country selector dialog's layout to typed fields: a list and a search box under a
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind finds each
 * required child by id and stops with that view's resource name if it is absent. After that the
 * fields are fixed for the life of the binding.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class DialogCountrySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final EditText searchQuery;

  private DialogCountrySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryList, @NonNull EditText searchQuery) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.searchQuery = searchQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the root still takes its layout params
    // from parent, and is then added by hand. When attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_country_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountrySelectorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the view just tried. The
    // exception below therefore names the first missing view, for example searchQuery when only
    // countryList is present.
    missingId: {
      id = R.id.countryList;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.searchQuery;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new DialogCountrySelectorBinding((LinearLayout) rootView, countryList, searchQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
