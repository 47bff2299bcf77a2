package com.ixtania.myplay.activity.datamanager;

import android.content.Context;

import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.util.AppLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The playlist pages' shared lists: the favourite playlists (mediaItems, filled by the favourites
 * page) and the downloaded ones (playlistItems, filled by the downloads page). The "all" page lists
 * the user's own playlists together with both, and is told to reload whenever either page shows a
 * new list.
 */
public class CacheHelper {

    /** A page that lists what this holds; onRetry reloads it. */
    public interface Listener {
        void onRetry();
    }

    private static CacheHelper instance;

    private final Context context;
    public List<Listener> listeners = new ArrayList<>();
    public List<MediaItem> mediaItems = new ArrayList<>();
    public List<MediaItem> playlistItems = new ArrayList<>();

    private CacheHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The user's own playlists, then the downloaded and the favourite ones, each playlist once. */
    public List<MediaItem> getPlaylists() {
        List<MediaItem> playlists = new ArrayList<>();
        Set<Long> ids = new HashSet<>();
        try {
            for (PlaylistCM playlist : AudioCacheManager2.getUserPlaylists(context, null)) {
                MediaItem item = new MediaItem(playlist);
                item.setUserPlaylistType(MediaItem.USER_CREATE_PLAYLIST);
                item.setMediaType(MediaType.PLAYLIST);
                if (ids.add(item.getId())) {
                    playlists.add(item);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        for (List<MediaItem> list : new List[]{playlistItems, mediaItems}) {
            if (list == null) {
                continue;
            }
            for (MediaItem item : list) {
                if (item != null && item.getMediaType() == MediaType.PLAYLIST && ids.add(item.getId())) {
                    playlists.add(item);
                }
            }
        }
        return playlists;
    }

    /** The favourites page showed its list: the pages listing it reload. */
    public void onItemsShown() {
        notifyListeners();
    }

    /** The downloads page loaded its list: the pages listing it reload. */
    public void notifyPlaylistsLoaded() {
        notifyListeners();
    }

    private void notifyListeners() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onRetry();
        }
    }

    /** The playlists screen closed: the lists go, and are loaded again when it opens next. */
    public void release() {
        listeners.clear();
        mediaItems = new ArrayList<>();
        playlistItems = new ArrayList<>();
    }
}
