/*
 * Binds the multi-device tab: a LinearLayout root with a switch, a ListView, two text views and a
 * LinearLayout named viewCurrentDevice. inflate builds R.layout.tab_multi_device, and bind
 * resolves the five children by id in declaration order. It returns a binding or throws naming the
 * first missing id. It uses the same backup_backups_text id as TabAccountsBinding, but each
 * binding searches only under its own root.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class TabMultiDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backupBackupsText;

  /**
   * A plain ListView; nothing here sets an adapter on it.
   */
  @NonNull
  public final ListView listViewDevices;

  @NonNull
  public final SwitchCompat toggleMultiDevice;

  @NonNull
  public final TextView txtYourDevices;

  @NonNull
  public final LinearLayout viewCurrentDevice;

  private TabMultiDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backupBackupsText, @NonNull ListView listViewDevices,
      @NonNull SwitchCompat toggleMultiDevice, @NonNull TextView txtYourDevices,
      @NonNull LinearLayout viewCurrentDevice) {
    this.rootView = rootView;
    this.backupBackupsText = backupBackupsText;
    this.listViewDevices = listViewDevices;
    this.toggleMultiDevice = toggleMultiDevice;
    this.txtYourDevices = txtYourDevices;
    this.viewCurrentDevice = viewCurrentDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller gets a detached root and must add it to a hierarchy itself.
   */
  @NonNull
  public static TabMultiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMultiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false only builds layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_multi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMultiDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If backup_backups_text is found but listViewDevices is not, id stays R.id.listViewDevices
    // and the switch, text and current-device lookups are skipped before the throw.
    missingId: {
      id = R.id.backup_backups_text;
      TextView backupBackupsText = ViewBindings.findChildViewById(rootView, id);
      if (backupBackupsText == null) {
        break missingId;
      }

      id = R.id.listViewDevices;
      ListView listViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (listViewDevices == null) {
        break missingId;
      }

      id = R.id.toggleMultiDevice;
      SwitchCompat toggleMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (toggleMultiDevice == null) {
        break missingId;
      }

      id = R.id.txtYourDevices;
      TextView txtYourDevices = ViewBindings.findChildViewById(rootView, id);
      if (txtYourDevices == null) {
        break missingId;
      }

      id = R.id.viewCurrentDevice;
      LinearLayout viewCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentDevice == null) {
        break missingId;
      }

      // All five lookups passed; the root must still be a LinearLayout, or the cast throws
      // ClassCastException.
      return new TabMultiDeviceBinding((LinearLayout) rootView, backupBackupsText, listViewDevices,
          toggleMultiDevice, txtYourDevices, viewCurrentDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
