package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows can be dragged to reorder: touching a row's handle (AdapterTouchListener type 0)
 * asks [dragListener] to start dragging that row.
 */
abstract class SelectableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dragListener: OnStartDragListener? = null
}

/** Starts a drag of the given row (the page's ItemTouchHelper.startDrag). */
fun interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
