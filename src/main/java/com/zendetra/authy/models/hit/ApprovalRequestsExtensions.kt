/*
 * Assigns one status to every approval request in an array, changing each in place.
 */
package com.zendetra.authy.models.hit

import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.DefaultApprovalRequest

fun Array<DefaultApprovalRequest>.setStatus(status: ApprovalRequest.Status) {
    forEach {
        it.status = status
    }
}
