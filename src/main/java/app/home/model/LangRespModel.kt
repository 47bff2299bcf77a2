/*
 * Wraps a single optional Data value so that a whole response can be read by Gson and moved
 * through an Android Parcel.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class LangRespModel(
    @FieldAlias("data")
    val data: Data? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        data = if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * A leading 0 means there is no data. A 1 is followed by Data's own fields, which Data writes
     * and reads itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LangRespModel> {
        override fun createFromParcel(parcel: Parcel): LangRespModel = LangRespModel(parcel)
        override fun newArray(size: Int): Array<LangRespModel?> = arrayOfNulls(size)
    }
}
