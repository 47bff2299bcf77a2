/*
 * Holds a payment's web link and optional expiry, and moves them through a Parcel as two strings
 * in that order.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentLinks(
    val web: String,

    val expiry: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(web)
        parcel.writeString(expiry)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentLinks> {
            override fun createFromParcel(parcel: Parcel): PaymentLinks {
                // Web is forced non-null with !!, while expiry is read as is and may be null,
                // matching its nullable type.
                return PaymentLinks(
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PaymentLinks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
