package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.ArrayList;

/**
 * Callbacks for actions on a media item in a list. onQueueUpdated also passes a play-now flag and
 * an item list. The artist and podcast pages implement it under their own names (onItemClick,
 * requestTracks, addToQueue … and onMediaItemClicked, onPlayNow, onAddToQueue …): a list that
 * reports through the first names reaches whichever of them the page holds.
 */
public interface MediaItemClickListener {
	
	default void onMediaItemPlay(MediaItem mediaItem) {
		requestTracks(mediaItem);
		onPlayNow(mediaItem);
	}
	default void onMediaItemRemoved(MediaItem mediaItem) {
	}
	default void setMediaItemSelected(MediaItem mediaItem, boolean isSelected) {
	}
	default void onMediaItemDownload(MediaItem mediaItem) {
		onDownloadAction(mediaItem);
		onSaveOffline(mediaItem);
	}
	default void onQueueUpdated(MediaItem mediaItem, boolean isPlayNow, ArrayList<MediaItem> list) {
		addToQueue(mediaItem);
		onAddToQueue(mediaItem);
	}
	default void onMediaItemShare(MediaItem mediaItem) {
	}
	default void onMediaItemDetails(MediaItem mediaItem) {
		onItemClick(mediaItem);
		onMediaItemClicked(mediaItem);
	}

	/** A tap on the item's tile: its details open. */
	default void onMediaItemClick(MediaItem mediaItem) {
		onMediaItemDetails(mediaItem);
	}

	// The artist page's names.
	default void onItemClick(MediaItem mediaItem) {
	}
	default void openMediaDetails(MediaItem mediaItem, boolean openLyrics, ArrayList<MediaItem> allMediaItems) {
	}
	default void openVideoOrAlbum(MediaItem mediaItem, boolean video) {
	}
	default void requestTracks(MediaItem mediaItem) {
	}
	default void onDownloadAction(MediaItem mediaItem) {
	}
	default void openSimilarArtist(MediaItem mediaItem) {
	}
	default void addToQueue(MediaItem mediaItem) {
	}

	// The podcast page's names.
	default void onMediaItemClicked(MediaItem mediaItem) {
	}
	default void onPlayNow(MediaItem mediaItem) {
	}
	default void onAddToQueue(MediaItem item) {
	}
	default void onSaveOffline(MediaItem item) {
	}
	default void onShowAlbum(MediaItem item, boolean scrollToLast) {
	}
	default void onShowDetails(MediaItem mediaItem, boolean scrollToLast, ArrayList<MediaItem> canPlayArrayList) {
	}
	default void onShowArtist(MediaItem item) {
	}
}
