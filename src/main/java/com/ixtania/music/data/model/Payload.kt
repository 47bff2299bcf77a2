/*
 * Carries the fields of a payment request as strings plus one boolean, with two fields mapped to
 * dotted JSON keys through Gson. It is hand-written Parcelable: writeToParcel emits nineteen
 * values in constructor order and the Creator reads them back by position. Adding, removing or
 * reordering a field therefore means changing the constructor, the writes and the reads together.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Properties without an annotation use Gson's default of matching the JSON key to the property
 * name.
 */
data class Payload(
    val firstName: String?,
    val clientId: String,
    val customerId: String,
    val orderId: String,
    val returnUrl: String,
    val currency: String,
    val customerEmail: String,
    val customerPhone: String,
    val description: String ?,
    @field:FieldAlias("options.createMandate")
    val optionsCreateMandate: String,
    @field:FieldAlias("mandate.maxAmount")
    val mandateMaxAmount: String,
    val environment: String,
    val lastName: String ?,
    val merchantId: String,
    val amount: String,
    val clientAuthTokenExpiry: String,
    val clientAuthToken: String,
    val action: String,
    val collectAvsInfo: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(clientId)
        out.writeString(customerId)
        out.writeString(orderId)
        out.writeString(returnUrl)
        out.writeString(currency)
        out.writeString(customerEmail)
        out.writeString(customerPhone)
        out.writeString(description)
        out.writeString(optionsCreateMandate)
        out.writeString(mandateMaxAmount)
        out.writeString(environment)
        out.writeString(lastName)
        out.writeString(merchantId)
        out.writeString(amount)
        out.writeString(clientAuthTokenExpiry)
        out.writeString(clientAuthToken)
        out.writeString(action)
        // The boolean goes in as 1 or 0 through writeInt, since it is not written as a string like
        // the rest.
        out.writeInt(if (collectAvsInfo) 1 else 0)
    }

    class Creator: Parcelable.Creator<Payload> {
        /**
         * Values are read strictly in write order. Only firstName, description and lastName (the
         * first, ninth and thirteenth values) may come back null. Any other null read throws a
         * NullPointerException from the !! assertion, so a short or misordered parcel fails here
         * rather than producing a partial Payload.
         */
        override fun createFromParcel(parcel: Parcel) = Payload(parcel.readString(),parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString(),parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString(),parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readInt()!=0)
        override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = Creator()
    }
}
