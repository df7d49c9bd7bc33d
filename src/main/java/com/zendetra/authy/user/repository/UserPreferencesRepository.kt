/*
 * Persists interface choices and counters in one SharedPreferences instance, which it shares with
 * a TokenSelector that by default wraps the same instance. Account selection goes through
 * TokenSelector as either an app token id or a factor sid. The other values are read and written
 * directly under the keys from UserPreferencesRepositoryKt. Each save uses apply(), so the
 * in-memory value changes at once and the disk write happens asynchronously.
 */
package com.zendetra.authy.user.repository

import android.content.SharedPreferences
import com.zendetra.authy.models.tokens.TokenSelector
import com.zendetra.authy.ui.viewholders.tokens.TokensView
import com.zendetra.authy.user.entity.SelectedAccount
import com.zendetra.authy.user.entity.SelectedApp
import com.zendetra.authy.user.entity.SelectedFactor

class UserPreferencesRepository(
        private val sharedPreferences: SharedPreferences,
        private val tokenSelector: TokenSelector = TokenSelector(sharedPreferences)
) : UserPreferencesRepositoryContract {

    /**
     * An app id takes precedence: the factor id is read only when no token id is saved, and the
     * result is null when neither is saved.
     */
    override fun getSelectedAccount(): SelectedAccount? {
        val tokenId = tokenSelector.getSavedTokenId()
        val selectedApp = tokenId?.run { SelectedApp(this) }
        return selectedApp ?: tokenSelector.getSavedFactorId()?.run {
            SelectedFactor(this)
        }
    }

    /**
     * Subtypes other than SelectedFactor and SelectedApp are ignored and nothing is written.
     */
    override fun saveSelectedAccount(selectedAccount: SelectedAccount) {
        if (selectedAccount is SelectedFactor)
            tokenSelector.saveSelectedFactor(selectedAccount.sid)
        else if (selectedAccount is SelectedApp)
            tokenSelector.saveSelectedToken(selectedAccount.id)
    }

    override fun getPreferredView(): TokensView.Type {
        val sSelected = sharedPreferences.getString(KEY_VIEW_TYPE,
                TokensView.Type.grid.toString())
        // A missing key yields grid's name, which maps back to grid; a stored name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        return sSelected?.run { TokensView.Type.valueOf(this) } ?: TokensView.Type.grid
    }

    override fun savePreferredView(type: TokensView.Type) {
        sharedPreferences.edit().putString(
                KEY_VIEW_TYPE,
                type.toString()
        ).apply()
    }

    /**
     * Returns 1 when no mode has been saved.
     */
    override fun getDarkMode(): Int {
        return sharedPreferences.getInt(
                DARK_MODE,
                1
        )
    }

    override fun saveDarkMode(mode: Int) {
        sharedPreferences.edit().putInt(
                DARK_MODE,
                mode
        ).apply()
    }

    override fun getSecurityTestNumber(): Int {
        return sharedPreferences.getInt(
                SECURITY_TEST_NUMBER,
                0
        )
    }

    override fun saveSecurityTestNumber(securityTestNumber: Int) {
        sharedPreferences.edit().putInt(
                SECURITY_TEST_NUMBER,
                securityTestNumber
        ).apply()
    }

    override fun getEncryptedValue(): String? {
        return sharedPreferences.getString(ENCRYPTED_VALUE, null)
    }

    override fun saveEncryptedValue(encryptedValue: String) {
        sharedPreferences.edit().putString(
                ENCRYPTED_VALUE,
                encryptedValue
        ).apply()
    }

    override fun getAppOpenedNumber(): Int {
        return sharedPreferences.getInt(
                APP_OPENED,
                0
        )
    }

    override fun saveAppOpenedNumber(appOpened: Int) {
        sharedPreferences.edit().putInt(
                APP_OPENED,
                appOpened
        ).apply()
    }
}
