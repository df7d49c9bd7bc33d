/*
 * Binds the grid layout's views to a TokensGridView with ButterKnife. The parent binding runs
 * first and sets up the shared token views and click handlers; then the four grid-only fields are
 * looked up in source. unbind reverses this, clearing the grid fields before the parent's.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendetra.authy.R;
import com.zendetra.authy.ui.ProgressIndicator;

public class TokensGridView_ViewBinding extends TokensParentView_ViewBinding {
  private TokensGridView target;

  public TokensGridView_ViewBinding(TokensGridView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // so the layout must contain all four views.
    target.noTokensFound = Utils.findRequiredViewAsType(source, R.id.noTokensFound, "field 'noTokensFound'", TextView.class);
    target.tokensGrid = Utils.findRequiredViewAsType(source, R.id.tokensGrid, "field 'tokensGrid'", RecyclerView.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", ProgressIndicator.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    TokensGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noTokensFound = null;
    target.tokensGrid = null;
    target.progressIndicator = null;
    target.btnCopy = null;

    super.unbind();
  }
}
