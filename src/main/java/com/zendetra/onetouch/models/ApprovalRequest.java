package com.zendetra.onetouch.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An approval request of a OneTouch account: a message and details to approve or deny.
 */
public interface ApprovalRequest extends Serializable {

    enum Status {
        pending, approved, denied, expired
    }

    String getUuid();

    Long getSerialId();

    /**
     * The message, which may hold HTML.
     */
    String getMessage();

    Status getStatus();

    Map<String, String> getDetails();

    List<Image> getLogos();

    /**
     * Expiry time in seconds since the epoch.
     */
    long getExpirationTimestamp();

    boolean isPending();

    boolean isApproved();

    boolean isDenied();

    boolean isExpired();
}
