/*
 * Wraps scan interactor failures. errorCode is either one of this class's own constants or, when
 * the exception is built from a TransactionPayloadMapperException, that exception's code, with the
 * original kept in mapperException.
 */
package com.zendetra.authy.transactionalOtp.scan.interactor

import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapperException

class LoadTransactionException : Exception {
    val errorCode: String

    var mapperException: TransactionPayloadMapperException? = null

    companion object {
        const val invalidTransactionPayload = "invalidTransactionPayload"
        const val invalidDetailsInTransactionPayload = "invalidDetailsInTransactionPayload"

        const val mapperException = "mapperException"
    }

    constructor(errorCode: String) : super(errorCode) {
        this.errorCode = errorCode
    }

    constructor(mapperException: TransactionPayloadMapperException) : this(mapperException.errorCode) {
        this.mapperException = mapperException
    }
}
