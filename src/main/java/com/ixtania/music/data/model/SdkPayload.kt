package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The "sdk_payload" object of a payment session: the request the payment SDK processes (its id,
 * the service it names and the payment parameters).
 */
data class SdkPayload(
    val requestId: String,

    val service: String,

    val payload: Payload
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        parcel.writeString(service)
        payload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SdkPayload> {
            override fun createFromParcel(parcel: Parcel): SdkPayload {
                return SdkPayload(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Payload.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SdkPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
