/*
 * Wraps a Gson-mapped response with an optional code, an optional social login payload and a
 * message, and makes it Parcelable. writeToParcel puts a 0 or 1 flag before the code and before
 * the data, then writes the message, and the Parcel constructor reads in that order. The message
 * needs no flag because readString can return null.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName(value ="code")
    val code: Int? = null,
    @SerializedName(value ="data")
    val `data`: SocialLoginData? = null,
    @SerializedName(value ="message")
    val message: String? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) SocialLoginData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local gives a value that the null check can narrow to
        // non-null.
        val code = this.code
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, code 200 is written as 1 then 200, while a null code writes only 0.
            parcel.writeInt(code)
        }
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The payload's own writer sets its layout, which must match what
            // SocialLoginData.CREATOR reads.
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            return Result(parcel)
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
