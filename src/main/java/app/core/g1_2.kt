package app.core

import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * androidx.core's WindowInsetsControllerCompat impls under their R8 names (b_2 before API 26,
 * c_2 from 26, d_2 from 30): c asks for light status bar icons, b for light navigation bar icons.
 * Each holds the served controller of the window's decor view.
 */
class g1_2 {
    abstract class e_2(window: Window) {
        private val controller = WindowInsetsControllerCompat(window, window.decorView)

        fun c(light: Boolean) {
            controller.isAppearanceLightStatusBars = light
        }

        fun b(light: Boolean) {
            controller.isAppearanceLightNavigationBars = light
        }
    }

    class b_2(window: Window, @Suppress("UNUSED_PARAMETER") keyboard: SoftwareKeyboardControllerCompat) : e_2(window)
    class c_2(window: Window, @Suppress("UNUSED_PARAMETER") keyboard: SoftwareKeyboardControllerCompat) : e_2(window)
    class d_2(window: Window, @Suppress("UNUSED_PARAMETER") keyboard: SoftwareKeyboardControllerCompat) : e_2(window)
}
