package com.zendetra.authy.scan.di

import com.zendetra.authy.scan.view.ScanActivity
import dagger.Subcomponent

/**
 * CamModule and AuthyAppsModule come in through ScanModule's includes.
 */
@Subcomponent(modules = [ScanModule::class])
interface ScanComponent {

    fun inject(scanActivity: ScanActivity)
}
