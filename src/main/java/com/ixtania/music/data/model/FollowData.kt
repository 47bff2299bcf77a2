/*
 * Pairs an optional FollowHead with an optional FollowBody for Gson and parcels both, each as a
 * presence flag followed by the nested object's own fields.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FollowData(

	@field:SerializedName("head")
	val head: FollowHead? = null,

	@field:SerializedName("body")
	val body: FollowBody? = null
):Parcelable {
	/**
	 * Head must be read before body because they were written in that order; the body test is
	 * written as != 0 but has the same meaning as the head's == 0 check.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else FollowHead.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() != 0) FollowBody.CREATOR.createFromParcel(parcel) else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val head = this.head
		if (head == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			head.writeToParcel(parcel, flags)
		}
		val body = this.body
		if (body == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			body.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FollowData> {
		override fun createFromParcel(parcel: Parcel): FollowData {
			return FollowData(parcel)
		}

		override fun newArray(size: Int): Array<FollowData?> {
			return arrayOfNulls(size)
		}
	}
}
