/*
 * Overrides only a from x, passing the window's attributes to y_2.d.
 */
package androidx.activity

import android.view.Window

class z_2 : x() {
    override fun a(window: Window) {
        y_2.d(window.attributes)
    }
}
