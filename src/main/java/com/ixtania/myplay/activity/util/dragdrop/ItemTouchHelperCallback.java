package com.ixtania.myplay.activity.util.dragdrop;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter;

/**
 * An implementation of {@link ItemTouchHelper.Callback} that responses
 * to a user's interactions with list elements.
 * <p/>
 * This callback notifies an adapter when a list item is moved or dismissed,
 * and allows the item view itself to modify its visual state in response.
 * Callbacks are sent to the {@link ItemTouchAdapter}, and to a ViewHolder
 * only if it implements {@link ItemTouchViewHolder}.
 *
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * The {@link ItemTouchAdapter} that will handle the majority of
     * the user interaction with the list.
     */
    private final ItemTouchAdapter adapter;
    /**
     * Toggled through C(); isLongPressDragEnabled() reports it so long-press dragging can be switched off at runtime.
     */
    private boolean dragEnabled = true;

    private boolean dragging = false;
    /**
     * Positions of one whole drag gesture: the first source position and the last target position,
     * reported once on drop.
     */
    private int fromPosition = RecyclerView.NO_POSITION;
    private int toPosition = RecyclerView.NO_POSITION;


    public ItemTouchHelperCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // These holders can be neither dragged nor swiped
        if (viewHolder instanceof HomeListingAdapter.NonMovableViewHolder) {
            // A zero flag set means neither drag nor swipe is allowed for these holders.
            return 0;
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grids allow dragging in all four directions but no swipe-to-dismiss; lists drag
            // vertically and swipe sideways.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START| ItemTouchHelper.END );
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        String message = "onMove: " + source.getAdapterPosition();
        String message1 = "onMove: " + source.getAdapterPosition();
        // Moves are refused across view types, so items only reorder among their own kind.
        if (source.getItemViewType() != target.getItemViewType()) {

            return false;
        }
        if (dragging) {
            // Only the first move of a drag fixes the start; later moves only advance the end.
            if (fromPosition == RecyclerView.NO_POSITION) {
                fromPosition = source.getAdapterPosition();
            }
            toPosition = target.getAdapterPosition();
        }

        // The adapter is told about every single step, while onItemMoveFinished gets the overall
        // span once.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        System.out.println("onSelectedChanged ::::::::::::: " + actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Reset at drag start so a previous gesture's positions never leak into this one.
            fromPosition = RecyclerView.NO_POSITION;
            toPosition = RecyclerView.NO_POSITION;
            dragging = true;
        }// Drag finished.
        else if (dragging && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.onItemMoveFinished(fromPosition, toPosition);
            dragging = false;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha that the swipe fade in onChildDraw() may have lowered, since views are
        // recycled.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismissed(viewHolder.getAdapterPosition());
    }

    public void C(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }
    }

}
