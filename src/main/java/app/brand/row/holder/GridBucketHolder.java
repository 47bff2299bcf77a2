/*
 * Two-column vertical grid variant of a bucket row. It supplies a GridLayoutManager and a spacing
 * decoration on the right side of each cell, and keeps the banner hidden at its laid-out height.
 * After the base setup it adds a touch interceptor so the grid can keep taps away from the parent
 * while drags still reach it.
 */
package app.brand.row.holder;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;

/**
 * ViewHolder class for a two column grid bucket.
 */
public class GridBucketHolder extends BucketViewHolder {
    /**
     * Instantiates a new Bucket viewholder
     *
     * @param itemView the item view
     */
    public GridBucketHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setupRecyclerView(View rootView, ItemBinder cellEvents, ItemClickListener rowEvents) {
        super.setupRecyclerView(rootView, cellEvents, rowEvents);
        // This reads back the manager that the base setup stored from createLayoutManager.
        LinearLayoutManager lm = getRecyclerView().getLinearLayoutManager();
        // The check passes for this class because createLayoutManager returns a GridLayoutManager.
        if (lm instanceof GridLayoutManager) {
            String name = "::" + getRecyclerView().getLinearLayoutManager();
            getRecyclerView().addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // Down and up events stop the parent from intercepting, so a tap stays inside
                    // the grid. Any other action, such as a move, lets the parent intercept again
                    // and scroll.
                    boolean b = e.getAction() == MotionEvent.ACTION_DOWN
                            || e.getAction() == MotionEvent.ACTION_UP;
                    if (b) {
                        String tag = "onInterceptTouchEvent: " + e.getAction();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        rv.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false never takes events from the grid's own handling; this
                    // listener only adjusts the parent.
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                }
            });
        }
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new GridLayoutManager(itemView.getContext(), 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // xdpi divided by 160 is used as the density factor. For example, xdpi 320 gives 2.0, so
        // the spacing is round(16.0) = 16 px.
        float dpi = Resources.getSystem().getDisplayMetrics().xdpi / 160f;
        int spacing = Math.round(8 * dpi);
        return new GridSpacingDecoration(spacing);
    }

    @Override
    public boolean useAspectRatio() {
        return false;
    }


    @Override
    public boolean showSeeMore() {
        return false;
    }

    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right offset is set; the other sides keep the zero offsets RecyclerView
            // passes in.
            outRect.right = spacing;
        }
    }

}
