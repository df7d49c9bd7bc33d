/*
 * Declares the suspend operations a repository offers for authenticator apps: listing, adding,
 * updating, uploading, restoring, encrypting, decrypting and deleting them. It also exposes the
 * pending new, updated and deletion-marked apps.
 */
package com.zendetra.authy.apps.authenticator.repository

import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp

interface AuthenticatorAppsRepositoryContract {
    suspend fun apps(): List<ExistingAuthenticatorApp>
    /**
     * With both flags left at their default of true, one call covers both steps. A caller can pass
     * saveChanges = false to upload several apps and then call saveChanges() once.
     */
    suspend fun uploadApp(authenticatorApp: ExistingAuthenticatorApp, encrypt: Boolean = true, saveChanges: Boolean = true)
    fun saveChanges()
    suspend fun updateApp(authenticatorApp: ExistingAuthenticatorApp): ExistingAuthenticatorApp?
    suspend fun addApp(authenticatorApp: NewAuthenticatorApp): ExistingAuthenticatorApp
    suspend fun getApp(localId: String): ExistingAuthenticatorApp?
    suspend fun markForDeletion(authenticatorApp: ExistingAuthenticatorApp)
    suspend fun deleteApp(account: ExistingAuthenticatorApp)
    suspend fun encryptApps()
    /**
     * A bare call encryptApps() resolves to the no-argument overload above, because Kotlin prefers
     * the overload that needs no default values. This one is reached only with an explicit
     * argument.
     */
    suspend fun encryptApps(filteredApps: List<ExistingAuthenticatorApp>? = null)
    suspend fun restore(authenticatorApp: ExistingAuthenticatorApp)
    suspend fun decryptedApps(): List<ExistingAuthenticatorApp>
    suspend fun decryptApps(password: String): Int
    fun appsForDeletion(): List<ExistingAuthenticatorApp>
    fun updatedApps(): List<ExistingAuthenticatorApp>
    fun newApps(): List<ExistingAuthenticatorApp>
}
