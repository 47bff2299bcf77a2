/*
 * Holds one order's id, identity, amount, plan name and currency symbol, and flattens them into an
 * Android Parcel. writeToParcel and the private Parcel constructor must handle the fields in the
 * same order, because a Parcel is read back sequentially.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FailOrderData(
        val order_id: String? ="",
        val identity: String? ="",
        val txn_amount:Int?=0,
        val plan_name:String?="",
        val plan_currency_symbol:String?="Rs."):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.order_id)
        dest.writeString(this.identity)
        // presence flag followed by the value
        val txnAmount = this.txn_amount
        // For an amount of 500 this writes 1 then 500; for null it writes only 0, which the reader
        // turns back into null rather than the default 0.
        if (txnAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(txnAmount)
        }
        dest.writeString(this.plan_name)
        dest.writeString(this.plan_currency_symbol)
    }
    companion object CREATOR : Parcelable.Creator<FailOrderData> {
        override fun createFromParcel(parcel: Parcel): FailOrderData {
            return FailOrderData(parcel)
        }

        override fun newArray(size: Int): Array<FailOrderData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Arguments are evaluated left to right, which matches the order in which writeToParcel writes
     * the fields.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )
}
