/*
 * Tells the QueueAdapter's listener to start dragging this row's holder when a touch goes down,
 * and consumes every touch event by returning true.
 */
package app.ui.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DragTouchListener(private val owner: QueueAdapter, private val viewHolder: RecyclerView.ViewHolder) : View.OnTouchListener {

  override fun onTouch(view: View, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      owner.listener?.onDragStart(viewHolder)
    }
    return true
  }
}
