package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;

/** Told when a home bucket's tile is tapped. */
public interface BucketItemClickListener {

    void clickedOnBucket(HomeListingContent content);

    /**
     * A video of a video-playlist bucket was tapped: the bucket, the video, its place among the
     * bucket's tiles and the kind of tile.
     */
    void onVideoPlaylistBucketClick(HomeListingContent bucket, HomeListingContent video, int index, int tileKind);

    /** A video bucket's "more" was tapped, with the kind of listing (a listener that opens nothing ignores it). */
    default void onVideoBucketMoreClick(HomeListingData bucket, String type) {
    }
}
