/*
 * Keeps a LinearLayout disabled while an animator runs and re-enables it when the animation ends.
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation re-enables the layout
 * too.
 */
package ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.LinearLayout

class LayoutEnableListener(private val target: LinearLayout) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        target.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        target.isEnabled = true
    }
}
