package com.ixtania.myplay.activity.util.dragdrop;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for manual initiation of a drag.
 *
 */
public interface DragStartListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
