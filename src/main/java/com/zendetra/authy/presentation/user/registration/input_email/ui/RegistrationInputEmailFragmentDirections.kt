/*
 * Builds the navigation directions from the email input screen to the verification screen. Callers
 * get them only through the companion factory, since the class and its action type are private.
 * The user id, country code, phone number and new-user flag are packed into the argument Bundle
 * under fixed string keys.
 */
package com.zendetra.authy.presentation.user.registration.input_email.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zendetra.authy.R

class RegistrationInputEmailFragmentDirections private constructor() {
  private data class ActionInputEmailFragmentToVerificationFragment(
    val userId: String,
    val countryCode: String,
    val phoneNumber: String,
    val isNewUser: Boolean = true
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_input_email_fragment_to_verification_fragment

    /**
     * Each read builds a new Bundle from the stored fields, so changing one returned Bundle does
     * not affect later reads; isNewUser is always written, as true unless the caller passed
     * otherwise.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        result.putBoolean("isNewUser", this.isNewUser)
        return result
      }
  }

  companion object {
    /**
     * Returns the plain NavDirections interface, so the concrete argument-holding type stays
     * hidden from callers.
     */
    fun actionInputEmailFragmentToVerificationFragment(
      userId: String,
      countryCode: String,
      phoneNumber: String,
      isNewUser: Boolean = true
    ): NavDirections = ActionInputEmailFragmentToVerificationFragment(userId, countryCode, phoneNumber, isNewUser)
  }
}
