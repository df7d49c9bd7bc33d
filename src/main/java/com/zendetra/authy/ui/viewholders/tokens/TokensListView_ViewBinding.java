/*
 * Binds the list layout's views to a TokensListView. super binds the shared token views and click
 * handlers, then six list-only views are looked up. unbind clears those six and then lets the
 * parent clear its own fields and listeners.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendetra.authy.R;
import com.zendetra.authy.ui.AuthyTimer;
import com.zendetra.authy.ui.SlidingLayer;

public class TokensListView_ViewBinding extends TokensParentView_ViewBinding {
  private TokensListView target;

  public TokensListView_ViewBinding(TokensListView target, View source) {
    super(target, source);

    this.target = target;

    // The field listView comes from R.id.listViewTokens; the description string names the field,
    // so a missing view reports which one it was.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listViewTokens, "field 'listView'", RecyclerView.class);
    target.txtTokenExpiresIn = Utils.findRequiredViewAsType(source, R.id.txtTokenExpiresIn, "field 'txtTokenExpiresIn'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", AuthyTimer.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", FloatingActionButton.class);
    target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.slidingLayer, "field 'slidingLayer'", SlidingLayer.class);
    target.noTokensFound = Utils.findRequiredViewAsType(source, R.id.noTokensFound, "field 'noTokensFound'", TextView.class);
  }

  @Override
  public void unbind() {
    TokensListView target = this.target;
    // Because target is set to null on the first unbind, a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.txtTokenExpiresIn = null;
    target.timer = null;
    target.btnCopy = null;
    target.slidingLayer = null;
    target.noTokensFound = null;

    super.unbind();
  }
}
