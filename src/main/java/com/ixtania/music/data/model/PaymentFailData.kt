/*
 * Carries the order data of a failed payment response, read by Gson from "order_data", and makes
 * it Parcelable by handing all parcel writing and reading to FailOrderData.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentFailData(
    @SerializedName("order_data")
    val order_data: FailOrderData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        order_data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentFailData> {
            override fun createFromParcel(parcel: Parcel): PaymentFailData {
                // Nothing comes before the FailOrderData fields in the parcel, so they are read
                // directly from the current position.
                return PaymentFailData(
                    FailOrderData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentFailData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
