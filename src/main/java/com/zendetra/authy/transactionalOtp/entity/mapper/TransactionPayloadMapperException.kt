/*
 * Exception thrown by the payload mapper, carrying one of three string codes as errorCode and
 * message.
 */
package com.zendetra.authy.transactionalOtp.entity.mapper

class TransactionPayloadMapperException(val errorCode: String) : Exception(errorCode) {
    companion object {
        const val invalidURL = "invalidURL"
        const val invalidScheme = "invalidScheme"
        const val gaSchemeNotSupported = "gaSchemeNotSupported"
    }
}
