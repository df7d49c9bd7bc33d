/*
 * Fetches the approval requests of a fixed set of accounts for a fixed set of status options
 * through TransactionManager. TransactionManager also stores the results. When pending requests
 * are among those asked for, each account's pending count is rewritten in the database. The
 * constructor injects the task's fields, so run can be called right after construction. run's
 * result, or its exception, goes to the callback given to the constructor through BackgroundTask.
 */
package com.zendetra.authy.models.push;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.util.List;

import javax.inject.Inject;

/**
 * Fetches the approval requests of the given accounts for the given statuses. run() is blocking;
 * execute() runs it off the main thread and hands the result to the callback. When pending
 * requests were asked for, each account's pending count is stored.
 */
public class FetchApprovalRequestsTask extends BackgroundTask<FetchApprovalRequestsFinishedEvent> {

    @Inject
    TransactionManager txManager;

    @Inject
    OTBridge otBridge;

    private final List<ApprovalRequestStatusOption> statuses;
    private final List<OneTouchAccountModel> accounts;

    public FetchApprovalRequestsTask(Context context, DefaultCallback<FetchApprovalRequestsFinishedEvent> callback,
                                     List<ApprovalRequestStatusOption> statuses, List<OneTouchAccountModel> accounts) {
        super(callback);
        this.statuses = statuses;
        this.accounts = accounts;
        // Injection comes last in the constructor, after the lists are set, and always before run.
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public FetchApprovalRequestsFinishedEvent run() throws Exception {
        // Blocking network call. If it throws, the exception leaves run before any count is saved.
        List<ApprovalRequest> requests = txManager.fetchApprovalRequests(accounts, statuses);
        if (asksForPending()) {
            for (OneTouchAccountModel account : accounts) {
                // Counted fresh per account. For example, three fetched requests of which two are
                // pending for serial 5 give that account 2.
                int numPending = 0;
                for (ApprovalRequest request : requests) {
                    // Only pending requests are counted, even when other statuses were fetched as
                    // well.
                    if (request.isPending() && account.getSerialId().equals(request.getSerialId())) {
                        numPending++;
                    }
                }
                // Zero is saved too, so an account with no pending requests has its old count
                // cleared.
                account.setNumPending(numPending);
                account.save();
            }
        }
        return new FetchApprovalRequestsFinishedEvent(requests, statuses);
    }

    private boolean asksForPending() {
        for (ApprovalRequestStatusOption option : statuses) {
            // An option without a status counts as asking for pending requests.
            if (option.getStatus() == null || option.getStatus() == ApprovalRequest.Status.pending) {
                return true;
            }
        }
        return false;
    }
}
