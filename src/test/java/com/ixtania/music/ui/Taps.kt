package com.ixtania.music.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A finger's tap on the screen where [view] is drawn: a down and an up at its centre, sent to its
 * window's root, so the tap reaches whatever a user's would (the view itself, or the clickable
 * container that holds it), first scrolled into sight as a user would. The view must have a size
 * on the screen.
 */
fun tap(view: View) {
    layOut(view)
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    layOut(view)
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    assertTrue("nothing to tap: ${view.javaClass.simpleName} has no size", view.width > 0 && view.height > 0)
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lays out [view]'s window as a frame would before a finger reaches it. */
private fun layOut(view: View) {
    val root = view.rootView
    root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
    root.layout(root.left, root.top, root.right, root.bottom)
}

/** Taps the text view under [parent] that shows [label], as the window is laid out now. */
fun tapLabel(parent: View, label: String) {
    layOut(parent)
    fun find(v: View): TextView? = when {
        v is TextView && v.text.toString() == label && v.isShown -> v
        v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    tap(find(parent) ?: throw AssertionError("no \"$label\" shown"))
}
