/*
 * Holds two fixed arrays of analytics event names, both filled once by the static initializer when
 * the class is first loaded. eventNames mixes display-style names, snake_case names and the value
 * of AnalyticsKeys.EVENT_NAME, while streamEventNames holds only names starting with "stream_".
 */
package app.analytics;

import shared.constants.AnalyticsKeys;

public final class AnalyticsEvents {
    public static final String[] eventNames;
    public static final String[] streamEventNames;

    static {
        eventNames = new String[]{"Registration - Success", "Added to Playlist", "Added To WatchList", "App Launch",
                "app_language_selected", "Artwork Tapped", "category_clicked", "collection", "Created Playlist",
                "Favourited", "Language Changed", "Language Selected", "live_concert", "Login - Success", "more clicked",
                "movies_genre_selected", "movies_language_selected", "Page Scrolled", "Page View", "Profile Clicked",
                "Removed From WatchList", "af_app_invites", "Rent - open Rent Page", "story", "stream", "stream_start",
                AnalyticsKeys.EVENT_NAME, "stream_liveshow", "stream_shortmovie", "stream_tvshow", "stream_shortvideo",
                "stream_shortfilm", "stream_musicvideo", "stream_movie", "stream_song", "Video Player Actions"};
        // Every entry here except "stream_podcast" also appears in eventNames, so checking a name
        // against eventNames alone will not match podcast streams.
        streamEventNames = new String[]{"stream_podcast", "stream_liveshow", "stream_shortmovie", "stream_tvshow",
                "stream_shortvideo", "stream_shortfilm", "stream_musicvideo", "stream_movie", "stream_song"};
    }
}
