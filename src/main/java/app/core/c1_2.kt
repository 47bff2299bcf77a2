package app.core

import android.view.Window
import androidx.core.view.WindowCompat

/** androidx.core's WindowCompat under its R8 name: a sets whether the window's decor fits the system bars. */
object c1_2 {
    @JvmStatic
    fun a(window: Window, decorFitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}
