/*
 * Builds the navigation directions for the three actions that leave the phone-number input screen.
 * The constructor is private, so the companion functions are the only way in. One action carries
 * no arguments and is wrapped in ActionOnlyNavDirections. The other two use private data classes
 * that hold their values and pack them into a Bundle when arguments is read. The caller passes the
 * returned object to navigation, which uses actionId to pick the action and arguments as the
 * bundle for the destination.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zendetra.authy.R

/**
 * The constructor is private, so this class is never instantiated; it only groups the companion
 * factory functions.
 */
class RegistrationInputPhoneNumberFragmentDirections private constructor() {
  private data class ActionInputPhoneNumberFragmentToInputEmailFragment(
    val countryCode: String,
    val phoneNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_input_phone_number_fragment_to_input_email_fragment

    /**
     * Each read builds a new Bundle. The string keys must match the names the receiving screen
     * looks up, so renaming a key on only one side breaks the handoff.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  private data class ActionInputPhoneNumberFragmentToVerificationFragment(
    val userId: String,
    val countryCode: String,
    val phoneNumber: String,
    val deviceCount: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_input_phone_number_fragment_to_verification_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        // deviceCount is stored with putInt, unlike the string fields beside it, so it must be
        // read back as an Int.
        result.putInt("deviceCount", this.deviceCount)
        return result
      }
  }

  companion object {
    /**
     * This action passes no arguments, so the action id alone is enough.
     */
    public fun actionInputPhoneNumberFragmentToCountrySelectorDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_input_phone_number_fragment_to_country_selector_dialog)

    public fun actionInputPhoneNumberFragmentToInputEmailFragment(
      countryCode: String,
      phoneNumber: String
    ): NavDirections =
        ActionInputPhoneNumberFragmentToInputEmailFragment(countryCode, phoneNumber)

    public fun actionInputPhoneNumberFragmentToVerificationFragment(
      userId: String,
      countryCode: String,
      phoneNumber: String,
      deviceCount: Int
    ): NavDirections = ActionInputPhoneNumberFragmentToVerificationFragment(userId, countryCode,
        phoneNumber, deviceCount)
  }
}
