/*
 * Dagger subcomponent built from ScanTransactionPayloadModule; inject fills the injected fields of
 * a ScanTransactionPayloadActivity.
 */
package com.zendetra.authy.transactionalOtp.scan.di

import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import dagger.Subcomponent

@Subcomponent(modules = [ScanTransactionPayloadModule::class])
interface ScanTransactionPayloadComponent {

    fun inject(scanTransactionPayloadActivity: ScanTransactionPayloadActivity)
}
