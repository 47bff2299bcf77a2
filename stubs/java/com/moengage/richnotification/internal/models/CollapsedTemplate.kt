// Stands in for the MoEngage rich push module's template parts (not served): the collapsed view
// (its type, e.g. "imageBanner" or "imageBannerText", background colour and cards) and its colours.
package com.moengage.richnotification.internal.models

data class CollapsedTemplate(
    val type: String?,
    val colorInfo: ColorInfo?,
    val cards: List<Card>
)

data class ColorInfo(val backgroundColor: String?)
