/*
 * Models a payment session response: a status code, a message and the PaymentData for the session,
 * parsed by Gson with "status_code" mapped to statusCode. The Parcel layout is the two strings
 * followed by PaymentData's own fields.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class PaymentSessionModel(
    @SerializedName("status_code")
    val statusCode: String,

    val message: String,

    val data: PaymentData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusCode)
        parcel.writeString(message)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentSessionModel> {
            override fun createFromParcel(parcel: Parcel): PaymentSessionModel {
                // Reads the two strings first, then lets PaymentData.CREATOR consume the rest; a
                // null string throws through !!.
                return PaymentSessionModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    PaymentData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentSessionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
