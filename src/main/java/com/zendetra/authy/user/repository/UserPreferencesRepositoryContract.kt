/*
 * Declares get and save pairs for user preferences: the selected account, token view layout, dark
 * mode, a security test number, an encrypted string and an app-open count. Getters return the
 * stored value or an implementation default.
 */
package com.zendetra.authy.user.repository

import com.zendetra.authy.ui.viewholders.tokens.TokensView
import com.zendetra.authy.user.entity.SelectedAccount

interface UserPreferencesRepositoryContract {

    fun getSelectedAccount(): SelectedAccount?
    fun saveSelectedAccount(selectedAccount: SelectedAccount)

    fun getPreferredView(): TokensView.Type
    fun savePreferredView(type: TokensView.Type)

    fun getDarkMode(): Int
    fun saveDarkMode(mode: Int)

    fun getSecurityTestNumber(): Int
    fun saveSecurityTestNumber(securityTestNumber: Int)

    fun getEncryptedValue(): String?
    fun saveEncryptedValue(encryptedValue: String)

    fun getAppOpenedNumber(): Int
    fun saveAppOpenedNumber(appOpened: Int)
}
