/*
 * Top-level wrapper around the "data" JSON key. Parcelling the model writes a presence flag and
 * then hands the FollowData to its own writeToParcel, which in turn writes the head and body.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FollowModel(

	@field:SerializedName("data")
	val data: FollowData? = null
):Parcelable {
	/**
	 * A zero flag means no data was written, so nothing further is read for it.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else FollowData.CREATOR.createFromParcel(parcel)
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

	companion object CREATOR : Parcelable.Creator<FollowModel> {
		override fun createFromParcel(parcel: Parcel): FollowModel {
			return FollowModel(parcel)
		}

		override fun newArray(size: Int): Array<FollowModel?> {
			return arrayOfNulls(size)
		}
	}
}
