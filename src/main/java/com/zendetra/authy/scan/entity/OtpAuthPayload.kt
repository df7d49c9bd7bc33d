/*
 * Holds the fields taken from a scanned OTP code and makes them Parcelable. These are the secret,
 * the digit count and an optional issuer and name. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package com.zendetra.authy.scan.entity

import android.os.Parcel
import android.os.Parcelable

data class OtpAuthPayload(
    val secretKey: String?,
    val digits: Int,
    val issuer: String? = null,
    val name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secretKey)
        parcel.writeInt(digits)
        parcel.writeString(issuer)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<OtpAuthPayload> {
        override fun createFromParcel(parcel: Parcel): OtpAuthPayload = OtpAuthPayload(parcel)
        override fun newArray(size: Int): Array<OtpAuthPayload?> = arrayOfNulls(size)
    }
}
