/*
 * Keeps s_2's bar styling and overrides only a, passing the window's attributes to t_2.c.
 */
package androidx.activity

import android.view.Window

open class u_2 : s_2() {
    override fun a(window: Window) {
        t_2.c(window.attributes)
    }
}
