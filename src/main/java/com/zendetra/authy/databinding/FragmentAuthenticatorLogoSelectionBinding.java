/*
 * Binds the fragment_authenticator_logo_selection layout to typed view references. inflate builds
 * the view tree from that layout resource and hands its root to bind. bind looks up eighteen child
 * views by ID and passes them, with the root, to the private constructor. Every lookup must
 * succeed: the first one that returns null stops the remaining lookups, and bind throws with the
 * resource name of that ID. Callers keep the returned object and reach the views through its
 * public final fields, while getRoot returns the top ConstraintLayout.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

/**
 * Holds no state beyond the views captured when bind runs. All fields are final, so each newly
 * inflated tree needs its own binding.
 */
public final class FragmentAuthenticatorLogoSelectionBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed only through getRoot. bind casts it to ConstraintLayout,
   * so a layout whose root is another type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLogoText;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView checkMarkGenericLogo;

  @NonNull
  public final ImageView checkMarkLogo;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final Button continueButton;

  /**
   * Only the RecyclerView itself is bound. Nothing in this class sets an adapter or layout manager
   * on it, so it shows no items until the caller supplies them.
   */
  @NonNull
  public final RecyclerView genericLogoColorPicker;

  @NonNull
  public final ConstraintLayout genericLogoContainer;

  @NonNull
  public final ImageView genericLogoImage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout logoContainer;

  @NonNull
  public final ProgressBar logoLoader;

  /**
   * A ConstraintLayout Group has no children of its own; changing its visibility changes the
   * visibility of every view it references at once.
   */
  @NonNull
  public final Group logoNotFoundGroup;

  @NonNull
  public final TextView logoNotFoundText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View opaqueView;

  @NonNull
  public final EditText searchLogoEditText;

  @NonNull
  public final ImageView startSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private FragmentAuthenticatorLogoSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLogoText, @NonNull ImageView arrowBack,
      @NonNull ImageView checkMarkGenericLogo, @NonNull ImageView checkMarkLogo,
      @NonNull ImageView clearSearch, @NonNull Button continueButton,
      @NonNull RecyclerView genericLogoColorPicker, @NonNull ConstraintLayout genericLogoContainer,
      @NonNull ImageView genericLogoImage, @NonNull ImageView logo,
      @NonNull ConstraintLayout logoContainer, @NonNull ProgressBar logoLoader,
      @NonNull Group logoNotFoundGroup, @NonNull TextView logoNotFoundText,
      @NonNull View opaqueView, @NonNull EditText searchLogoEditText,
      @NonNull ImageView startSearch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLogoText = appLogoText;
    this.arrowBack = arrowBack;
    this.checkMarkGenericLogo = checkMarkGenericLogo;
    this.checkMarkLogo = checkMarkLogo;
    this.clearSearch = clearSearch;
    this.continueButton = continueButton;
    this.genericLogoColorPicker = genericLogoColorPicker;
    this.genericLogoContainer = genericLogoContainer;
    this.genericLogoImage = genericLogoImage;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.logoLoader = logoLoader;
    this.logoNotFoundGroup = logoNotFoundGroup;
    this.logoNotFoundText = logoNotFoundText;
    this.opaqueView = opaqueView;
    this.searchLogoEditText = searchLogoEditText;
    this.startSearch = startSearch;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout on every call. The covariant return type spares callers a
   * cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params declared on the root are not resolved against
   * any container, and the view is left detached.
   */
  @NonNull
  public static FragmentAuthenticatorLogoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentAuthenticatorLogoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so that fitting layout params are produced. Attaching is
    // always done by the explicit addView below, never by inflate itself.
    View root = inflater.inflate(R.layout.fragment_authenticator_logo_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticatorLogoSelectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of this block to
    // the throw below and skips the constructor. Lookups run in declaration order, so if both
    // arrowBack and logo were missing, the message would name arrowBack.
    missingId: {
      id = R.id.appLogoText;
      TextView appLogoText = ViewBindings.findChildViewById(rootView, id);
      if (appLogoText == null) {
        break missingId;
      }

      id = R.id.arrowBack;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.checkMarkGenericLogo;
      ImageView checkMarkGenericLogo = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkGenericLogo == null) {
        break missingId;
      }

      id = R.id.checkMarkLogo;
      ImageView checkMarkLogo = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkLogo == null) {
        break missingId;
      }

      id = R.id.clearSearch;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.genericLogoColorPicker;
      RecyclerView genericLogoColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoColorPicker == null) {
        break missingId;
      }

      id = R.id.genericLogoContainer;
      ConstraintLayout genericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoContainer == null) {
        break missingId;
      }

      id = R.id.genericLogoImage;
      ImageView genericLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoImage == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      ConstraintLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoLoader;
      ProgressBar logoLoader = ViewBindings.findChildViewById(rootView, id);
      if (logoLoader == null) {
        break missingId;
      }

      id = R.id.logoNotFoundGroup;
      Group logoNotFoundGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoNotFoundGroup == null) {
        break missingId;
      }

      id = R.id.logoNotFoundText;
      TextView logoNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (logoNotFoundText == null) {
        break missingId;
      }

      id = R.id.opaqueView;
      View opaqueView = ViewBindings.findChildViewById(rootView, id);
      if (opaqueView == null) {
        break missingId;
      }

      id = R.id.searchLogoEditText;
      EditText searchLogoEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchLogoEditText == null) {
        break missingId;
      }

      id = R.id.startSearch;
      ImageView startSearch = ViewBindings.findChildViewById(rootView, id);
      if (startSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view. rootView itself is not searched
      // for; it is only cast.
      return new FragmentAuthenticatorLogoSelectionBinding((ConstraintLayout) rootView, appLogoText,
          arrowBack, checkMarkGenericLogo, checkMarkLogo, clearSearch, continueButton,
          genericLogoColorPicker, genericLogoContainer, genericLogoImage, logo, logoContainer,
          logoLoader, logoNotFoundGroup, logoNotFoundText, opaqueView, searchLogoEditText,
          startSearch, toolbar);
    }
    // Converts the numeric ID left in id into its full resource name, in the package:type/entry
    // form, so the exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
