/*
 * Holds the result of an order-creation request, with fields mapped from JSON keys by Gson, and
 * can be passed between Android components as a Parcel. The fields are written and read back in
 * the same order, with the nested Errors last.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class CreateOrderModel(
    @FieldAlias("status") var status : Boolean = false,
    @FieldAlias("message") var message : String = "",
    @FieldAlias("order_id") var orderId : Long = 0,
    @FieldAlias("errors") var errors : Errors = Errors()
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        parcel.writeLong(orderId)
        // Errors writes its own fields into the same parcel, right after orderId.
        errors.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateOrderModel> {
        override fun createFromParcel(parcel: Parcel): CreateOrderModel {
            // The arguments read values in exactly the order writeToParcel wrote them.
            return CreateOrderModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                Errors.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CreateOrderModel?> {
            return arrayOfNulls(size)
        }
    }
}
