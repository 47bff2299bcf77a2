/*
 * Holds a status string and a message string with Gson key names, and parcels them by hand.
 * writeToParcel and the Creator handle only these two fields in the same order, and
 * createFromParcel always builds this base class.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

open class PaymentConformationModel(
    @field:FieldAlias("status")
    val status: String,
    @field:FieldAlias("message")
    val message: String
) : Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(message)
    }

    class Creator:Parcelable.Creator<PaymentConformationModel>{
        /**
         * Both reads are asserted non-null, so a parcel lacking either string throws instead of
         * building the model.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentConformationModel(parcel.readString()!!,parcel.readString()!!)
        override fun newArray(size: Int): Array<PaymentConformationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentConformationModel> = Creator()
    }

}
