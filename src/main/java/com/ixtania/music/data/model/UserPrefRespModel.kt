/*
 * Wraps an optional UserPrefData payload and a message string, which Gson maps from the data and
 * message keys, and makes the pair Parcelable. The payload is written inline into the same parcel,
 * so createFromParcel must read it at the matching position.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

public final data class UserPrefRespModel(
    @FieldAlias("data")
    val data: UserPrefData? = null,
    @FieldAlias("message")
    val message: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag comes before the payload because UserPrefData writes no null marker for the
        // object as a whole. message needs no flag, since writeString and readString carry null
        // themselves.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    public companion object CREATOR : Parcelable.Creator<UserPrefRespModel> {
        override fun createFromParcel(parcel: Parcel): UserPrefRespModel {
            return UserPrefRespModel(
                data = if (parcel.readInt() == 0) null else UserPrefData.CREATOR.createFromParcel(
                    parcel
                ),
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserPrefRespModel?> {
            return arrayOfNulls(size)
        }
    }
}
