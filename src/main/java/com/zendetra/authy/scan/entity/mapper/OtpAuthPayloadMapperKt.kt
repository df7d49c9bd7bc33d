/*
 * Looks up an OTP type by its exact, case-sensitive enum name and returns null when none matches.
 */
@file:JvmName("OtpAuthPayloadMapperKt")

package com.zendetra.authy.scan.entity.mapper

fun otpTypeFromNameOrNull(name: String): OtpUri.OtpType? {
    return OtpUri.OtpType.values().find { it.name == name }
}
