/*
 * Holds one Gson-mapped customer error string and lets Android carry it through a Parcel by
 * writing and reading that single string.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias
import af.constants.AppConstants

data class Errors(
    @FieldAlias("customer")
    var customer: String = AppConstants.EMPTY
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Errors> {
        override fun createFromParcel(parcel: Parcel): Errors {
            // The field is non-null, so writeToParcel always writes a string here. The !! turns a
            // null string at this position into an exception.
            return Errors(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Errors?> {
            return arrayOfNulls(size)
        }
    }
}
