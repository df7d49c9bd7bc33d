/*
 * Dagger module for the add-authenticator screen. It binds the interactor implementation to its
 * contract and builds the router from the context given to the constructor, and it includes the
 * config, authenticator-apps and user modules.
 */
package com.zendetra.authy.apps.authenticator.add.di

import android.content.Context
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract
import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouter
import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule
import com.zendetra.authy.apps.config.di.ConfigModule
import com.zendetra.authy.user.di.UserModule
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        ConfigModule::class,
        AuthenticatorAppsModule::class,
        UserModule::class,
    ]
)
open class AddAuthenticatorModule(private val activityContext: Context) {

    @Provides
    fun providesInteractor(interactor: AddAuthenticatorInteractor): AddAuthenticatorInteractorContract {
        return interactor
    }

    @Provides
    fun providesRouter(): AddAuthenticatorRouterContract {
        // The router receives the context held by this module instance, so each router is tied to
        // the context the module was created with.
        return AddAuthenticatorRouter(activityContext)
    }
}
