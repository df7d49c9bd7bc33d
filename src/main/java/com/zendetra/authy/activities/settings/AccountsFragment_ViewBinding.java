/*
 * Connects AccountsFragment's view fields and click handlers to the inflated layout, and
 * disconnects them later. The constructor looks up each required view by id and fails with the
 * quoted field description if one is missing. It attaches debounced click listeners to the
 * change-password row and the add-account button. unbind clears the fields and those listeners.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.RecyclerViewEmptySupport;

public class AccountsFragment_ViewBinding implements Unbinder {
  private AccountsFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove the listener after nulling
   * them.
   */
  private View view7f0a0067;

  private View view7f0a0076;

  public AccountsFragment_ViewBinding(final AccountsFragment target, View source) {
    this.target = target;

    View view;
    target.changePasswordRow = Utils.findRequiredView(source, R.id.backup_change_password_section, "field 'changePasswordRow' and method 'onChangePassword'");
    view = target.changePasswordRow;
    view7f0a0067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    target.onOffButton = Utils.findRequiredViewAsType(source, R.id.btnToggleBackups, "field 'onOffButton'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnAddAccount, "field 'btnAddAccount' and method 'onAddAccount'");
    target.btnAddAccount = view;
    view7f0a0076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAccount();
      }
    });
    target.tokensList = Utils.findRequiredViewAsType(source, R.id.listViewTokens, "field 'tokensList'", RecyclerViewEmptySupport.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountsFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordRow = null;
    target.onOffButton = null;
    target.btnAddAccount = null;
    target.tokensList = null;
    target.listContainer = null;

    view7f0a0067.setOnClickListener(null);
    view7f0a0067 = null;
    view7f0a0076.setOnClickListener(null);
    view7f0a0076 = null;
  }
}
