package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The "order_data" object of an order-status answer: the fields the payment screens read from it.
 */
data class OrderData(
    @SerializedName("order_id")
    val orderId: String?,

    @SerializedName("plan_name")
    val planName: String?,

    @SerializedName("plan_type")
    val planType: String?,

    @SerializedName("plan_amount")
    val planAmount: String?,

    @SerializedName("plan_currency_symbol")
    val planCurrencySymbol: String?,

    @SerializedName("end_date")
    val endDate: String?,

    @SerializedName("content_id")
    val contentId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(planName)
        parcel.writeString(planType)
        parcel.writeString(planAmount)
        parcel.writeString(planCurrencySymbol)
        parcel.writeString(endDate)
        parcel.writeString(contentId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderData> {
            override fun createFromParcel(parcel: Parcel): OrderData {
                return OrderData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
