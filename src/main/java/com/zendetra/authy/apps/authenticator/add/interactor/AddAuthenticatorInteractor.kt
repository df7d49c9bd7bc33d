/*
 * Drives adding and editing authenticator accounts and finding issuer logos, reporting every
 * outcome through the nullable output callback. Each operation except getGenericLogos launches a
 * coroutine on the main dispatcher and pushes the result or failure to output. Logo searches keep
 * their job in searchJob so cancelSearch can stop them. Saving checks logo and name first, then
 * stores locally, saves the logo config from cache and uploads, in that order.
 */
package com.zendetra.authy.apps.authenticator.add.interactor

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class AddAuthenticatorInteractor @Inject constructor(
    private val repository: AuthenticatorAppsRepositoryContract,
    private val configRepository: ConfigRepositoryContract,
    @param:Named("main") private val mainDispatcher: CoroutineDispatcher,
    private val otpAuthPayloadMapper: OtpAuthPayloadMapper

) : AddAuthenticatorInteractorContract {

    /**
     * Holds the job of the most recent searchLogo call only; searchIssuer jobs are not kept here.
     */
    internal var searchJob: Job? = null

    override var output: AddAuthenticatorInteractorContract.Output? = null

    override fun searchLogo(logo: String) {
        searchJob = launch(mainDispatcher) {
            try {
                val config = configRepository.searchConfig(logo) 
                config?.run {
                    // The issuer is reported only when the config is downloaded and its issuer
                    // differs from the searched text, so typing the exact issuer name sends no
                    // onIssuerFound.
                    if (downloaded && this.issuer != logo) {
                        output?.onIssuerFound(issuer)
                    }
                }
                findAppLogo(config)
            } catch (e: Exception) {
                // Cancelling through cancelSearch raises CancellationException inside the job; it
                // is skipped so a user cancel is not reported as lost connectivity.
                if (e !is CancellationException) {
                    output?.noConnectivity(logo)
                }
            }
        }
    }

    override fun cancelSearch() {
        when {
            // onCanceledSearch is sent before cancelling and only while the job runs, so a
            // finished or never-started search gives no callback.
            searchJob?.isActive == true -> {
                output?.onCanceledSearch()
                searchJob?.cancel()
            }
        }
    }

    override fun searchIssuer(originalName: String) {
        launch(mainDispatcher) {
            try {
                val issuer = configRepository.searchIssuerAndConfig(originalName)
                when (issuer) {
                    null -> output?.onNoIssuerFound()
                    else -> {
                        output?.onIssuerFound(issuer.issuer)
                        findAppLogo(issuer)
                    }
                }
            } catch (e: Exception) {
                // Any failure, network errors included, is reported the same as a missing issuer.
                output?.onNoIssuerFound()
            }
        }
    }

    override fun addApp(authenticatorApp: AuthenticatorApp) {
        when (authenticatorApp) {
            is NewAuthenticatorApp -> addNewAccount(authenticatorApp)
            is ExistingAuthenticatorApp -> updateApp(authenticatorApp)
        }
    }

    override fun loadApp(localId: String) {
        launch(mainDispatcher) {
            // A null app from the repository becomes onNoLoadedApp.
            val app = repository.getApp(localId)
            when {
                app != null -> output?.onLoadedApp(app)
                else -> output?.onNoLoadedApp()
            }
        }
    }

    override fun getGenericLogos() {
        // Runs on the caller's thread, without a coroutine.
        output?.onGenericLogos(configRepository.getGenericConfigs())
    }

    private fun addNewAccount(authenticatorApp: NewAuthenticatorApp) {
        launch(mainDispatcher) {
            when {
                // Checks run in order, so an empty logo is reported before an empty name and only
                // one failure is sent.
                authenticatorApp.logo.isNullOrEmpty() -> output?.onInvalidLogo()
                authenticatorApp.name.isNullOrEmpty() -> output?.onInvalidName()
                else -> try {
                    // Both validators signal a bad value by throwing, which the catch turns into
                    // onErrorSavingApp before anything is stored.
                    otpAuthPayloadMapper.validateSecretSeed(authenticatorApp.seed)
                    otpAuthPayloadMapper.validateDigits(authenticatorApp.digits)
                    val authenticatorAppDb = repository.addApp(authenticatorApp)
                    // The logo config is cached only after the local insert succeeds; true tells
                    // onSavedApp the account is new.
                    authenticatorAppDb.logo?.let{configRepository.saveConfigFromCache(it)}
                    repository.uploadApp(authenticatorAppDb)
                    output?.onSavedApp(authenticatorAppDb, true)
                } catch (e: Exception) {
                    output?.onErrorSavingApp(e)
                }
            }
        }
    }

    private fun updateApp(authenticatorApp: ExistingAuthenticatorApp) {
        launch(mainDispatcher) {
            when {
                // A missing logo is only rejected when the token has no account type either
                authenticatorApp.logo.isNullOrEmpty() && authenticatorApp.token.accountType.isNullOrEmpty() -> output?.onInvalidLogo()
                authenticatorApp.name.isNullOrEmpty() -> output?.onInvalidName()
                else -> try {
                    // A null result means no stored account matched and is reported as an
                    // IllegalArgumentException; seed and digits are not checked again here.
                    val authenticatorAppDb = repository.updateApp(authenticatorApp)
                    authenticatorAppDb?.let {
                        it.logo?.let { configRepository.saveConfigFromCache(it) }
                        repository.uploadApp(it)
                        output?.onSavedApp(it, false)
                    }
                        ?: output?.onErrorSavingApp(IllegalArgumentException("account not found"))
                } catch (e: Exception) {
                    output?.onErrorSavingApp(e)
                }
            }
        }
    }

    private fun findAppLogo(config: AppConfig?) {
        // A logo counts as found only when the config has a non-null logo path; a null config also
        // gives onLogoNotFound.
        when (val logo = config?.logo?.path) {

            null -> output?.onLogoNotFound()
            else -> output?.onLogoFound(config)
        }
    }
}
