package com.ixtania.music.utils.customview.stories

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the story users: it moves to the next user by a fake drag that an animator drives
 * (auto scroll), and stops that drag when the animation ends.
 */
class FixedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    var isAutoScrolling = false
        private set

    fun startAutoScroll(): Boolean {
        isAutoScrolling = beginFakeDrag()
        return isAutoScrolling
    }

    fun stopAutoScroll() {
        isAutoScrolling = false
        if (isFakeDragging) endFakeDrag()
    }
}
