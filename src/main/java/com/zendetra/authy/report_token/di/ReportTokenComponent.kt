/*
 * Dagger subcomponent that uses ReportTokenModule's bindings to inject ReportTokenActivity.
 */
package com.zendetra.authy.report_token.di

import com.zendetra.authy.report_token.view.ReportTokenActivity

import dagger.Subcomponent

@Subcomponent(modules = [ReportTokenModule::class])
interface ReportTokenComponent {

    fun inject(reportTokenActivity: ReportTokenActivity)
}
