/*
 * Callbacks for each option of a media item's menu: details, album, video, play now, remove, play
 * next, add to queue, share and save offline. Each passes the item and the listing id its caller
 * supplies.
 */
package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

public interface MediaItemListener {

	void onMediaItemOptionShowDetailsSelected(MediaItem mediaItem,int listingId);
	void onMediaItemOptionViewAlubmSelected(MediaItem mediaItem,int listingId);
	void onMediaItemOptionShowVideoSelected(MediaItem mediaItem,int listingId);
	void onMediaItemOptionPlayNowSelected(MediaItem mediaItem,int listingId);
	void onMediaItemOptionRemoveSelected(MediaItem mediaItem,int listingId);
	void onMediaItemOptionPlayNextSelected(MediaItem mediaItem,int listingId);
	void onMediaItemOptionAddToQueueSelected(MediaItem mediaItem,int listingId);
	void onMediaItemOptionShareSelected(MediaItem mediaItem,int listingId);
	void onMediaItemOptionSaveOfflineSelected(MediaItem mediaItem,int listingId);
	
}
