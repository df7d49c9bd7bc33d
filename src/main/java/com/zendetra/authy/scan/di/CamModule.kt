package com.zendetra.authy.scan.di

import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner
import dagger.Module
import dagger.Provides

/**
 * Camera helpers for the scan screens, new for each injection.
 */
@Module
class CamModule {

    @Provides
    fun providesPermissionsHelper(): PermissionsHelper = PermissionsHelper()

    @Provides
    fun providesQRScanner(): QRScanner = QRScanner()
}
