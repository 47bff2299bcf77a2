package com.ixtania.music.utils.preference

/** Keys of values kept in the app's shared preferences. */
object PreferenceKeys {
    /** Whether the "first_stream" attribution event is still to be sent (true until it is). */
    @JvmStatic
    fun firstStreamKey(): String = "is_first_stream"
}
