/*
 * Holds one title string per language code, read from JSON by Gson and passed between Android
 * components as a Parcelable. Each JSON key fills one private nullable string, and a read-only
 * property returns it. writeToParcel and createFromParcel move all ten strings in one fixed order,
 * so adding or moving a field means changing both together.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias
import app.text.ColumnNames

/**
 * Any field may be null, either because the JSON key was absent or because the parcel held a null
 * string. As a data class, its equality and hash cover all ten values.
 */
data class LocalizedTitles(
    @field:FieldAlias("hi")
    private val bengaliText: String?,
    @field:FieldAlias("pa")
    private val punjabiText: String?,
    @field:FieldAlias("te")
    private val teluguText: String?,
    @field:FieldAlias("kn")
    private val kannadaText: String?,
    @field:FieldAlias("mr")
    private val marathiText: String?,
    @field:FieldAlias("en")
    private val englishText: String?,
    @field:FieldAlias("bn")
    private val bengaliText2: String?,
    @field:FieldAlias("ta")
    private val tamilText: String?,
    @field:FieldAlias("gu")
    private val gujaratiText: String?,
    @field:FieldAlias("ml")
    private val malayalamText: String?) : Parcelable {
    /**
     * Gives a no-argument constructor with all ten values null, which Gson can call when it builds
     * the object.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null)

    override fun describeContents() = 0

    override fun toString(): String {
        // Each value follows its language code, the first one after the ColumnNames.TITLES_PREFIX
        // text, and null values print as "null".
        return ColumnNames.TITLES_PREFIX + bengaliText + ", pa=" + punjabiText + ", te=" + teluguText +
            ", kn=" + kannadaText + ", mr=" + marathiText + ", en=" + englishText + ", bn=" + bengaliText2 +
            ", ta=" + tamilText + ", gu=" + gujaratiText + ", ml=" + malayalamText + ")"
    }

    /**
     * No presence flags are needed because writeString records a null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bengaliText)
        parcel.writeString(punjabiText)
        parcel.writeString(teluguText)
        parcel.writeString(kannadaText)
        parcel.writeString(marathiText)
        parcel.writeString(englishText)
        parcel.writeString(bengaliText2)
        parcel.writeString(tamilText)
        parcel.writeString(gujaratiText)
        parcel.writeString(malayalamText)
    }

    companion object CREATOR : Parcelable.Creator<LocalizedTitles> {
        override fun createFromParcel(parcel: Parcel): LocalizedTitles {
            // Reads the strings back in write order and passes them by position, so the first
            // string read becomes the "hi" field and the last becomes the "ml" field.
            return LocalizedTitles(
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
        }

        override fun newArray(size: Int): Array<LocalizedTitles?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the value read from the "hi" key.
     */
    val hindi: String?
        get() {
            return bengaliText
        }
    val punjabi: String?
        get() {
            return punjabiText
        }
    val telugu: String?
        get() {
            return teluguText
        }
    val kannada: String?
        get() {
            return kannadaText
        }
    val marathi: String?
        get() {
            return marathiText
        }
    val english: String?
        get() {
            return englishText
        }
    /**
     * Returns the value read from the "bn" key.
     */
    val bengali: String?
        get() {
            return bengaliText2
        }
    val tamil: String?
        get() {
            return tamilText
        }
    val gujarati: String?
        get() {
            return gujaratiText
        }
    val malayalam: String?
        get() {
            return malayalamText
        }
}
