package com.zendetra.authy.models.analytics.observables

import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogToken
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager
import com.zendetra.authy.models.data.UserInfo
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.util.Log
import rx.Observable

/**
 * The four sources AnalyticsControllerImpl zips into each event. Each emits exactly one value,
 * null when it has nothing, and never an error, so one failing lookup neither drops the event
 * nor ends the events subscription.
 */
object Sources {

    /**
     * Asks the API for the user's info and keeps it in storage. When the call fails, the stored
     * copy is used.
     */
    @JvmStatic
    fun getUserInfoObservable(
        api: AccountApi,
        storage: UserInfoStorage,
        apiKey: String?,
        deviceId: String?
    ): Observable<UserInfo?> = single {
        val response = try {
            api.getUserInfo(apiKey, deviceId).execute()
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
        val userInfo = response?.takeIf { it.isSuccessful }?.body()
        if (userInfo != null) {
            storage.save(userInfo)
            userInfo
        } else {
            storage.load()
        }
    }

    @JvmStatic
    fun getAccountInfoObservable(tokensCollection: TokensCollection): Observable<Map<String, Int>?> =
        single {
            val authyAccounts = tokensCollection.authyTokens.size
            val authenticatorAccounts = tokensCollection.authenticatorTokens.size
            mapOf(
                "number_of_authy_accounts" to authyAccounts,
                "number_of_authenticator_accounts" to authenticatorAccounts,
                "number_of_accounts" to authyAccounts + authenticatorAccounts,
                "number_of_visible_accounts" to tokensCollection.getVisibleApps().size
            )
        }

    @JvmStatic
    fun getDevicesCollectionObservable(devicesCollection: DevicesCollection): Observable<DevicesCollection?> =
        Observable.just(devicesCollection)

    @JvmStatic
    fun getAuthenticationLogToken(manager: AuthenticationLogTokenManager): Observable<AuthenticationLogToken?> =
        single { manager.getToken() }

    private fun <T> single(source: () -> T?): Observable<T?> = Observable.fromCallable {
        try {
            source()
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }
}
