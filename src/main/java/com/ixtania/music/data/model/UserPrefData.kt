/*
 * Holds two optional integers, nModified and ok, which Gson fills from the JSON keys of the same
 * names, and lets Android pass them between components as a Parcelable. writeToParcel and CREATOR
 * must use the same field order and the same flag-then-value layout.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

public final data class UserPrefData(
    @FieldAlias("nModified")
    val nModified: Int? = null,
    @FieldAlias("ok")
    val ok: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is written as a presence flag followed by the value
        if (nModified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nModified)
        }
        if (ok == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ok)
        }
    }

    public companion object CREATOR : Parcelable.Creator<UserPrefData> {
        override fun createFromParcel(parcel: Parcel): UserPrefData {
            // Reads mirror writeToParcel exactly. For example, nModified null with ok = 1 is
            // written as 0, 1, 1 and read back in that order.
            return UserPrefData(
                nModified = if (parcel.readInt() == 0) null else parcel.readInt(),
                ok = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserPrefData?> {
            return arrayOfNulls(size)
        }
    }
}
