/*
 * Dagger subcomponent built from ShowTransactionalOtpModule; inject fills the injected fields of a
 * ShowTransactionDetailActivity.
 */
package com.zendetra.authy.transactionalOtp.show.di

import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import dagger.Subcomponent

@Subcomponent(modules = [ShowTransactionalOtpModule::class])
interface ShowTransactionalOtpComponent {

    fun inject(showTransactionDetailActivity: ShowTransactionDetailActivity)
}
