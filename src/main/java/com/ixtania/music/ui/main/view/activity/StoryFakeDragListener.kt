/*
 * Turns each animator frame into a fake-drag step on the story ViewPager. Each frame drags by the
 * change in the animator's Int value since the previous frame, which is kept in the activity's
 * lastFakeDragValue. For example, values 0, 40, 100 drag by 40 and then 60, or by -40 and -60 when
 * isReverse is set. The first step depends on what lastFakeDragValue held before the animation
 * started.
 */
package com.ixtania.music.ui.main.view.activity

import android.animation.ValueAnimator
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.stories.FixedViewPager
import com.ixtania.myplay.activity.R

class StoryFakeDragListener(private val activity: StoryDisplayActivity, private val isReverse: Boolean) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val viewPager = activity.findCachedViewById(R.id.viewPager) as FixedViewPager?
        if (viewPager?.isFakeDragging!!) {
            val todoCurrentValue = valueAnimator.animatedValue as Int
            var todoDragOffset = (todoCurrentValue - activity.lastFakeDragValue).toFloat()
            if (isReverse) {
                todoDragOffset *= -1
            }
            activity.lastFakeDragValue = todoCurrentValue
            CommonUtils.logDebugMessage("Story", "StoryDisplayActivity-fakeDrag-dragOffset-$todoDragOffset")
            (activity.findCachedViewById(R.id.viewPager) as FixedViewPager?)?.fakeDragBy(todoDragOffset)
        }
    }
}
