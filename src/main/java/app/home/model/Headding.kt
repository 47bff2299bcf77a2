/*
 * Holds ten optional strings, each mapped by Gson from the JSON key of the same name, and passes
 * them through an Android Parcel. No presence flags are needed, because writeString and readString
 * carry null themselves.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class Headding(
    @FieldAlias("hi")
    val hi: String? = null,

    @FieldAlias("pa")
    val pa: String? = null,

    @FieldAlias("te")
    val te: String? = null,

    @FieldAlias("kn")
    val kn: String? = null,

    @FieldAlias("mr")
    val mr: String? = null,

    @FieldAlias("en")
    val en: String? = null,

    @FieldAlias("bn")
    val bn: String? = null,

    @FieldAlias("ta")
    val ta: String? = null,

    @FieldAlias("gu")
    val gu: String? = null,

    @FieldAlias("ml")
    val ml: String? = null
) : Parcelable {
    /**
     * The arguments are positional, so the read order must match both the constructor's parameter
     * order and the write order. Swapping two lines here would silently exchange those two fields'
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Keep this order in step with the secondary constructor whenever fields are added or
     * reordered.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hi)
        parcel.writeString(pa)
        parcel.writeString(te)
        parcel.writeString(kn)
        parcel.writeString(mr)
        parcel.writeString(en)
        parcel.writeString(bn)
        parcel.writeString(ta)
        parcel.writeString(gu)
        parcel.writeString(ml)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Headding> {
        override fun createFromParcel(parcel: Parcel): Headding = Headding(parcel)
        override fun newArray(size: Int): Array<Headding?> = arrayOfNulls(size)
    }
}
