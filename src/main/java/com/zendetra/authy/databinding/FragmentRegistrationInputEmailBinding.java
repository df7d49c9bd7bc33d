/*
 * Binds the fragment_registration_input_email layout. inflate builds the tree and passes its root
 * to bind, which looks up four views by ID and wraps them, with the root, in a new instance. A
 * missing view makes bind throw NullPointerException naming the first absent ID, in lookup order
 * from controlsGroup to emailLayout. The root must be a ConstraintLayout, because bind casts it to
 * that class.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.LoaderButton;

public final class FragmentRegistrationInputEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group controlsGroup;

  /**
   * LoaderButton is a class of this app. Here it is bound like any other view, and nothing in this
   * class calls into it.
   */
  @NonNull
  public final LoaderButton createAccount;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * emailInput and emailLayout are found separately, each by its own ID, so both must carry an ID
   * in the layout.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  private FragmentRegistrationInputEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group controlsGroup, @NonNull LoaderButton createAccount,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout) {
    this.rootView = rootView;
    this.controlsGroup = controlsGroup;
    this.createAccount = createAccount;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false. When attachToParent is true, the root is added by
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationInputEmailBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it identifies the view that was not found.
    missingId: {
      id = R.id.controlsGroup;
      Group controlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.createAccount;
      LoaderButton createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast, not looked up.
      return new FragmentRegistrationInputEmailBinding((ConstraintLayout) rootView, controlsGroup,
          createAccount, emailInput, emailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
