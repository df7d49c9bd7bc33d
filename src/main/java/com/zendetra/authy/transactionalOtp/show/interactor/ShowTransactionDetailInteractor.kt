/*
 * Finds an app by serial id and computes a code bound to a transaction. The transaction payload is
 * turned into a message, which is HMAC-SHA256 signed with the app's seed as key. The hash and the
 * app's digit count then go to the OTP generator. Results and failures are delivered through the
 * output callbacks rather than returned, so output must be set before any call or the result is
 * lost.
 */
package com.zendetra.authy.transactionalOtp.show.interactor

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.models.otp.OtpGenerator
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadHmacMessageGenerator
import com.zendetra.authy.util.HmacGenerator
import com.zendetra.authy.util.Log

import javax.inject.Inject

class ShowTransactionDetailInteractor @Inject constructor(private val repository: AuthyAppsRepositoryContract,
                                                          private val totpGenerator: OtpGenerator,
                                                          private val transactionPayloadHmacMessageGenerator: TransactionPayloadHmacMessageGenerator,
                                                          private val hmacGenerator: HmacGenerator)
    : ShowTransactionDetailContracts.Interactor {

    override var output: ShowTransactionDetailContracts.Interactor.Output? = null

    override fun getApp(serialId: Long) {
        // When the repository returns null, run is skipped and the elvis branch reports a
        // not-found error instead.
        repository.getApp(serialId)?.run { output?.onAppFound(this) }
                ?: output?.onErrorFindingApp(IllegalArgumentException("App not found: $serialId"))
    }

    override fun generateTOTP(transaction: Transaction) {
        // The payload comes from the transaction, but the seed and digit count come from the app
        // found by the transaction's app serial id.
        repository.getApp(transaction.appSerialId)?.run {
            generateTOTP(transaction.transactionPayload, seed, digits)
        } ?: output?.onErrorFindingApp(IllegalArgumentException("App not found: ${transaction.appSerialId}"))
    }

    /**
     * This is an expression-bodied try, so the OTP steps and the error path share one function
     * body.
     */
    private fun generateTOTP(transactionPayload: TransactionPayload, seed: String, digits: Int) = try {
        val message = transactionPayloadHmacMessageGenerator.generate(transactionPayload)
        // Kotlin's toByteArray defaults to UTF-8, so the key and the message are both UTF-8
        // encoded.
        val hash = hmacGenerator.generateWithSha256(seed.toByteArray(), message.toByteArray())
        val totp = totpGenerator.generateOTP(hash, digits)
        output?.onTOTPGenerated(totp)
    } catch (exception: Exception) {
        // Any exception from message building, HMAC or OTP generation is logged and reported to
        // output, and never rethrown.
        Log.logException(exception)
        output?.onErrorGeneratingTOTP(exception)
    }

}
