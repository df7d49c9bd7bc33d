/*
 * Gson model of the enrollment reply, where the new_registration key fills newRegistration.
 */
package com.zendetra.authy.apps.authy.datasource.model

import com.google.gson.annotations.SerializedName

data class EnrollUserToAppResponse (
    val message: String,
    val app: AddedAppResponse,
    @SerializedName("new_registration")
    val newRegistration: Boolean
)
