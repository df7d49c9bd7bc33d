/*
 * Binds ProtectionPinConfigActivity's PIN and fingerprint switches, its fingerprint section
 * container and its change-PIN button from a layout, and nulls all four on unbind. Lookups start
 * at the activity's decor view unless a root view is given. A missing id or a wrong view type
 * throws at bind time, naming the field.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ProtectionPinConfigActivity_ViewBinding implements Unbinder {
  private ProtectionPinConfigActivity target;

  @UiThread
  public ProtectionPinConfigActivity_ViewBinding(ProtectionPinConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtectionPinConfigActivity_ViewBinding(ProtectionPinConfigActivity target, View source) {
    this.target = target;

    target.togglePinButton = Utils.findRequiredViewAsType(source, R.id.toggleProtectionPin, "field 'togglePinButton'", SwitchCompat.class);
    target.toggleFingerprint = Utils.findRequiredViewAsType(source, R.id.toggleFingerprint, "field 'toggleFingerprint'", SwitchCompat.class);
    // The container and the change-PIN button are taken as plain View, so any view type in the
    // layout fits them; the two switches must be SwitchCompat.
    target.fingerPrintConfigContainer = Utils.findRequiredView(source, R.id.fingerPrintConfigContainer, "field 'fingerPrintConfigContainer'");
    target.changePinButton = Utils.findRequiredView(source, R.id.changePinButton, "field 'changePinButton'");
  }

  @Override
  public void unbind() {
    ProtectionPinConfigActivity target = this.target;
    // unbind works only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.togglePinButton = null;
    target.toggleFingerprint = null;
    target.fingerPrintConfigContainer = null;
    target.changePinButton = null;
  }
}
