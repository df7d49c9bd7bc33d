/*
 * Binds a ChangeEmailActivity's current and new e-mail text fields to views found by id, and
 * unbind clears them.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Looks in the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
    this.target = target;

    // Fails with an exception quoting the field name if the id is missing or the view is not a
    // TextView.
    target.currentEmail = Utils.findRequiredViewAsType(source, R.id.currentEmail, "field 'currentEmail'", TextView.class);
    target.newEmail = Utils.findRequiredViewAsType(source, R.id.newEmail, "field 'newEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // Only the first unbind succeeds; a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentEmail = null;
    target.newEmail = null;
  }
}
