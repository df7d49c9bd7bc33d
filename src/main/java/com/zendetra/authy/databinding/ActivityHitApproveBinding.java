/*
 * Binds the activity_hit_approve layout: a RelativeLayout root and ten views under it, among them
 * approve and deny buttons, a transaction info list with its empty-state text, an account image, a
 * progress wheel and three message texts. inflate builds the tree and calls bind. bind looks each
 * view up in a fixed order and stores all of them, so every public field is non-null once a
 * binding exists. If any id is absent, bind throws naming the first absent one, and no binding is
 * made.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.TransactionImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

public final class ActivityHitApproveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApproveTransaction;

  @NonNull
  public final Button btnDenyTransaction;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Looked up with the platform id android.R.id.empty, not an app id, so the layout must declare
   * this TextView with that framework id.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final TransactionImageView imgAccount;

  @NonNull
  public final ListView listViewTransactionInfo;

  @NonNull
  public final ProgressWheel progressBarIndeterminate;

  @NonNull
  public final TextView txtExpiredMessage;

  @NonNull
  public final TextView txtTransactionMessage;

  @NonNull
  public final TextView txtTransactionVerify;

  private ActivityHitApproveBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApproveTransaction, @NonNull Button btnDenyTransaction,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView empty,
      @NonNull TransactionImageView imgAccount, @NonNull ListView listViewTransactionInfo,
      @NonNull ProgressWheel progressBarIndeterminate, @NonNull TextView txtExpiredMessage,
      @NonNull TextView txtTransactionMessage, @NonNull TextView txtTransactionVerify) {
    this.rootView = rootView;
    this.btnApproveTransaction = btnApproveTransaction;
    this.btnDenyTransaction = btnDenyTransaction;
    this.buttonsLayout = buttonsLayout;
    this.empty = empty;
    this.imgAccount = imgAccount;
    this.listViewTransactionInfo = listViewTransactionInfo;
    this.progressBarIndeterminate = progressBarIndeterminate;
    this.txtExpiredMessage = txtExpiredMessage;
    this.txtTransactionMessage = txtTransactionMessage;
    this.txtTransactionVerify = txtTransactionVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHitApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHitApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent while
    // still returning the layout's own root. Attaching afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_hit_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHitApproveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Each step stores the id it is about to look up before the lookup, so on break the variable
    // id still holds the view that was not found. For example, if both buttons exist but
    // buttonsLayout does not, id equals R.id.buttonsLayout when the block is left.
    missingId: {
      id = R.id.btnApproveTransaction;
      Button btnApproveTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveTransaction == null) {
        break missingId;
      }

      id = R.id.btnDenyTransaction;
      Button btnDenyTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnDenyTransaction == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // This is the only lookup in the framework id space; if the layout gives this TextView an
      // app id instead, bind fails here and reports the android:id/empty name.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.imgAccount;
      TransactionImageView imgAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgAccount == null) {
        break missingId;
      }

      id = R.id.listViewTransactionInfo;
      ListView listViewTransactionInfo = ViewBindings.findChildViewById(rootView, id);
      if (listViewTransactionInfo == null) {
        break missingId;
      }

      id = R.id.progressBarIndeterminate;
      ProgressWheel progressBarIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndeterminate == null) {
        break missingId;
      }

      id = R.id.txtExpiredMessage;
      TextView txtExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiredMessage == null) {
        break missingId;
      }

      id = R.id.txtTransactionMessage;
      TextView txtTransactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionMessage == null) {
        break missingId;
      }

      id = R.id.txtTransactionVerify;
      TextView txtTransactionVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionVerify == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityHitApproveBinding((RelativeLayout) rootView, btnApproveTransaction,
          btnDenyTransaction, buttonsLayout, empty, imgAccount, listViewTransactionInfo,
          progressBarIndeterminate, txtExpiredMessage, txtTransactionMessage, txtTransactionVerify);
    }
    // The reported name comes from the id left by the failed step, so only the first missing view
    // is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
