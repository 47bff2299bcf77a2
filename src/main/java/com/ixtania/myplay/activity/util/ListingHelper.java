/*
 * Reports to CommonAnalytics how far a user has scrolled through a RecyclerView list.
 * attachScrollTracker installs one instance per RecyclerView and keeps it in the view's tag, so a
 * repeat call swaps the old listener out. When scrolling goes idle, onScrollStateChanged reads the
 * last visible index through lastVisibleIndex, and if that index changed, trackScrollEnd sends it
 * as a 1-based position. trackScrollAt and getCenterPosition let callers report a position they
 * choose, such as the middle of a carousel page. The other callbacks only print scroll direction
 * and state to standard output.
 */
package com.ixtania.myplay.activity.util;

import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListingHelper extends RecyclerView.OnScrollListener {
    /**
     * Holds the last index that trackScrollEnd returned. It starts at -1, so the first idle state
     * with any visible item counts as a change.
     */
    private int lastPosition = -1;
    /**
     * Captured at construction. If the RecyclerView later gets another layout manager,
     * attachScrollTracker has to be called again.
     */
    private RecyclerView.LayoutManager layoutManager;
    private String screenName;

    public ListingHelper(Context context, RecyclerView.LayoutManager layoutManager, String screenName) {
        this.layoutManager = layoutManager;
        this.screenName = screenName;
    }

    /**
     * For a grid the result is a row index, not an item position. Any other non-null manager must
     * be a LinearLayoutManager or the cast throws. A null manager gives 0.
     */
    public static int lastVisibleIndex(RecyclerView.LayoutManager layoutManager){
        int currentfirstVisible = 0;
        if (layoutManager != null) {
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                int rowSize = gridLayoutManager.getSpanCount();
                if (rowSize == 0) {
                    rowSize = 1;
                }
                // Example: span count 3 and last visible position 7 give row 7 / 3 = 2. A span
                // count of 0 is treated as 1 so the division cannot fail.
                currentfirstVisible = gridLayoutManager.findLastVisibleItemPosition() / rowSize;


            } else {
                currentfirstVisible =
                        ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
            }
        }

        return currentfirstVisible;
    }
    public static int trackScrollEnd(RecyclerView.LayoutManager layoutManager, String screenName, String subscreenName) {

        if (layoutManager == null) {
            return -1;
        }
        if (TextUtils.isEmpty(screenName))
            return -1;
        final int index = lastVisibleIndex(layoutManager);
        // An index of 0 (nothing scrolled past the first item or row) or -1 is returned without
        // sending an event.
        if (index <= 0)
            return index;

        System.out.println("::::RvScroll The RecyclerView is not scrolling:" + (screenName) + " :: " + index);

        // Continuing the grid example, row 2 is reported as display position 3.
        CommonAnalytics.trackBucketSwiped(subscreenName, screenName, index + 1/*Display Position in list items*/);
        return index;

    }

    /** The item in the middle of the visible ones (a carousel shows one page, so that page). */
    public static int getCenterPosition(LinearLayoutManager layoutManager) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Example: first 4 and last 6 give 5. With no visible item, first is -1 and 0 is returned.
        return first < 0 ? 0 : (first + last) / 2;
    }

    public static int trackScrollAt(RecyclerView.LayoutManager layoutManager, String screenName, String subscreenName, int pos) {

        if (layoutManager == null) {
            return -1;
        }
        if (TextUtils.isEmpty(screenName))
            return -1;

        // Unlike trackScrollEnd, position 0 is reported here, as display position 1.
        if (pos < 0)
            return pos;

        System.out.println("::::RvScroll The RecyclerView is not scrolling:" + (screenName) + " :: " + pos);

        CommonAnalytics.trackBucketSwiped(subscreenName, screenName, pos + 1/*Display Position in list items*/);
        return pos;

    }

    public static void attachScrollTracker(Context context, RecyclerView rv, String screenName) {
        try {
            // The view's tag holds the previous tracker, so repeated calls replace listeners
            // rather than stack them. Any other object stored in the tag is overwritten.
            Object tracker = rv.getTag();
            if (tracker != null && tracker instanceof ListingHelper) {
                ListingHelper listingHelper = (ListingHelper) tracker;
                rv.removeOnScrollListener(listingHelper);
                AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Remove Listner :: " + listingHelper.getScreenName());
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        ListingHelper itemDecoration = new ListingHelper(context, rv.getLayoutManager(), screenName);
        AppLogger.logInfo("HomeContentListingAdapter", "HomeContentListingAdapter: Add Listner :: " + itemDecoration.getScreenName());
        rv.setTag(itemDecoration);
        rv.addOnScrollListener(itemDecoration);
    }

    public String getScreenName() {
        return screenName;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // The index is compared before calling trackScrollEnd, so coming to rest again at
                // the same place sends no duplicate event. lastPosition takes the return value,
                // which is -1 when screenName is empty, so such a tracker never records progress.
                final int index = lastVisibleIndex(layoutManager);
                if (lastPosition != index) {
                    // The current SourceManager.getLastSource() value is sent as the sub-screen
                    // name.
                    this.lastPosition = trackScrollEnd(layoutManager, screenName, SourceManager.getLastSource());
                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                System.out.println("::::RvScroll Scrolling now:" + (screenName));
                break;

            case RecyclerView.SCROLL_STATE_SETTLING:
                System.out.println("::::RvScroll Scroll Settling:" + (screenName));
                break;

        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Only prints the direction of each scroll step; nothing here changes state or sends
        // analytics.
        if (dx > 0) {
            // Scrolled Right
            System.out.println("::::RvScroll Scrolled Right:" + (screenName));
        } else if (dx < 0) {
            // Scrolled Left
            System.out.println("::::RvScroll Scrolled Left:" + (screenName));
        } else {
            System.out.println("::::RvScroll No Horizontal Scrolled:" + (screenName));
        }

        if (dy > 0) {
            // Scrolled Downwards
            System.out.println("::::RvScroll Scrolled Downwards:" + (screenName));
        } else if (dy < 0) {
            // Scrolled Upwards
            System.out.println("::::RvScroll Scrolled Upwards:" + (screenName));
        } else {

            System.out.println("::::RvScroll No Vertical Scrolled:" + (screenName));
        }

    }
}
