package androidx.activity

import android.view.View
import android.view.Window

/**
 * activity's edge-to-edge impl under its R8 name: b colours and styles the status and navigation
 * bars; a adjusts the window's cutout mode, which the base leaves as it is.
 */
abstract class a0_2 {
    abstract fun b(
        statusBarStyle: p0_2,
        navigationBarStyle: p0_2,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    )

    open fun a(window: Window) {}
}
