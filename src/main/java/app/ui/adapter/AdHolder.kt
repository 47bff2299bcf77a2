package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The other reorderable list AdapterTouchListener serves (any type but 0): touching a row's handle
 * asks [dragListener] to start dragging that row.
 */
abstract class AdHolder : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dragListener: OnStartDragListener? = null
}
