/*
 * Binds a TransactionsListActivity's tab strip and pager fields to views found by id, and unbind
 * clears them again.
 */
package com.zendetra.authy.activities.hit;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.PagerSlidingTabStrip;

public class TransactionsListActivity_ViewBinding implements Unbinder {
  private TransactionsListActivity target;

  @UiThread
  public TransactionsListActivity_ViewBinding(TransactionsListActivity target) {
    // Searches the window's decor view, so it finds the tabs and pager only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionsListActivity_ViewBinding(TransactionsListActivity target, View source) {
    this.target = target;

    // Throws, with the quoted field text in the message, if no view with this id exists or it is
    // not of the expected type.
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TransactionsListActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
  }
}
