/*
 * Wraps one optional ApprovalRequest.Status and is built only through Builder; a Builder made
 * without a status gives an option whose getStatus is null.
 */
package com.zendetra.onetouch.models;

import java.io.Serializable;

/**
 * A status filter for listing approval requests. Without a status it lists every status.
 */
public class ApprovalRequestStatusOption implements Serializable {

    private final ApprovalRequest.Status status;

    private ApprovalRequestStatusOption(ApprovalRequest.Status status) {
        this.status = status;
    }

    /**
     * Null means no filter: OneTouch.getApprovalRequests adds no status parameter for such an
     * option.
     */
    public ApprovalRequest.Status getStatus() {
        return status;
    }

    public static class Builder {
        private ApprovalRequest.Status status;

        public Builder() {
        }

        public Builder(ApprovalRequest.Status status) {
            this.status = status;
        }

        public ApprovalRequestStatusOption build() {
            return new ApprovalRequestStatusOption(status);
        }
    }
}
