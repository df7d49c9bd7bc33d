/*
 * Moves the email view state from initial, to loading, to an email error, and checks that the
 * error ends loading and keeps its message.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RegistrationInputEmailViewStateTest {

    @Test
    fun anInvalidEmailEndsTheLoadingSoTheAddressCanBeCorrected() {
        val state = RegistrationInputEmailViewState.getInit().getLoadingState().emailErrorState("Invalid e-mail")
        assertFalse(state.isLoading)
        assertEquals("Invalid e-mail", state.emailError)
    }
}
