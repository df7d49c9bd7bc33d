/*
 * Binds the screen for naming an authenticator account. Its fields cover a logo image with a
 * loader and an edit label, a group over the logo views, a nickname field with its input layout, a
 * save button and a toolbar, all under a ConstraintLayout root. inflate builds the layout and
 * hands its root to bind. bind finds all eight children by id in a fixed order and throws with the
 * resource name of the first one missing.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.zendetra.authy.R;

public final class FragmentAuthenticatorInputNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ProgressBar appLogoLoader;

  @NonNull
  public final TextView editAppLogo;

  /**
   * logoGroup is a ConstraintLayout Group, a view whose visibility and elevation apply to every
   * view it references.
   */
  @NonNull
  public final Group logoGroup;

  /**
   * nicknameInput is the TextInputLayout and nicknameText its edit field. They are separate views,
   * so hints and errors go on the first and the text is read from the second.
   */
  @NonNull
  public final TextInputLayout nicknameInput;

  @NonNull
  public final TextInputEditText nicknameText;

  @NonNull
  public final Button saveApp;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthenticatorInputNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogo, @NonNull ProgressBar appLogoLoader, @NonNull TextView editAppLogo,
      @NonNull Group logoGroup, @NonNull TextInputLayout nicknameInput,
      @NonNull TextInputEditText nicknameText, @NonNull Button saveApp, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appLogoLoader = appLogoLoader;
    this.editAppLogo = editAppLogo;
    this.logoGroup = logoGroup;
    this.nicknameInput = nicknameInput;
    this.nicknameText = nicknameText;
    this.saveApp = saveApp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticatorInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticatorInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent's layout params apply, and is attached by
    // hand when asked. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_authenticator_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticatorInputNameBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run from appLogo to toolbar. Each break leaves id on the view that failed,
    // so the exception names the first one missing; for example, a layout lacking both saveApp and
    // toolbar reports saveApp.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appLogoLoader;
      ProgressBar appLogoLoader = ViewBindings.findChildViewById(rootView, id);
      if (appLogoLoader == null) {
        break missingId;
      }

      id = R.id.editAppLogo;
      TextView editAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (editAppLogo == null) {
        break missingId;
      }

      id = R.id.logoGroup;
      // The Group is found like any other child, because Group is a View with its own id in the
      // layout.
      Group logoGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoGroup == null) {
        break missingId;
      }

      id = R.id.nicknameInput;
      TextInputLayout nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextInputEditText nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.saveApp;
      Button saveApp = ViewBindings.findChildViewById(rootView, id);
      if (saveApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentAuthenticatorInputNameBinding((ConstraintLayout) rootView, appLogo,
          appLogoLoader, editAppLogo, logoGroup, nicknameInput, nicknameText, saveApp, toolbar);
    }
    // getResourceName expands the id left by the failed lookup into its full resource name for the
    // message. It is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
