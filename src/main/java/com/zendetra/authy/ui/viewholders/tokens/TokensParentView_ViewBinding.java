/*
 * Binds the views every token layout shares and wires two click handlers to the target's
 * onScanTransaction and onCopy. The two clickable views are kept in fields only so unbind can
 * remove their listeners. The copy button has no field of its own on the target. Subclass bindings
 * call this constructor first and this unbind last.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

public class TokensParentView_ViewBinding implements Unbinder {
  private TokensParentView target;

  private View view7f0a0001;

  private View view7f0a0002;

  public TokensParentView_ViewBinding(final TokensParentView target, View source) {
    this.target = target;

    View view;
    target.layoutTokenBackground = Utils.findRequiredView(source, R.id.layoutToken, "field 'layoutTokenBackground'");
    target.txtTokenOtp = Utils.findRequiredViewAsType(source, R.id.txtTokenOtp, "field 'txtTokenOtp'", TextView.class);
    target.txtTokenType = Utils.findRequiredViewAsType(source, R.id.txtTokenType, "field 'txtTokenType'", TextView.class);
    target.imgTokenIcon = Utils.findRequiredViewAsType(source, R.id.imgTokenIcon, "field 'imgTokenIcon'", ImageView.class);
    // Found once as a View and then cast to Button, so one instance serves as both the field and
    // the listener's view.
    view = Utils.findRequiredView(source, R.id.scan_transaction, "field 'scanTransactionButton' and method 'onScanTransaction'");
    target.scanTransactionButton = Utils.castView(view, R.id.scan_transaction, "field 'scanTransactionButton'", Button.class);
    view7f0a0001 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls onScanTransaction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanTransaction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopyToClipBoard, "method 'onCopy'");
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy();
      }
    });
  }

  @Override
  public void unbind() {
    TokensParentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTokenBackground = null;
    target.txtTokenOtp = null;
    target.txtTokenType = null;
    target.imgTokenIcon = null;
    target.scanTransactionButton = null;

    // Removing the listeners drops their reference to target, so views kept alive elsewhere no
    // longer hold it.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
  }
}
