/*
 * Carries four nullable plan strings and flattens them into an Android Parcel, rebuilding them
 * through the CREATOR field.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable

data class ContentDetails(
    val plan_dname: String?,
    val plan_image: String?,
    val plan_des: String?,
    val plan_name: String?
) : Parcelable {

    /**
     * The write order must match the argument order in createFromParcel, because the strings are
     * read back by position; a null is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plan_dname)
        parcel.writeString(plan_image)
        parcel.writeString(plan_des)
        parcel.writeString(plan_name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ContentDetails> {
        override fun createFromParcel(parcel: Parcel): ContentDetails = ContentDetails(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ContentDetails?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentDetails> = ContentDetails.Creator()
    }
}
