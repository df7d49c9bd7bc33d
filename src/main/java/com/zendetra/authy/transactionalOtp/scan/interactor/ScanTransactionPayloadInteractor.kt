/*
 * Loads a transaction from scanned data by passing the data through the mapper and reporting the
 * outcome to output instead of returning it.
 */
package com.zendetra.authy.transactionalOtp.scan.interactor

import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapperException
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import javax.inject.Inject

class ScanTransactionPayloadInteractor @Inject constructor(
    private val mapper: TransactionPayloadMapper
) : ScanTransactionPayloadContracts.Interactor {

    /**
     * Must be set before loadTransaction is called, because each callback is a safe call and a
     * null output silently drops the result.
     */
    override var output: ScanTransactionPayloadContracts.Interactor.Output? = null

    override fun loadTransaction(data: String, appSerialId: Long) {
        try {
            val transactionPayload = mapper.transactionPayload(data)

            // A payload that parsed but has no visible details still counts as an error; hidden
            // details are not counted.
            if (transactionPayload.details.isEmpty()) {
                output?.onErrorLoadingTransactionPayload(LoadTransactionException(LoadTransactionException.invalidDetailsInTransactionPayload))
            } else {
                output?.onLoadedTransaction(Transaction(transactionPayload, appSerialId))
            }
        } catch (exception: Exception) {
            // Mapper failures keep their code. Anything else becomes invalidTransactionPayload,
            // including an exception thrown by an output callback inside the try.
            val newException = if (exception is TransactionPayloadMapperException) {
                LoadTransactionException(exception)
            } else {
                LoadTransactionException(LoadTransactionException.invalidTransactionPayload)
            }

            output?.onErrorLoadingTransactionPayload(newException)
        }
    }
}
