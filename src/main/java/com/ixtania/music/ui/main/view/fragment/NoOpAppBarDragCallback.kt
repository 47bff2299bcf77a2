/*
 * Subclasses the app bar behaviour's a_2 type with an a override that does nothing.
 */
package com.ixtania.music.ui.main.view.fragment

import com.google.android.material.appbar.AppBarLayout

class NoOpAppBarDragCallback : AppBarLayout.Behavior.a_2() {
    override fun a(appBarLayout: AppBarLayout) {
        // Nothing to do.
    }
}
