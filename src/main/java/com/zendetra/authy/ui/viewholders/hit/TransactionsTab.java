/*
 * Builds one status tab of the approval request list in code: a FrameLayout stacks the
 * RecyclerView, an empty text and a centered spinner. Each setter first calls inflate, so it can
 * run before the tab is shown. The tab reports a long press, a downward scroll that reaches the
 * bottom and a tapped request to the listener. It never loads data itself; the caller answers
 * through setTransactions, setEmptyText and setRefreshing.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.adapters.TransactionsAdapter;
import com.zendetra.onetouch.models.ApprovalRequest;

import java.util.List;

/**
 * One tab of the approval requests list: the requests of one status, an empty text, and a
 * progress indicator while refreshing. Reaching the end of the list asks for more.
 */
public class TransactionsTab {

    public interface Listener {
        void onTransactionSelected(ApprovalRequest approvalRequest);

        void onScrollEnd(ApprovalRequest.Status status);

        void onRequestRefresh(ApprovalRequest.Status status);
    }

    private final Context context;
    private final Listener listener;
    /**
     * Passed back with every scroll-end and refresh request, so one listener can serve several
     * tabs.
     */
    private final ApprovalRequest.Status status;
    private final TransactionsAdapter adapter;

    private View view;
    private RecyclerView list;
    private TextView emptyText;
    private ProgressBar progress;

    public TransactionsTab(Context context, Listener listener, ApprovalRequest.Status status) {
        this.context = context;
        this.listener = listener;
        this.status = status;
        this.adapter = new TransactionsAdapter(context, listener::onTransactionSelected);
    }

    public View inflate() {
        // Built once; later calls return the same view, so the setters below can call it freely.
        if (view != null) {
            return view;
        }
        FrameLayout layout = new FrameLayout(context);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 skips upward scrolls and layout passes, which report zero. A false
                // canScrollVertically(1) means no rows are left below. Each further downward
                // scroll event at the end calls onScrollEnd again, so the listener can see
                // repeats.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    listener.onScrollEnd(status);
                }
            }
        });
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // Later children draw on top: the empty text covers the list, and the spinner sits above
        // both.
        layout.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setOnLongClickListener(v -> {
            setRefreshing(true);
            listener.onRequestRefresh(status);
            return true;
        });
        view = layout;
        // A fresh tab shows the spinner until the caller calls setRefreshing(false);
        // setTransactions does not hide it.
        setRefreshing(true);
        return view;
    }

    public ApprovalRequest.Status getStatus() {
        return status;
    }

    public void setTransactions(List<ApprovalRequest> transactions) {
        inflate();
        adapter.setTransactions(transactions);
        emptyText.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses its argument, not the tab's own status. Approved maps to the accepted text, and denied
     * and any other status fall to the default.
     */
    public int getEmptyText(ApprovalRequest.Status status) {
        switch (status) {
            case pending:
                return R.string.hit___no_pending_requests;
            case approved:
                return R.string.hit___no_accepted_requests;
            default:
                return R.string.hit___no_denied_requests;
        }
    }

    public void setEmptyText(int textRes) {
        inflate();
        emptyText.setText(textRes);
    }

    public void setRefreshing(boolean refreshing) {
        inflate();
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
