/*
 * Fills the approval screen from an ApprovalRequest. inflate creates the binding and wires Approve
 * and Deny to the listener; each later update rewrites every field from the request and token. The
 * buttons only forward to the listener and change nothing themselves.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zendetra.authy.R;
import com.zendetra.authy.databinding.ActivityHitApproveBinding;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.onetouch.models.ApprovalRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The approval request screen: message, details, logo, and Approve / Deny while the request is
 * pending; otherwise its outcome.
 */
public class TransactionsShowViewHolder {

    public interface Listener {
        void onApprove();

        void onDeny();
    }

    private final Context context;
    private final Listener listener;
    private ActivityHitApproveBinding binding;

    public TransactionsShowViewHolder(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public View inflate() {
        // inflate must run before update, which reads binding without a check.
        binding = ActivityHitApproveBinding.inflate(LayoutInflater.from(context));
        binding.btnApproveTransaction.setOnClickListener(v -> listener.onApprove());
        binding.btnDenyTransaction.setOnClickListener(v -> listener.onDeny());
        return binding.getRoot();
    }

    public void update(ApprovalRequest approvalRequest, Token token) {
        // The layout's progress view is hidden once request data arrives.
        binding.progressBarIndeterminate.setVisibility(View.GONE);
        // A null token leaves the account name empty.
        binding.txtTransactionVerify.setText(token != null ? token.getName() : "");
        String message = approvalRequest.getMessage() != null ? approvalRequest.getMessage() : "";
        // The message is read as HTML, so its markup is rendered rather than shown; a null message
        // becomes empty text.
        binding.txtTransactionMessage.setText(Html.fromHtml(message));
        binding.imgAccount.setImage(approvalRequest.getLogos());

        List<String> details = new ArrayList<>();
        // Each detail becomes one "key: value" line, e.g. location → Berlin gives "location:
        // Berlin". Row order follows the map's iteration order.
        for (Map.Entry<String, String> detail : approvalRequest.getDetails().entrySet()) {
            details.add(detail.getKey() + ": " + detail.getValue());
        }
        binding.listViewTransactionInfo.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, details));
        binding.empty.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);

        // The buttons show only while the request is pending; otherwise the outcome text replaces
        // them.
        boolean pending = approvalRequest.isPending();
        binding.buttonsLayout.setVisibility(pending ? View.VISIBLE : View.GONE);
        binding.txtExpiredMessage.setVisibility(pending ? View.GONE : View.VISIBLE);
        // Approved is checked before denied. A request that is neither and not pending counts as
        // expired; while pending, the hidden text keeps whatever it had.
        if (approvalRequest.isApproved()) {
            binding.txtExpiredMessage.setText(R.string.hit___transaction_approved);
        } else if (approvalRequest.isDenied()) {
            binding.txtExpiredMessage.setText(R.string.hit___transaction_denied);
        } else if (!pending) {
            binding.txtExpiredMessage.setText(R.string.hit___transaction_expired);
        }
    }
}
