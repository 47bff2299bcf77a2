/*
 * Holds one row's nullable "data" entry, an FData, and parcels it as a presence flag followed by
 * whatever FData.writeToParcel writes.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FollowRowsItem(

	@field:SerializedName("data")
	val data: FData? = null
):Parcelable {
	/**
	 * The flag is read first, and FData.CREATOR consumes the nested fields only when the flag is
	 * non-zero, so a null row leaves nothing else in the parcel.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else FData.CREATOR.createFromParcel(parcel)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val data = this.data
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			data.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FollowRowsItem> {
		override fun createFromParcel(parcel: Parcel): FollowRowsItem {
			return FollowRowsItem(parcel)
		}

		override fun newArray(size: Int): Array<FollowRowsItem?> {
			return arrayOfNulls(size)
		}
	}
}
