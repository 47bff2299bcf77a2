/*
 * Wraps the "rows" list that Gson fills from JSON and parcels it with its nested rows, handing
 * each non-null FollowRowsItem to that item's own writeToParcel and CREATOR.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class FollowBody(

	@field:SerializedName("rows")
	var rows: ArrayList<FollowRowsItem?>? = null
):Parcelable {
	/**
	 * Mirrors writeToParcel: a zero flag yields null rows; otherwise the size is read, and each
	 * slot has its own flag, so null entries come back as null. For rows [a, null] the parcel
	 * holds 1, 2, 1, a's fields, 0.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) {
			null
		} else {
			val size = parcel.readInt()
			val list = ArrayList<FollowRowsItem?>(size)
			for (i in 0 until size) {
				list.add(if (parcel.readInt() == 0) null else FollowRowsItem.CREATOR.createFromParcel(parcel))
			}
			list
		}
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// presence flag, size, then a presence flag before each item
		val rows = this.rows
		if (rows == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(rows.size)
			for (item in rows) {
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FollowBody> {
		override fun createFromParcel(parcel: Parcel): FollowBody {
			return FollowBody(parcel)
		}

		override fun newArray(size: Int): Array<FollowBody?> {
			return arrayOfNulls(size)
		}
	}
}
