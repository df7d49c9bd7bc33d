/*
 * Connects a UserInfoFragment to its inflated layout. The constructor looks up four display views
 * and stores them in the fragment's fields. It then wires four clickable views to fragment methods
 * through debouncing listeners, keeping each clicked view in a field. unbind may run at most once
 * after construction; it clears the fragment's fields and detaches every listener, so neither the
 * binding nor the views keep the fragment reachable.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * Holds the change-phone button so unbind can remove its listener; the three view fields below
   * do the same for their own buttons.
   */
  private View view2131296576;

  private View view2131296514;

  private View view2131296495;

  private View view2131296581;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not the
    // given class; the quoted text names the field in that error.
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneField, "field 'txtPhoneNumber'", TextView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'txtEmailAddress'", TextView.class);
    target.txtAuthyId = Utils.findRequiredViewAsType(source, R.id.txtAuthyId, "field 'txtAuthyId'", TextView.class);
    target.toggleDarkMode = Utils.findRequiredViewAsType(source, R.id.toggleDarkMode, "field 'toggleDarkMode'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.changePhoneButton, "method 'onClickChangePhone'");
    view2131296576 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onClickChangePhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeEmailButton, "method 'onClickChangeEmail'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.protectionPinContainer, "method 'goToProtectionPinConfig'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToProtectionPinConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.authyIdContainer, "method 'forceFeatureFlagFetch'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forceFeatureFlagFetch();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhoneNumber = null;
    target.txtEmailAddress = null;
    target.txtAuthyId = null;
    target.toggleDarkMode = null;

    // Each listener refers to target, so it is detached before the field is cleared; otherwise the
    // view would keep the fragment alive.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
