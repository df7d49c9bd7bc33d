/*
 * Result of an approval-request fetch. It keeps the status options that were asked for next to the
 * requests, so a receiver can tell which fetch the list answers.
 */
package com.zendetra.authy.models.push;

import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.util.List;

/**
 * Posted when approval requests were fetched: the requests found for the statuses asked for.
 */
public class FetchApprovalRequestsFinishedEvent {

    private final List<ApprovalRequest> requests;
    /**
     * Same list object the task was given. It is not copied.
     */
    private final List<ApprovalRequestStatusOption> statuses;

    public FetchApprovalRequestsFinishedEvent(List<ApprovalRequest> requests, List<ApprovalRequestStatusOption> statuses) {
        this.requests = requests;
        this.statuses = statuses;
    }

    public List<ApprovalRequest> getRequests() {
        return requests;
    }

    public List<ApprovalRequestStatusOption> getStatuses() {
        return statuses;
    }
}
