/*
 * Models the response to a completed payment: a status code, a success flag, a message code and
 * text, plus PaymentCurrentData under "data". It is written to a Parcel as four primitive fields
 * followed by the nested data, and the CREATOR reads them back in the same order.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class PaymentDoneModel(
    @SerializedName("status_code")
    val statusCode: String,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("messageCode")
    val messageCode: String,

    @SerializedName("message")
    val message: String,

    val data: PaymentCurrentData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusCode)
        // Success is stored as an int, 1 for true and 0 for false; the CREATOR treats any nonzero
        // value as true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(messageCode)
        parcel.writeString(message)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentDoneModel> {
            override fun createFromParcel(parcel: Parcel): PaymentDoneModel {
                return PaymentDoneModel(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    PaymentCurrentData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentDoneModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
