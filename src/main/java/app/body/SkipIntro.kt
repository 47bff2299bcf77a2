/*
 * Holds four optional integer values, each mapped from JSON through a Gson serialized-name alias,
 * and moves them across Android Parcels. writeToParcel and the nested creator share one layout:
 * for each field, in the order skipCreditET, skipCreditST, skipIntroET, skipIntroST, an int flag
 * of 0 for null or 1 followed by the value. equals and hashCode compare and mix the same four
 * fields, so an instance read back from a parcel equals the one that was written.
 */
package app.body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

class SkipIntro(
    @field:FieldAlias("skipCreditET")
    var skipCreditET: Int?,
    @field:FieldAlias("skipCreditST")
    var skipCreditST: Int?,
    @field:FieldAlias("skipIntroET")
    var skipIntroET: Int?,
    @field:FieldAlias("skipIntroST")
    var skipIntroST: Int?
) : Parcelable {
    class SkipIntroCreator: Parcelable.Creator<SkipIntro> {
        override fun createFromParcel(parcel: Parcel): SkipIntro {
            return SkipIntro(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<SkipIntro>(size)
    }

    /**
     * Delegates through the Int constructor, so a no-argument instance has all four fields at zero
     * rather than null.
     */
    constructor() : this(0)
    // The argument is ignored; every value starts at zero.
    constructor(value: Int) : this(0, 0, 0, 0)

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is SkipIntro) false else if (skipCreditET != other.skipCreditET) false else if (skipCreditST != other.skipCreditST) false else if (skipIntroET != other.skipIntroET) false else skipIntroST == other.skipIntroST
    }

    override fun hashCode(): Int {
        // A null field adds 0 and an Int hashes to its own value, so (1, null, null, null) gives
        // 1·31·31·31 = 29791.
        var result = skipCreditET?.hashCode() ?: 0
        result = 31 * result + (skipCreditST?.hashCode() ?: 0)
        result = 31 * result + (skipIntroET?.hashCode() ?: 0)
        result = 31 * result + (skipIntroST?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "SkipIntro(skipCreditET=$skipCreditET, skipCreditST=$skipCreditST, skipIntroET=$skipIntroET, skipIntroST=$skipIntroST)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: null, 5, 6, 7 is written as the ints 0, 1, 5, 1, 6, 1, 7, and the creator reads
        // them back in that order.
        if (skipCreditET == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(skipCreditET!!)
        }
        if (skipCreditST == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(skipCreditST!!)
        }
        if (skipIntroET == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(skipIntroET!!)
        }
        if (skipIntroST == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(skipIntroST!!)
        }
    }

    companion object { @JvmField val CREATOR = SkipIntroCreator() }
}
