/*
 * Binds the four phone-change views of ChangePhoneActivity from a layout and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any root view it is given. Each lookup throws, naming the field, if the id is
 * missing or the view has another type, so the layout must hold all four ids.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.txtNewCellphone = Utils.findRequiredViewAsType(source, R.id.newPhone, "field 'txtNewCellphone'", EditText.class);
    target.txtCurrentPhone = Utils.findRequiredViewAsType(source, R.id.currentPhone, "field 'txtCurrentPhone'", TextView.class);
    target.txtNewCountryCode = Utils.findRequiredViewAsType(source, R.id.newCountryCode, "field 'txtNewCountryCode'", EditText.class);
    target.txtCurrentCountryCode = Utils.findRequiredViewAsType(source, R.id.currentCountryCode, "field 'txtCurrentCountryCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // unbind works only once: target is set to null on the first call, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNewCellphone = null;
    target.txtCurrentPhone = null;
    target.txtNewCountryCode = null;
    target.txtCurrentCountryCode = null;
  }
}
