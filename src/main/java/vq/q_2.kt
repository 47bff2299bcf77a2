package vq

/** Kotlin's text functions (kotlin.text.StringsKt) under the R8 name the event code calls. */
object q_2 {
    /** contains(other, ignoreCase), as AppLevelEventSetter matches the same "Good" bucket. */
    @JvmStatic
    fun t(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
