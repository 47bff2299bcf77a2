/*
 * Holds two nullable Long start times and makes them Parcelable, writing a presence flag before
 * each value so that null survives the round trip.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

data class DurationModel(
    var start_fg_time: Long? = 0,
    var start_bg_time: Long? = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DurationModel> = Creator()
    }

    class Creator : Parcelable.Creator<DurationModel> {
        // Each value is preceded by a presence flag: 0 means null.
        override fun createFromParcel(parcel: Parcel): DurationModel {
            // Reads in the same order that writeToParcel writes: the fg flag and value, then the
            // bg flag and value. Changing either order would mix up the fields.
            return DurationModel(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<DurationModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, fg=5 and bg=null writes 1, 5L, then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (start_fg_time ==  null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(start_fg_time!!);
        }
        if (start_bg_time ==  null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(start_bg_time!!);
        }
    }
}
