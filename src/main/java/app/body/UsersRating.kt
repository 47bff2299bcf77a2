/*
 * Carries three optional rating strings, mapped from JSON through Gson aliases and passed through
 * Android Parcels as three strings in the order maxrating, avgrating, user_rating. Parcel's string
 * calls keep null values, so no presence flag is needed.
 */
package app.body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

class UsersRating(
    @field:FieldAlias("maxrating")
    val maxrating: String?,
    @field:FieldAlias("avgrating")
    val avgrating: String?,
    @field:FieldAlias("user_rating")
    val user_rating: String?
) : Parcelable {
    class UsersRatingCreator : Parcelable.Creator<UsersRating> {
        override fun createFromParcel(parcel: Parcel) =
            UsersRating(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        override fun newArray(size: Int) = arrayOfNulls<UsersRating>(size)
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 to the 31-based mix, matching the null-safe comparisons in
        // equals.
        var result = maxrating?.hashCode() ?: 0
        result = 31 * result + (avgrating?.hashCode() ?: 0)
        return 31 * result + (user_rating?.hashCode() ?: 0)
    }

    /**
     * The no-argument form gives empty strings for the first two values and null for user_rating,
     * so it does not equal an instance built with three nulls.
     */
    constructor() : this("", "", null)

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is UsersRating) false else if (maxrating != other.maxrating) false else if (avgrating != other.avgrating) false else user_rating == other.user_rating
    }

    override fun toString() = "UsersRating(maxrating=$maxrating, avgrating=$avgrating, userRating=$user_rating)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(maxrating)
        dest.writeString(avgrating)
        dest.writeString(user_rating)
    }

    companion object { @JvmField val CREATOR = UsersRatingCreator() }
}
