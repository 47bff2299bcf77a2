/*
 * Models the response to a failed payment. It has the same status code, success flag, message code
 * and message fields as PaymentDoneModel, but carries PaymentFailData as its payload. The Parcel
 * layout is four primitive fields followed by the nested data.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class PaymentFailModel(
    @SerializedName("status_code")
    val statusCode: String,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("messageCode")
    val messageCode: String,

    @SerializedName("message")
    val message: String,

    val data: PaymentFailData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusCode)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(messageCode)
        parcel.writeString(message)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentFailModel> {
            override fun createFromParcel(parcel: Parcel): PaymentFailModel {
                // Each string read uses !!, so a null string in the parcel throws. Success comes
                // back true for any nonzero int, and the nested data is read last because it was
                // written last.
                return PaymentFailModel(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    PaymentFailData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentFailModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
