package app.internal

import android.content.Context
import com.facebook.internal.AttributionIdentifiers

/** The Facebook SDK's attribution ids (com.facebook.internal.AttributionIdentifiers) under the name the install publish reads. */
object AttributionIds {
    @JvmStatic
    fun fromContext(context: Context): AttributionIdentifiers? = AttributionIdentifiers.getAttributionIdentifiers(context)
}
