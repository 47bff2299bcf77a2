/*
 * Passes every touch the RecyclerView sees to a GestureDetector but never intercepts one, so the
 * detector's callbacks run alongside normal scrolling and child clicks; the other two callbacks
 * only log.
 */
package app.ui.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.utils.CommonUtils

class GestureTouchListener(private val detector: GestureDetector) : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        CommonUtils.logDebugMessage("original", "Original-47-onTouchEvent-1")

    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // Returning false leaves the event with the children, so onTouchEvent above never receives
        // a gesture.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        CommonUtils.logDebugMessage(
            "original",
            "Original-47-onRequestDisallowInterceptTouchEvent-1"
        )
    }

}
