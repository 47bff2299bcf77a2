package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;

/**
 * Play, menu and item taps, each with the item and its position.
 */
public interface ContinueListeningListener {
    void onItemPlayClicked(ContentTag contentItem,int position);
    void onItemMenuClicked(ContentTag contentItem,int position);
    void onItemClicked(ContentTag contentItem,int position);

    /** A user playlist of the recently played row was tapped: the same as onItemClicked. */
    default void onPlaylistSelected(ContentTag contentItem, int position) {
        onItemClicked(contentItem, position);
    }


}
