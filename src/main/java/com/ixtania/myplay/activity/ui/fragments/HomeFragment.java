package com.ixtania.myplay.activity.ui.fragments;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.List;

/**
 * The older home's search: what its results screen ({@code SearchResultFragment}) hands back to
 * the home that shows it.
 */
public final class HomeFragment {

    private HomeFragment() {
    }

    /** The actions a search result asks of the home. */
    public interface SearchActionListener {
        void playVideo(MediaItem item, List<MediaItem> items, boolean fromStart);

        void playMediaItem(MediaItem item);

        void showArtist(MediaItem item);

        void showDetails(MediaItem item, boolean openLyrics);

        void addToQueue(MediaItem item);

        void saveOffline(MediaItem item);

        void showAlbum(MediaItem item, boolean openLyrics);
    }

    /** Names the results screen in the search's log lines. */
    public static final class ResultsFragmentMarker {
        private ResultsFragmentMarker() {
        }
    }
}
