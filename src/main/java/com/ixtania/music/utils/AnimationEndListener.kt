/*
 * Listener that, when an animation ends, cancels and resets the held animation and detaches it
 * from the view.
 */
package com.ixtania.music.utils

import android.view.View
import android.view.animation.Animation

class AnimationEndListener(private val animation: Animation?, private val view: View) :
    Animation.AnimationListener {
    override fun onAnimationEnd(p0: Animation) {
        this.animation?.cancel()
        this.animation?.reset()
        this.view.animation = null
    }

    override fun onAnimationStart(p0: Animation) {

    }

    override fun onAnimationRepeat(p0: Animation) {

    }

}
