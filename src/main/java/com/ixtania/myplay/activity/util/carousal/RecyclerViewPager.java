package com.ixtania.myplay.activity.util.carousal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that moves a page at a time (a flick settles on the nearest item, centred) and tells its
 * listeners when the page changed. Smooth scrolls run at a speed the carousel can set.
 */
public class RecyclerViewPager extends RecyclerView {

    /** Told when the list settled on another page. */
    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> pageListeners = new ArrayList<>();
    private int currentPosition = NO_POSITION;
    private float millisecondsPerInch = 25f;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyPage();
                }
            }
        });
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        pageListeners.add(listener);
    }

    /** The page the list last settled on (NO_POSITION before the first). */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** How long a smooth scroll takes per inch (smaller is faster). */
    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        manager.startSmoothScroll(scroller);
    }

    private void notifyPage() {
        LayoutManager manager = getLayoutManager();
        View page = manager != null ? snapHelper.findSnapView(manager) : null;
        int position = page != null ? getChildAdapterPosition(page) : NO_POSITION;
        if (position != NO_POSITION && position != currentPosition) {
            int old = currentPosition;
            currentPosition = position;
            for (OnPageChangedListener listener : new ArrayList<>(pageListeners)) {
                listener.onPageChanged(old, position);
            }
        }
    }
}
