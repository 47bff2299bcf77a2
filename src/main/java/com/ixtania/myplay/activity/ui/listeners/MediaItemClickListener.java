package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.ArrayList;

/**
 * Callbacks for actions on a media item in a list. onQueueUpdated also passes a play-now flag and
 * an item list.
 */
public interface MediaItemClickListener {
	
	void onMediaItemPlay(MediaItem mediaItem);
	void onMediaItemRemoved(MediaItem mediaItem);
	void setMediaItemSelected(MediaItem mediaItem, boolean isSelected);
	void onMediaItemDownload(MediaItem mediaItem);
	void onQueueUpdated(MediaItem mediaItem, boolean isPlayNow, ArrayList<MediaItem> list);
	void onMediaItemShare(MediaItem mediaItem);
	void onMediaItemDetails(MediaItem mediaItem);
	

	/** A tap on the item's tile: its details open. */
	default void onMediaItemClick(MediaItem mediaItem) {
		onMediaItemDetails(mediaItem);
	}
}
