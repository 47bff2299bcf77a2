package com.ixtania.myplay.activity.ui.homelisting;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

/**
 * Takes two items but stores neither; instances carry no state.
 */
public class MediaItemPair {

    public MediaItemPair(MediaItem top, MediaItem bottom) {
    }

}
