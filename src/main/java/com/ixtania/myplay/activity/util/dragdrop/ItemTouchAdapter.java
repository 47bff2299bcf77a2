package com.ixtania.myplay.activity.util.dragdrop;

/**
 * Interface to notify a list adapter of relevant callbacks from {@link
 * androidx.recyclerview.widget.ItemTouchHelper.Callback}.
 *
 */
public interface ItemTouchAdapter {

    /**
     * Called when an item has been dragged far enough to trigger a move.
     * This is called every time an item is shifted, and not at the end of a "drop" event.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dropped.
     * This is called once when an item exchange has ended
     * @param fromPosition first index
     * @param toPosition last index
     */
    void onItemMoveFinished(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position The position of the item dismissed.
     */
    void onItemDismissed(int position);

}
