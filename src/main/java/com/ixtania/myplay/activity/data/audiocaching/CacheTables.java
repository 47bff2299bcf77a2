package com.ixtania.myplay.activity.data.audiocaching;

/**
 * The tables of the offline cache database and their columns, by table index. Callers build
 * selections from these names (e.g. {@code columns[3][6] + "='CACHED'"}: playlists that are
 * saved); {@link #tableColumns} is the same array.
 */
public final class CacheTables {

    public static final int TRACKS = 0;
    public static final int DETAILS = 1;
    public static final int PINGS = 2;
    public static final int PLAYLISTS = 3;
    public static final int RECENT = 4;
    public static final int COUNTS = 5;
    public static final int SEARCHES = 6;

    public static final String[] tables = {"tracks", "details", "pings", "playlists", "recent", "counts", "searches"};

    public static final String[][] columns = {
            // tracks and videos saved (or being saved) for offline play
            {"id", "kind", "cache_state", "progress", "file_path", "download_id", "updated"},
            // details answers kept for items, by id and media type
            {"id", "type", "json"},
            // playback pings not yet reported
            {"ping_id", "json"},
            // playlists: the user's, saved catalog ones and video playlists
            {"id", "name", "track_ids", "json", "response", "kind", "cache_state", "updated"},
            // recently played items
            {"id", "type", "title", "images", "source_id", "extra", "played"},
            // play and favourite counts last seen per item
            {"id", "type", "plays", "favourites"},
            // searches the user made
            {"query", "searched"}
    };

    public static final String[][] tableColumns = columns;

    private CacheTables() {
    }
}
