// Stands in for the MoEngage rich push module's expanded template (not served), under the name
// Template.kt gives it: the expanded view's type, background colour and cards.
package com.moengage.richnotification.internal.models

data class PlaybackMode(
    val type: String?,
    val colorInfo: ColorInfo?,
    val cards: List<Card>
)
