package f2

import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat

/** androidx.core's SoftwareKeyboardControllerCompat under its R8 name: the keyboard of [view]'s window. */
class d0_2(@JvmField val view: View) {
    @JvmField
    val controller = SoftwareKeyboardControllerCompat(view)
}
