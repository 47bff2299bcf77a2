/*
 * Resets story playback when a progress animation stops. Whether the animator ends or is
 * cancelled, the listener detaches the animator's update listeners, halts the view pager's
 * auto-scroll if it is running, and sets the activity's progress to 0. Start and repeat do nothing
 */
package com.ixtania.music.ui.main.view.activity

import android.animation.Animator
import android.animation.ValueAnimator
import com.ixtania.music.utils.customview.stories.FixedViewPager
import com.ixtania.myplay.activity.R

class StoryAnimatorListener(val animator: ValueAnimator,val activity: StoryDisplayActivity): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        animator.removeAllUpdateListeners()
        // Each check and each stop looks the view up again, and both expect R.id.viewPager to be a
        // FixedViewPager in the activity's layout
        if (activity.findViewById<FixedViewPager>(R.id.viewPager).isAutoScrolling) {
            activity.findViewById<FixedViewPager>(R.id.viewPager).stopAutoScroll()
        }
        activity.progress = 0
    }

    override fun onAnimationCancel(animation: Animator) {
        animator.removeAllUpdateListeners()
        if (activity.findViewById<FixedViewPager>(R.id.viewPager).isAutoScrolling) {
            activity.findViewById<FixedViewPager>(R.id.viewPager).stopAutoScroll()
        }
        activity.progress = 0
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
