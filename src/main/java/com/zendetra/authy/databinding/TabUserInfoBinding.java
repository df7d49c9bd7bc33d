/*
 * Wraps the tab_user_info layout so callers get typed references to its ten named child views plus
 * its RelativeLayout root. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up every required child by ID in a fixed order, and either returns a fully populated
 * instance or throws naming the first ID it could not find. Instances hold only these final
 * references, so a binding belongs to the one view tree it was built from.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.LinkButton;

public final class TabUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout authyIdContainer;

  @NonNull
  public final LinearLayout changeEmailButton;

  @NonNull
  public final LinearLayout changePhoneButton;

  @NonNull
  public final TextView emailField;

  @NonNull
  public final TextView phoneField;

  @NonNull
  public final LinkButton privacyPolicyLink;

  @NonNull
  public final TextView protectionPin;

  @NonNull
  public final LinearLayout protectionPinContainer;

  @NonNull
  public final SwitchCompat toggleDarkMode;

  @NonNull
  public final TextView txtAuthyId;

  private TabUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout authyIdContainer, @NonNull LinearLayout changeEmailButton,
      @NonNull LinearLayout changePhoneButton, @NonNull TextView emailField,
      @NonNull TextView phoneField, @NonNull LinkButton privacyPolicyLink,
      @NonNull TextView protectionPin, @NonNull LinearLayout protectionPinContainer,
      @NonNull SwitchCompat toggleDarkMode, @NonNull TextView txtAuthyId) {
    this.rootView = rootView;
    this.authyIdContainer = authyIdContainer;
    this.changeEmailButton = changeEmailButton;
    this.changePhoneButton = changePhoneButton;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.privacyPolicyLink = privacyPolicyLink;
    this.protectionPin = protectionPin;
    this.protectionPinContainer = protectionPinContainer;
    this.toggleDarkMode = toggleDarkMode;
    this.txtAuthyId = txtAuthyId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root's XML layout params are not applied and nothing is
   * attached.
   */
  @NonNull
  public static TabUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root from it.
    // Attaching is left to the check below so bind receives the layout root itself; inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.tab_user_info, parent, false);
    // Callers asking to attach must supply a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabUserInfoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labeled block is left early it still holds the
    // ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.authyIdContainer;
      // The lookup searches the descendants of rootView, not rootView itself. The assignment to a
      // typed local throws ClassCastException if the view with this ID has a different type.
      LinearLayout authyIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (authyIdContainer == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      LinearLayout changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.changePhoneButton;
      LinearLayout changePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneButton == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextView emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextView phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      // The resource ID is privacy_policy_link while the field is privacyPolicyLink, so a rename
      // in the layout must be mirrored here.
      id = R.id.privacy_policy_link;
      LinkButton privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.protectionPin;
      TextView protectionPin = ViewBindings.findChildViewById(rootView, id);
      if (protectionPin == null) {
        break missingId;
      }

      id = R.id.protectionPinContainer;
      LinearLayout protectionPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (protectionPinContainer == null) {
        break missingId;
      }

      id = R.id.toggleDarkMode;
      SwitchCompat toggleDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleDarkMode == null) {
        break missingId;
      }

      id = R.id.txtAuthyId;
      TextView txtAuthyId = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthyId == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout.
      return new TabUserInfoBinding((RelativeLayout) rootView, authyIdContainer, changeEmailButton,
          changePhoneButton, emailField, phoneField, privacyPolicyLink, protectionPin,
          protectionPinContainer, toggleDarkMode, txtAuthyId);
    }
    // Example: if emailField is absent, the first three lookups pass and id still equals
    // R.id.emailField. The message then ends with its full resource name, such as
    // <package>:id/emailField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
