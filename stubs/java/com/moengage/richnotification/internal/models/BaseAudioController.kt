// Stands in for the MoEngage rich push module's widget style (not served), under the name
// Widget.kt gives it: the widget's background colour.
package com.moengage.richnotification.internal.models

data class BaseAudioController(val backgroundColor: String?)
