/*
 * Fades a view in when run: starts it shifted by translationY, transparent and visible, then
 * animates to no offset and full opacity over duration ms, decelerating.
 */
package app.shorts

import android.view.View
import android.view.animation.DecelerateInterpolator

class ViewFadeInRunnable(private val view: View,
                         private val translationY: Float,
                         private val duration: Long) : Runnable {
    override fun run() {
        view.translationY = translationY
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).alpha(1f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator()).start()
    }
}
