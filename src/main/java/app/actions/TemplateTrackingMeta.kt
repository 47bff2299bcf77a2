/*
 * Carries a template name and two integer ids, and makes them Parcelable by writing and reading
 * the same three fields in the same order.
 */
package app.actions

import android.os.Parcel
import android.os.Parcelable

class TemplateTrackingMeta(
    val templateName: String,
    val cardId: Int,
    val widgetId: Int
) : Parcelable {
    override fun toString(): String {
        return "TemplateTrackingMeta(templateName='$templateName', cardId=$cardId, widgetId=$widgetId)"
    }

    // Carried in a notification's intents and payload bundle.
    override fun describeContents(): Int = 0

    /**
     * The write order of string, int, int must match the reads in createFromParcel, or the fields
     * come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateName)
        dest.writeInt(cardId)
        dest.writeInt(widgetId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateTrackingMeta> {
            override fun createFromParcel(source: Parcel) =
                TemplateTrackingMeta(source.readString()!!, source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<TemplateTrackingMeta>(size)
        }
    }
}
