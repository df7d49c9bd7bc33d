/*
 * Dagger module that binds the decrypt screen's interactor and router, and includes the
 * authenticator apps bindings. It holds the activity context it was created with, so each activity
 * needs its own module instance.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di

import android.content.Context

import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract
import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouter
import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouterContract
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule

import dagger.Module
import dagger.Provides

@Module(includes = [AuthenticatorAppsModule::class])
class DecryptModule(private val activityContext: Context) {

  @Provides
  fun providesInteractor(interactor: DecryptInteractor): DecryptInteractorContract {
    return interactor
  }

  @Provides
  fun providesRouter(): DecryptRouterContract {
    // A new router is built on each request, wrapping the context passed to this module.
    return DecryptRouter(activityContext)
  }
}
