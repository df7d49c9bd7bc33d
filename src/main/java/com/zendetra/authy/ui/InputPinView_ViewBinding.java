/*
 * Butter Knife binding for InputPinView. The constructor looks up the hidden PIN field, the PIN
 * container and the error text by id under source and stores them in the target's fields; unbind
 * sets those fields back to null.
 */
package com.zendetra.authy.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class InputPinView_ViewBinding implements Unbinder {
  private InputPinView target;

  public InputPinView_ViewBinding(InputPinView target) {
    // Uses the target itself as the root the views are searched under.
    this(target, target);
  }

  public InputPinView_ViewBinding(InputPinView target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the quoted description.
    target.txtHidden = Utils.findRequiredViewAsType(source, R.id.pinHidden, "field 'txtHidden'", EditText.class);
    target.pinContainer = Utils.findRequiredViewAsType(source, R.id.pinContainer, "field 'pinContainer'", LinearLayout.class);
    target.errorTxt = Utils.findRequiredViewAsType(source, R.id.errorTxt, "field 'errorTxt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InputPinView target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHidden = null;
    target.pinContainer = null;
    target.errorTxt = null;
  }
}
