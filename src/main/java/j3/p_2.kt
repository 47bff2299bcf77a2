package j3

import androidx.media3.common.util.Log

/** media3's logger (`androidx.media3.common.util.Log`) under its R8 name: [h] is its warning. */
object p_2 {
    @JvmStatic
    fun h(tag: String, message: String) = Log.w(tag, message)

    @JvmStatic
    fun i(tag: String, message: String, throwable: Throwable?) = Log.w(tag, message, throwable)
}
