package com.ixtania.myplay.activity.ui.homelisting;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

/**
 * Takes two items but stores neither; instances carry no state.
 */
public class MediaItemPair {

    private final MediaItem top;
    private final MediaItem bottom;

    public MediaItemPair(MediaItem top, MediaItem bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public MediaItem getTop() {
        return top;
    }

    /** The second item of the row, or null when the row has one. */
    public MediaItem getBottom() {
        return bottom;
    }

}
