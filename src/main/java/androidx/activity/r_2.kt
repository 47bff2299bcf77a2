/*
 * Applies edge-to-edge styling to a window, letting content be laid out under the system bars. The
 * status bar color comes from field b of its style when statusBarIsDark is true and field a
 * otherwise, and the navigation bar gets navigationBarStyle.b. The inverted status flag then goes
 * to a g1_2 object chosen by API level.
 */
package androidx.activity

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowCompat
import app.core.g1_2

class r_2 : a0_2() {
    override fun b(
        statusBarStyle: p0_2,
        navigationBarStyle: p0_2,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = if (statusBarIsDark) statusBarStyle.b else statusBarStyle.a
        window.navigationBarColor = navigationBarStyle.b
        val controller = SoftwareKeyboardControllerCompat(view)
        val sdk = Build.VERSION.SDK_INT
        // Picks the insets controller implementation for the running API level.
        (if (sdk >= 30) g1_2.d_2(window, controller) else if (sdk >= 26) g1_2.c_2(window, controller) else g1_2.b_2(window, controller))
            .c(!statusBarIsDark)
    }
}
