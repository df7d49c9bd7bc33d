/*
 * Moves the verification selector screen's navigation arguments between a Bundle and a typed
 * value. toBundle writes each property under a key equal to its name, and fromBundle reads those
 * same keys back, so any renamed key must change in both places. The three strings are required,
 * while deviceCount and isNewUser fall back to 0 and false when their keys are absent.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The defaults for deviceCount and isNewUser match the fallbacks fromBundle uses for missing keys,
 * so a round trip keeps the same values.
 */
data class UserVerificationSelectorFragmentArgs(
  val userId: String,
  val countryCode: String,
  val phoneNumber: String,
  val deviceCount: Int = 0,
  val isNewUser: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userId", this.userId)
    result.putString("countryCode", this.countryCode)
    result.putString("phoneNumber", this.phoneNumber)
    result.putInt("deviceCount", this.deviceCount)
    result.putBoolean("isNewUser", this.isNewUser)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserVerificationSelectorFragmentArgs {
      // The class loader is set before any read, so values in the bundle are unmarshalled with
      // this class's loader.
      bundle.setClassLoader(UserVerificationSelectorFragmentArgs::class.java.classLoader)
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __deviceCount : Int
      // For example, a bundle holding only userId "u1", countryCode "+1" and phoneNumber "555"
      // yields args ("u1", "+1", "555", 0, false).
      if (bundle.containsKey("deviceCount")) {
        __deviceCount = bundle.getInt("deviceCount")
      } else {
        __deviceCount = 0
      }
      val __isNewUser : Boolean
      if (bundle.containsKey("isNewUser")) {
        __isNewUser = bundle.getBoolean("isNewUser")
      } else {
        __isNewUser = false
      }
      return UserVerificationSelectorFragmentArgs(__userId, __countryCode, __phoneNumber,
          __deviceCount, __isNewUser)
    }
  }
}
