package com.ixtania.myplay.activity.util.dragdrop;

/**
 * Interface to notify an item ViewHolder of relevant callbacks from {@link
 * androidx.recyclerview.widget.ItemTouchHelper.Callback}.
 *
 */
public interface ItemTouchViewHolder {

    /**
     * Called when the {@link androidx.recyclerview.widget.ItemTouchHelper} has determined that the item
     * has been selected.
     */
    void onItemSelected();

    /**
     * Called when the {@link androidx.recyclerview.widget.ItemTouchHelper} has determined that the item
     * state should be cleared.
     */
    void onItemClear();

}
