package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;

/** Told when a home bucket's tile is tapped. */
public interface BucketItemClickListener {

    void clickedOnBucket(HomeListingContent content);

    /**
     * A video of a video-playlist bucket was tapped: the bucket, the video, its place among the
     * bucket's tiles and the kind of tile.
     */
    void onVideoPlaylistBucketClick(HomeListingContent bucket, HomeListingContent video, int index, int tileKind);
}
