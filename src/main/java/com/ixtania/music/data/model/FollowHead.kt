/*
 * Holds a nullable play count mapped from the "playcount" JSON key and parcels it.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FollowHead(

	@field:SerializedName("playcount")
	var playcount: Int? = null
):Parcelable {
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt()
	) {
	}

	/**
	 * A flag comes before the count so that null survives the round trip: 7 is written as 1, 7,
	 * and null as just 0, which the private constructor reads back in the same order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val playcount = this.playcount
		if (playcount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(playcount)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FollowHead> {
		override fun createFromParcel(parcel: Parcel): FollowHead {
			return FollowHead(parcel)
		}

		override fun newArray(size: Int): Array<FollowHead?> {
			return arrayOfNulls(size)
		}
	}
}
