/*
 * RecyclerView adapter over its own list of ApprovalRequests. setTransactions replaces the list
 * and redraws every row. Each row is built in code as a title over a message, with the title taken
 * from the token OTBridge finds for the request.
 */
package com.zendetra.authy.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.onetouch.models.ApprovalRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Rows of approval requests: the account's token name and the request's message. A tap selects
 * the request.
 */
public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {

    public interface OnTransactionClickListener {
        void onTransactionClick(ApprovalRequest approvalRequest);
    }

    @Inject
    OTBridge otBridge;

    private final OnTransactionClickListener listener;
    private final List<ApprovalRequest> transactions = new ArrayList<>();

    public TransactionsAdapter(Context context, OnTransactionClickListener listener) {
        this.listener = listener;
        // Fills otBridge through the app's Dagger component, so it is set before any row is bound.
        Authy.getDiComponent(context).inject(this);
    }

    public void setTransactions(List<ApprovalRequest> transactions) {
        // Copies the elements, so later changes to the caller's list do not reach the adapter
        // until the list is passed in again.
        this.transactions.clear();
        this.transactions.addAll(transactions);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp in pixels: a density of 2.0 gives 32 px on every side.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ApprovalRequest transaction = transactions.get(position);
        Token token = otBridge.getToken(transaction);
        // If no token is found for the request, the title is left empty instead of failing.
        holder.title.setText(token != null ? token.getName() : "");
        // A null message becomes empty text; otherwise its HTML markup is rendered.
        holder.message.setText(Html.fromHtml(transaction.getMessage() != null ? transaction.getMessage() : ""));
        // The listener captures this bind's request, so a recycled row reports the request it was
        // last bound to.
        holder.itemView.setOnClickListener(v -> listener.onTransactionClick(transaction));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;

        ViewHolder(LinearLayout row) {
            super(row);
            title = new TextView(row.getContext());
            message = new TextView(row.getContext());
            row.addView(title);
            row.addView(message);
        }
    }
}
