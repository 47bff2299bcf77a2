package com.ixtania.music.utils.customview.stories

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The pager of the story users: a ViewPager2 (held, as it can't be extended) whose pages come from
 * StoryDisplayAdapter; it moves to the next user by a fake drag that an animator drives (auto
 * scroll), and stops that drag when the animation ends.
 */
class FixedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val pager = ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    var adapter: RecyclerView.Adapter<*>?
        get() = pager.adapter
        set(value) { pager.adapter = value }

    var currentItem: Int
        get() = pager.currentItem
        set(value) = pager.setCurrentItem(value, false)

    val isFakeDragging: Boolean get() = pager.isFakeDragging

    fun fakeDragBy(offset: Float) = pager.fakeDragBy(offset)

    var isAutoScrolling = false
        private set

    fun startAutoScroll(): Boolean {
        isAutoScrolling = pager.beginFakeDrag()
        return isAutoScrolling
    }

    fun stopAutoScroll() {
        isAutoScrolling = false
        if (pager.isFakeDragging) pager.endFakeDrag()
    }
}
