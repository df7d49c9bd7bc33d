/*
 * Binds the accounts tab. Its LinearLayout root holds backup texts, a change-password section, a
 * backups switch, a floating add-account button, an empty view, and a RecyclerViewEmptySupport
 * list inside a RelativeLayout container. inflate builds R.layout.tab_accounts and passes the root
 * to bind, which checks the nine children by id and constructs the binding only when all are
 * found. A missing child stops the lookups and raises a NullPointerException naming its resource.
 * The fields are final, so a binding stays tied to the one inflated tree.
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
import com.zendetra.authy.ui.common.RecyclerViewEmptySupport;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TabAccountsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backupBackupsText;

  @NonNull
  public final LinearLayout backupChangePasswordSection;

  @NonNull
  public final TextView backupChangePasswordText;

  @NonNull
  public final TextView backupChangePasswordTextDescription;

  @NonNull
  public final FloatingActionButton btnAddAccount;

  @NonNull
  public final SwitchCompat btnToggleBackups;

  /**
   * Declared as plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final RecyclerViewEmptySupport listViewTokens;

  private TabAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backupBackupsText, @NonNull LinearLayout backupChangePasswordSection,
      @NonNull TextView backupChangePasswordText,
      @NonNull TextView backupChangePasswordTextDescription,
      @NonNull FloatingActionButton btnAddAccount, @NonNull SwitchCompat btnToggleBackups,
      @NonNull View emptyView, @NonNull RelativeLayout listContainer,
      @NonNull RecyclerViewEmptySupport listViewTokens) {
    this.rootView = rootView;
    this.backupBackupsText = backupBackupsText;
    this.backupChangePasswordSection = backupChangePasswordSection;
    this.backupChangePasswordText = backupChangePasswordText;
    this.backupChangePasswordTextDescription = backupChangePasswordTextDescription;
    this.btnAddAccount = btnAddAccount;
    this.btnToggleBackups = btnToggleBackups;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.listViewTokens = listViewTokens;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no container the root stays detached and its XML
   * layout params are not applied.
   */
  @NonNull
  public static TabAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the parent is used only for
    // layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.tab_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAccountsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids mix underscore names for the four backup views with camel-case names for the rest.
    // Because id is set before each search, a break carries the failing one. For example, if
    // btnAddAccount is absent, the four backup lookups succeed, id becomes R.id.btnAddAccount, and
    // the remaining four views are never searched.
    missingId: {
      id = R.id.backup_backups_text;
      TextView backupBackupsText = ViewBindings.findChildViewById(rootView, id);
      if (backupBackupsText == null) {
        break missingId;
      }

      id = R.id.backup_change_password_section;
      LinearLayout backupChangePasswordSection = ViewBindings.findChildViewById(rootView, id);
      if (backupChangePasswordSection == null) {
        break missingId;
      }

      id = R.id.backup_change_password_text;
      TextView backupChangePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (backupChangePasswordText == null) {
        break missingId;
      }

      id = R.id.backup_change_password_text_description;
      TextView backupChangePasswordTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (backupChangePasswordTextDescription == null) {
        break missingId;
      }

      id = R.id.btnAddAccount;
      FloatingActionButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.btnToggleBackups;
      SwitchCompat btnToggleBackups = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleBackups == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listViewTokens;
      RecyclerViewEmptySupport listViewTokens = ViewBindings.findChildViewById(rootView, id);
      if (listViewTokens == null) {
        break missingId;
      }

      // Reached only with all nine views non-null, which is what backs the @NonNull fields.
      return new TabAccountsBinding((LinearLayout) rootView, backupBackupsText,
          backupChangePasswordSection, backupChangePasswordText,
          backupChangePasswordTextDescription, btnAddAccount, btnToggleBackups, emptyView,
          listContainer, listViewTokens);
    }
    // The message holds the package:type/name form that getResourceName returns for the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
