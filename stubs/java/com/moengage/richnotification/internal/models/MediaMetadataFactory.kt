// Stands in for the MoEngage rich push module's default text (not served), under the name
// Template.kt gives it: the title, message and summary a template shows.
package com.moengage.richnotification.internal.models

data class MediaMetadataFactory(
    val title: String,
    val message: String,
    val summary: String
)
