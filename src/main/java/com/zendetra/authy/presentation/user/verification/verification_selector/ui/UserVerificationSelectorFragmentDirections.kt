/*
 * Builds the navigation request from the verification selector to the verification process screen.
 * Both constructors are private, so the companion factory is the only way to get an action, and
 * callers see it only as NavDirections. The arguments bundle is rebuilt on every read. The
 * verification method is stored as a Parcelable or a Serializable, depending on which interface
 * VerificationMethod implements.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zendetra.authy.R
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import java.io.Serializable

class UserVerificationSelectorFragmentDirections private constructor() {
  private data class ActionVerificationFragmentToUserVerificationProcessFragment(
    val userId: String,
    val countryCode: String,
    val phoneNumber: String,
    val verificationMethod: VerificationMethod,
    val isNewUser: Boolean
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_verification_fragment_to_user_verification_process_fragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // These keys must match the ones the destination reads. Unlike the selector's own
        // arguments, no deviceCount is passed on.
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // Parcelable. If it implements neither, reading arguments throws, even though building the
        // action does not.
        if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
          result.putParcelable("verificationMethod", this.verificationMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
          result.putSerializable("verificationMethod", this.verificationMethod as Serializable)
        } else {
          throw UnsupportedOperationException(VerificationMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isNewUser", this.isNewUser)
        return result
      }
  }

  companion object {
    /**
     * The parameter order matches the data class constructor.
     */
    fun actionVerificationFragmentToUserVerificationProcessFragment(
      userId: String,
      countryCode: String,
      phoneNumber: String,
      verificationMethod: VerificationMethod,
      isNewUser: Boolean
    ): NavDirections = ActionVerificationFragmentToUserVerificationProcessFragment(userId,
        countryCode, phoneNumber, verificationMethod, isNewUser)
  }
}
