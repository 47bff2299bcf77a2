/*
 * Holds two explicit-content permission flags whose JSON keys are given through Gson's
 * SerializedName, and makes them Parcelable by hand. writeToParcel stores each flag as an int, and
 * the Creator reads them back in the same order.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class ParentalControlModel(
    @field:FieldAlias("allowExplicitAudioContent")
    var allowExplicitAudioContent: Boolean = false,
    @field:FieldAlias("allowExplicitVideoContent")
    var allowExplicitVideoContent: Boolean = false
) : Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (allowExplicitAudioContent) 1 else 0)
        out.writeInt(if (allowExplicitVideoContent) 1 else 0)
    }

    class Creator:Parcelable.Creator<ParentalControlModel>{
        /**
         * Any nonzero int reads as true, and the audio flag must be read first to match the write
         * order.
         */
        override fun createFromParcel(parcel: Parcel) = ParentalControlModel(parcel.readInt()!=0,parcel.readInt()!=0)
        override fun newArray(size: Int): Array<ParentalControlModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentalControlModel> = Creator()
    }

}
