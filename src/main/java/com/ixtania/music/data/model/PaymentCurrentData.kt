/*
 * Carries the order data of a successful payment response, read by Gson from "order_data", and
 * makes it Parcelable by handing all parcel writing and reading to OrderData.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentCurrentData(
    @SerializedName("order_data")
    val order_data: OrderData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        order_data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentCurrentData> {
            override fun createFromParcel(parcel: Parcel): PaymentCurrentData {
                // The parcel holds only OrderData's fields, so reading starts straight away with
                // OrderData.CREATOR at the current position.
                return PaymentCurrentData(
                    OrderData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentCurrentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
