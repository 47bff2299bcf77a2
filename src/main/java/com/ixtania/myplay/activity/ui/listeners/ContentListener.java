package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.ui.fragments.ListingFragment;

/**
 * Receives listing loads, content switches with old and new content, raw data, and requests to
 * build a ListingFragment.
 */
public interface ContentListener {

	void onListingLoaded(HomeListingData listingData);

	void onContentChanged(HomeListingContent oldHomeListingContent, HomeListingContent newHomeListingContent, int eventfrom, int selectedListingType);
	
	void onDataReceived(Object data);

	ListingFragment createListingFragment(HomeListingData listingData, String name);

	/** A tile was tapped (a listener that opens nothing ignores it). */
	default void onContentClick(HomeListingContent content) {
	}

	default void onContentClicked(HomeListingContent content) {
		onContentClick(content);
	}

	default void onContentSelected(HomeListingContent content) {
		onContentClick(content);
	}

	/** Content that waited for a listing's next page, topped up from it (a listener that shows nothing ignores it). */
	default void onContentReady(HomeListingContent content) {
	}

	/** A row's "more" was tapped (a listener that opens nothing ignores it). */
	default void onMoreClicked(HomeListingData listingData, String type) {
	}

	default void onItemClick(HomeListingContent content) {
		onContentClick(content);
	}

	default void onVideoClick(HomeListingContent content) {
		onContentClick(content);
	}

	/** A video of a playlist row was tapped: the video opens (its playlist, place and count aside). */
	default void onPlaylistVideoClick(HomeListingContent playlist, HomeListingContent video, int index, int count) {
		onContentClick(video);
	}
}
