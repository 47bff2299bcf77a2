/*
 * Holds one subheading string per language code, read from JSON by Gson and passed as a
 * Parcelable. Each JSON key fills one private nullable string, and a read-only property returns
 * it. The ten strings go into and out of the parcel in one fixed order with no presence flags.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias
import app.labels.LabelStrings

/**
 * Fields are filled by their JSON keys: "te" goes into gujaratiText and "mr" into malayalamText,
 * while "gu" and "ml" fill gujaratiText2 and malayalamText2.
 */
data class Subheading(
    @field:FieldAlias("hi")
    private val hindiText: String?,
    @field:FieldAlias("pa")
    private val punjabiText: String?,
    @field:FieldAlias("te")
    private val gujaratiText: String?,
    @field:FieldAlias("kn")
    private val kannadaText: String?,
    @field:FieldAlias("mr")
    private val malayalamText: String?,
    @field:FieldAlias("en")
    private val englishText: String?,
    @field:FieldAlias("bn")
    private val bengaliText: String?,
    @field:FieldAlias("ta")
    private val tamilText: String?,
    @field:FieldAlias("gu")
    private val gujaratiText2: String?,
    @field:FieldAlias("ml")
    private val malayalamText2: String?) : Parcelable {
    /**
     * Gives a no-argument constructor with every value null, which Gson can call.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null)

    override fun describeContents() = 0

    override fun toString(): String {
        // The separator before the "en" value comes from LabelStrings.SUBHEADING_LABEL, and null
        // values print as "null".
        return "Subheadding(hi=" + hindiText + ", pa=" + punjabiText + ", te=" + gujaratiText + ", kn=" +
            kannadaText + ", mr=" + malayalamText + LabelStrings.SUBHEADING_LABEL + englishText + ", bn=" +
            bengaliText + ", ta=" + tamilText + ", gu=" + gujaratiText2 + ", ml=" + malayalamText2 + ")"
    }

    /**
     * The write order matches the constructor order, which createFromParcel depends on when it
     * passes the strings by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hindiText)
        parcel.writeString(punjabiText)
        parcel.writeString(gujaratiText)
        parcel.writeString(kannadaText)
        parcel.writeString(malayalamText)
        parcel.writeString(englishText)
        parcel.writeString(bengaliText)
        parcel.writeString(tamilText)
        parcel.writeString(gujaratiText2)
        parcel.writeString(malayalamText2)
    }

    companion object CREATOR : Parcelable.Creator<Subheading> {
        override fun createFromParcel(parcel: Parcel): Subheading {
            return Subheading(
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

        override fun newArray(size: Int): Array<Subheading?> {
            return arrayOfNulls(size)
        }
    }

    val hindi: String?
        get() {
            return hindiText
        }
    /**
     * Returns the value read from the "mr" key.
     */
    val marathi: String?
        get() {
            return malayalamText
        }
    val punjabi: String?
        get() {
            return punjabiText
        }
    /**
     * Returns the value read from the "te" key.
     */
    val telugu: String?
        get() {
            return gujaratiText
        }
    val kannada: String?
        get() {
            return kannadaText
        }
    val english: String?
        get() {
            return englishText
        }
    val bengali: String?
        get() {
            return bengaliText
        }
    val tamil: String?
        get() {
            return tamilText
        }
    val gujarati: String?
        get() {
            return gujaratiText2
        }
    val malayalam: String?
        get() {
            return malayalamText2
        }
}
