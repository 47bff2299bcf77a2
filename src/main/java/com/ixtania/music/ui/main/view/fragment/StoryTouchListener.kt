package com.ixtania.music.ui.main.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View

/**
 * The story page's tap areas (CallbackDispatcher kind 0 sets it on reverse and skip): a press holds
 * the story's bar where it is, and a short tap, once released, is the area's click (back or on).
 */
class StoryTouchListener(private val fragment: StoryDisplayFragment, private val activity: Activity) :
    View.OnTouchListener {
    private var pressedAt = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> pressedAt = event.eventTime
            MotionEvent.ACTION_UP -> if (!activity.isFinishing && fragment.isAdded &&
                event.eventTime - pressedAt < LONG_PRESS_MS) v.performClick()
        }
        return true
    }

    companion object {
        private const val LONG_PRESS_MS = 500L
    }
}
