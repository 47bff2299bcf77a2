/*
 * Applies edge-to-edge styling to both system bars after turning off decor fitting: each bar takes
 * field b of its style when its dark flag is true and field a otherwise. One g1_2 object, chosen
 * for API 30+, 26+ or older, then receives both flags inverted, the status flag through c and the
 * navigation flag through b.
 */
package androidx.activity

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowCompat
import app.core.g1_2

open class s_2 : a0_2() {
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
        window.navigationBarColor = if (navigationBarIsDark) navigationBarStyle.b else navigationBarStyle.a
        val controller = SoftwareKeyboardControllerCompat(view)
        val sdk = Build.VERSION.SDK_INT
        // Picks the insets controller implementation for the running API level.
        val insetsController: g1_2.e_2
        if (sdk >= 30) {
            insetsController = g1_2.d_2(window, controller)
        } else if (sdk >= 26) {
            insetsController = g1_2.c_2(window, controller)
        } else {
            insetsController = g1_2.b_2(window, controller)
        }
        insetsController.c(!statusBarIsDark)
        insetsController.b(!navigationBarIsDark)
    }
}
