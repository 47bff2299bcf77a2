/*
 * Holds payment session details parsed by Gson, with the order id, payment links and SDK payload
 * under snake_case keys. It writes them to a Parcel in a fixed order, and the CREATOR reads them
 * back field by field in that same order.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentData(
    val status: String,

    val id: String,

    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("payment_links")
    val paymentLinks: PaymentLinks,

    @SerializedName("sdk_payload")
    val sdkPayload: SdkPayload
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(id)
        parcel.writeString(orderId)
        paymentLinks.writeToParcel(parcel, flags)
        sdkPayload.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentData> {
            override fun createFromParcel(parcel: Parcel): PaymentData {
                // Reads in the exact write order: three strings, then the nested PaymentLinks and
                // SdkPayload. The !! makes any string that reads back as null throw
                // NullPointerException.
                return PaymentData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    PaymentLinks.CREATOR.createFromParcel(parcel),
                    SdkPayload.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
