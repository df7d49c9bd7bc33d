/*
 * Binds the four views of the registration PIN screen to EnterRegistrationPinViewHolder by id, and
 * unbind clears them again.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.VerificationPinView;

public class EnterRegistrationPinViewHolder_ViewBinding implements Unbinder {
  private EnterRegistrationPinViewHolder target;

  public EnterRegistrationPinViewHolder_ViewBinding(EnterRegistrationPinViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name goes into that message.
    target.verificationPinView = Utils.findRequiredViewAsType(source, R.id.registrationPinView, "field 'verificationPinView'", VerificationPinView.class);
    target.registrationPinDescription = Utils.findRequiredViewAsType(source, R.id.registrationPinDescription, "field 'registrationPinDescription'", TextView.class);
    target.registrationPinTitle = Utils.findRequiredViewAsType(source, R.id.registrationPinTitle, "field 'registrationPinTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EnterRegistrationPinViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the old views alive.
    target.verificationPinView = null;
    target.registrationPinDescription = null;
    target.registrationPinTitle = null;
    target.progressBar = null;
  }
}
