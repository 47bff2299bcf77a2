package com.ixtania.myplay.activity.data.audiocaching;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.PlaylistCombo;
import com.ixtania.myplay.activity.data.dao.ixtania.PlaylistVideo;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What is kept on the device for offline use and for the next start, over the cache database
 * ({@link DBOHandler}): the details answers of items (and their files for the parsers that read
 * stored answers), which tracks and videos are saved and where, playlists and their state, pings
 * not yet reported, recently played items, counts and searches. An album's or playlist's state is
 * worked out from its songs: all saved is CACHED, some PARTIAL.
 */
public final class AudioCacheManager2 {

    private static volatile boolean podcastPlaying;

    private AudioCacheManager2() {
    }

    private static Gson gson() {
        return JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
    }

    private static Context app() {
        return IxtaniaMusicApp.getAppContext();
    }

    /** The name a media type is kept under: lower case, songs as "track". */
    private static String type(String type) {
        if (type == null) return "track";
        String t = type.toLowerCase(Locale.ROOT);
        return t.equals("song") ? "track" : t;
    }

    // ---- details answers ----

    public static void saveMediaDetails(Context context, String id, String type, String json) {
        String[] c = CacheTables.columns[CacheTables.DETAILS];
        ContentValues v = new ContentValues();
        v.put(c[0], id);
        v.put(c[1], type(type));
        v.put(c[2], json);
        DBOHandler.db(context).insertWithOnConflict(CacheTables.tables[CacheTables.DETAILS], null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void storeMediaDetails(Context context, String id, String type, String json) {
        saveMediaDetails(context, id, type, json);
    }

    public static void saveMediaItem(Context context, String id, String type, String json) {
        saveMediaDetails(context, id, type, json);
    }

    public static void saveMediaSetDetails(Context context, String id, String type, String json) {
        saveMediaDetails(context, id, type, json);
    }

    /** Replaces a track's kept details. */
    public static void updateTrackDetails(Context context, String id, String albumId, String json, String source) {
        saveMediaDetails(context, id, MediaType.TRACK.toString(), json);
    }

    /** Keeps a playlist's details ({@code userPlaylist}: one of the user's own). */
    public static void savePlaylistDetails(Context context, String id, String source, String json, boolean userPlaylist) {
        saveMediaDetails(context, id, userPlaylist ? "my_playlist" : MediaType.PLAYLIST.toString(), json);
    }

    /** Keeps an artist (followed, or shown offline) by id, type, title and artwork. */
    public static void saveArtistDetails(Context context, String id, String type, String title,
                                         Map<String, List<String>> images, String source, String extra) {
        Map<String, Object> artist = new HashMap<>();
        artist.put("id", Long.parseLong(id));
        artist.put("title", title);
        artist.put("mediaType", type(type));
        artist.put("images", images);
        saveMediaDetails(context, id, type, gson().toJson(artist));
    }

    /** The kept details of an item of one type, or null. */
    static String details(Context context, String id, String type) {
        String[] c = CacheTables.columns[CacheTables.DETAILS];
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.DETAILS], new String[]{c[2]},
                c[0] + "=? AND " + c[1] + "=?", new String[]{id, type(type)}, null, null, null)) {
            return cur.moveToFirst() ? cur.getString(0) : null;
        }
    }

    /** The kept details of an item of whichever type, or null. */
    static String anyDetails(Context context, String id) {
        String[] c = CacheTables.columns[CacheTables.DETAILS];
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.DETAILS], new String[]{c[2]},
                c[0] + "=?", new String[]{id}, null, null, null)) {
            return cur.moveToFirst() ? cur.getString(0) : null;
        }
    }

    public static String getTrackDetailsJson(Context context, String id) {
        return details(context, id, MediaType.TRACK.toString());
    }

    public static String getCachedMetadata(Context context, String id) {
        return getTrackDetailsJson(context, id);
    }

    public static String getCachedPodcastDetails(Context context, String id) {
        return details(context, id, MediaType.PODCAST.toString());
    }

    /** A file holding the kept details, for the parsers that read stored answers from a file; null when none are kept. */
    private static String detailsFile(Context context, String id, String type) {
        String json = details(context, id, type);
        if (json == null) return null;
        File dir = new File(context.getCacheDir(), "details");
        dir.mkdirs();
        File file = new File(dir, type(type) + "_" + id + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String getCachedTrackDetails(Context context, String id) {
        return detailsFile(context, id, MediaType.TRACK.toString());
    }

    public static String getCachedAlbumDetails(Context context, String id) {
        return detailsFile(context, id, MediaType.ALBUM.toString());
    }

    public static String getCachedPlaylistDetails(Context context, String id) {
        return detailsFile(context, id, MediaType.PLAYLIST.toString());
    }

    public static String getCachedMediaDetails(Context context, String id, MediaType type) {
        return detailsFile(context, id, type == null ? null : type.toString());
    }

    public static MediaItem getMediaItem(Context context, String id) {
        String json = getTrackDetailsJson(context, id);
        return json == null ? null : gson().fromJson(json, MediaItem.class);
    }

    public static Track getTrack(Context context, String id) {
        String json = getTrackDetailsJson(context, id);
        return json == null ? null : gson().fromJson(json, Track.class);
    }

    /** An album's or playlist's kept details, or null. */
    public static MediaSetDetails getMediaSetDetails(Context context, String id) {
        for (MediaType type : new MediaType[]{MediaType.ALBUM, MediaType.PLAYLIST, MediaType.PODCAST}) {
            String json = details(context, id, type.toString());
            if (json != null) {
                MediaSetDetails set = gson().fromJson(json, MediaSetDetails.class);
                set.setMediaType(type);
                return set;
            }
        }
        return null;
    }

    public static MediaSetDetails getUserPlaylistDetails(Context context, String id) {
        String json = details(context, id, "my_playlist");
        return json == null ? null : gson().fromJson(json, MediaSetDetails.class);
    }

    // ---- saved tracks and videos ----

    public static AudioCacheHolder.CacheState getCacheState(Context context, String id) {
        return DBOHandler.getTrackCacheState(context, id);
    }

    public static AudioCacheHolder.CacheState getTrackCacheState(Context context, String id) {
        return DBOHandler.getTrackCacheState(context, id);
    }

    public static AudioCacheHolder.CacheState getVideoCacheState(Context context, String id) {
        return DBOHandler.getVideoTrackCacheState(context, id);
    }

    /** A track's state, or the state of the album or playlist with that id. */
    public static AudioCacheHolder.CacheState getMediaCacheState(Context context, String id) {
        AudioCacheHolder.CacheState state = getTrackCacheState(context, id);
        return state != AudioCacheHolder.CacheState.NOT_CACHED ? state : setState(context, getMediaSetDetails(context, id));
    }

    /** How far a track's saving has come, in percent. */
    public static int getTrackCacheProgress(Context context, String id) {
        String progress = DBOHandler.trackValue(context, id, 3);
        return progress == null ? 0 : Integer.parseInt(progress);
    }

    public static int getTrackProgress(Context context, String id) {
        return getTrackCacheProgress(context, id);
    }

    /** Where a track is to be saved. */
    public static String getTrackFilePath(Context context, String id) {
        return new File(folder(context, "tracks"), id + ".mp3").getPath();
    }

    public static String getVideoFilePath(Context context, String id) {
        return new File(folder(context, "videos"), id + ".mp4").getPath();
    }

    static File folder(Context context, String name) {
        File dir = new File(new File(context.getFilesDir(), "offline"), name);
        dir.mkdirs();
        return dir;
    }

    /** Where a saved track's file is, or null when it is not saved. */
    public static String getTrackPath(Context context, String id) {
        return DBOHandler.getTrackPathById(context, id);
    }

    public static String getVideoPath(Context context, String id) {
        return DBOHandler.getVideoTrackPathById(context, id);
    }

    public static String getFilePathForTrack(Context context, String id) {
        return DBOHandler.getTrackPathById(context, id);
    }

    public static String getCachedFilePath(Context context, String id) {
        return DBOHandler.getTrackPathById(context, id);
    }

    public static boolean deleteTrack(Context context, String id) {
        return DBOHandler.deleteCachedTrack(context, id);
    }

    public static boolean deleteVideo(Context context, String id) {
        return DBOHandler.deleteCachedVideoTrack(context, id);
    }

    /** The track a system download (by its reference) saves, or null. */
    public static String getTrackIdForDownload(Context context, String downloadId) {
        String[] c = CacheTables.columns[CacheTables.TRACKS];
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.TRACKS], new String[]{c[0]},
                c[5] + "=?", new String[]{downloadId}, null, null, null)) {
            return cur.moveToFirst() ? cur.getString(0) : null;
        }
    }

    public static String getMediaItemIdForDownload(Context context, String downloadId) {
        return getTrackIdForDownload(context, downloadId);
    }

    /** The saved items of a kind, newest first, from their kept details. */
    private static List<MediaItem> saved(Context context, String kind, boolean withPending, int limit) {
        List<String> ids = new ArrayList<>(DBOHandler.trackIds(context, kind, AudioCacheHolder.CacheState.CACHED));
        if (withPending) {
            for (AudioCacheHolder.CacheState s : new AudioCacheHolder.CacheState[]{AudioCacheHolder.CacheState.QUEUED,
                    AudioCacheHolder.CacheState.CACHING}) {
                ids.addAll(DBOHandler.trackIds(context, kind, s));
            }
        }
        List<MediaItem> items = new ArrayList<>();
        for (String id : ids) {
            if (items.size() == limit) break;
            String json = anyDetails(context, id);
            if (json != null) items.add(gson().fromJson(json, MediaItem.class));
        }
        return items;
    }

    /** Saved songs; with {@code withPending} also those still being saved. */
    public static List<MediaItem> getCachedTracks(Context context, boolean withPending) {
        return saved(context, "track", withPending, Integer.MAX_VALUE);
    }

    public static List<MediaItem> getDownloadedTracks(Context context, boolean withPending) {
        return getCachedTracks(context, withPending);
    }

    public static List<MediaItem> getAllCachedTracks(Context context) {
        return saved(context, "track", false, Integer.MAX_VALUE);
    }

    public static List<MediaItem> getCachedSongs(Context context) {
        return getAllCachedTracks(context);
    }

    /** The 20 most recently saved songs. */
    public static List<MediaItem> getLimitedCachedTracks(Context context) {
        return saved(context, "track", false, 20);
    }

    /** The saved podcast episodes, newest first. */
    public static List<MediaItem> getCachedEpisodes(Context context) {
        return saved(context, "podcast", false, Integer.MAX_VALUE);
    }

    public static List<MediaItem> getCachedVideoItems(Context context) {
        return saved(context, "video", false, Integer.MAX_VALUE);
    }

    public static List<HomeListingContent> getDownloadedHomeContents(Context context) {
        return DBOHandler.getAllCachedTracksInHomeListingContent(context);
    }

    // ---- albums and playlists ----

    /** How many of a set's songs are saved. */
    private static int savedCount(Context context, MediaSetDetails set) {
        int count = 0;
        if (set != null && set.getTracks() != null) {
            for (Track t : set.getTracks()) {
                if (getTrackCacheState(context, String.valueOf(t.getId())) == AudioCacheHolder.CacheState.CACHED) count++;
            }
        }
        return count;
    }

    /** A set's state from its songs: all saved CACHED, some PARTIAL, one being saved CACHING. */
    private static AudioCacheHolder.CacheState setState(Context context, MediaSetDetails set) {
        if (set == null || set.getTracks() == null || set.getTracks().isEmpty()) return AudioCacheHolder.CacheState.NOT_CACHED;
        int saved = savedCount(context, set);
        if (saved == set.getTracks().size()) return AudioCacheHolder.CacheState.CACHED;
        for (Track t : set.getTracks()) {
            AudioCacheHolder.CacheState s = getTrackCacheState(context, String.valueOf(t.getId()));
            if (s == AudioCacheHolder.CacheState.CACHING || s == AudioCacheHolder.CacheState.QUEUED) return AudioCacheHolder.CacheState.CACHING;
        }
        return saved > 0 ? AudioCacheHolder.CacheState.PARTIAL : AudioCacheHolder.CacheState.NOT_CACHED;
    }

    public static AudioCacheHolder.CacheState getAlbumCacheState(Context context, String id) {
        String json = details(context, id, MediaType.ALBUM.toString());
        return setState(context, json == null ? null : gson().fromJson(json, MediaSetDetails.class));
    }

    public static AudioCacheHolder.CacheState getPodcastCacheState(Context context, String id) {
        String json = details(context, id, MediaType.PODCAST.toString());
        return setState(context, json == null ? null : gson().fromJson(json, MediaSetDetails.class));
    }

    /** A playlist's state as kept, else worked out from its kept details. */
    public static AudioCacheHolder.CacheState getPlaylistCacheState(Context context, String id) {
        String kept = playlistValue(context, id, 6);
        if (kept != null) return DBOHandler.state(kept);
        String json = details(context, id, MediaType.PLAYLIST.toString());
        return setState(context, json == null ? null : gson().fromJson(json, MediaSetDetails.class));
    }

    public static AudioCacheHolder.CacheState getUserPlaylistCacheState(Context context, String id) {
        String kept = playlistValue(context, id, 6);
        return kept != null ? DBOHandler.state(kept) : setState(context, getUserPlaylistDetails(context, id));
    }

    public static AudioCacheHolder.CacheState getLocalPlaylistCacheState(Context context, String id) {
        return getUserPlaylistCacheState(context, id);
    }

    public static int getAlbumCachedCount(Context context, String id) {
        String json = details(context, id, MediaType.ALBUM.toString());
        return savedCount(context, json == null ? null : gson().fromJson(json, MediaSetDetails.class));
    }

    public static int getPlaylistCachedCount(Context context, String id) {
        String json = details(context, id, MediaType.PLAYLIST.toString());
        MediaSetDetails set = json == null ? getUserPlaylistDetails(context, id) : gson().fromJson(json, MediaSetDetails.class);
        return savedCount(context, set);
    }

    public static int getCachedTrackCount(Context context, String id) {
        MediaSetDetails set = getMediaSetDetails(context, id);
        return savedCount(context, set != null ? set : getUserPlaylistDetails(context, id));
    }

    private static String playlistValue(Context context, String id, int column) {
        String[] c = CacheTables.columns[CacheTables.PLAYLISTS];
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.PLAYLISTS], new String[]{c[column]},
                c[0] + "=?", new String[]{id}, null, null, null)) {
            return cur.moveToFirst() ? cur.getString(0) : null;
        }
    }

    /** Keeps one of the user's playlists: its name, songs (ids), as listed, its tracklist answer and state. */
    public static void savePlaylist(Context context, String id, String name, String trackIds, String json, String response,
                                    AudioCacheHolder.CacheState state) {
        String[] c = CacheTables.columns[CacheTables.PLAYLISTS];
        ContentValues v = new ContentValues();
        v.put(c[0], id);
        v.put(c[1], name);
        v.put(c[2], trackIds);
        v.put(c[3], json);
        v.put(c[4], response);
        v.put(c[5], "user");
        v.put(c[6], (state == null ? AudioCacheHolder.CacheState.NOT_CACHED : state).name());
        v.put(c[7], System.currentTimeMillis());
        DBOHandler.db(context).insertWithOnConflict(CacheTables.tables[CacheTables.PLAYLISTS], null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static void updatePlaylist(Context context, String id, int column, String value) {
        String[] c = CacheTables.columns[CacheTables.PLAYLISTS];
        ContentValues v = new ContentValues();
        v.put(c[column], value);
        v.put(c[7], System.currentTimeMillis());
        if (DBOHandler.db(context).update(CacheTables.tables[CacheTables.PLAYLISTS], v, c[0] + "=?", new String[]{id}) == 0) {
            v.put(c[0], id);
            v.put(c[5], "catalog");
            DBOHandler.db(context).insert(CacheTables.tables[CacheTables.PLAYLISTS], null, v);
        }
    }

    public static void updatePlaylistName(Context context, String id, String name) {
        updatePlaylist(context, id, 1, name);
    }

    public static void setPlaylistCacheState(Context context, String id, AudioCacheHolder.CacheState state, String source) {
        updatePlaylist(context, id, 6, state.name());
    }

    public static void updatePlaylistCacheState(Context context, String id, AudioCacheHolder.CacheState state, String source) {
        setPlaylistCacheState(context, id, state, source);
    }

    /** Works a playlist's state out again from its songs and keeps it; true when it changed. */
    public static boolean updatePlaylistCacheState(Context context, List<Track> tracks, MediaItem playlist, MediaSetDetails details) {
        String id = String.valueOf(playlist.getId());
        AudioCacheHolder.CacheState before = getPlaylistCacheState(context, id);
        int saved = 0;
        for (Track t : tracks) {
            if (getTrackCacheState(context, String.valueOf(t.getId())) == AudioCacheHolder.CacheState.CACHED) saved++;
        }
        AudioCacheHolder.CacheState now = tracks.isEmpty() || saved == 0 ? AudioCacheHolder.CacheState.NOT_CACHED
                : saved == tracks.size() ? AudioCacheHolder.CacheState.CACHED : AudioCacheHolder.CacheState.PARTIAL;
        if (details != null) saveMediaDetails(context, id, MediaType.PLAYLIST.toString(), gson().toJson(details));
        setPlaylistCacheState(context, id, now, null);
        return now != before;
    }

    /** Keeps a video playlist's answer (as its screen reads it again) and its videos. */
    public static void updatePlaylistTracks(Context context, List<?> videos, String id, String response) {
        updatePlaylist(context, id, 4, response);
        updatePlaylist(context, id, 5, "video");
        updatePlaylist(context, id, 3, gson().toJson(videos));
    }

    public static String getPlaylistResponse(Context context, String id) {
        return playlistValue(context, id, 4);
    }

    /** Kept playlists; {@code selection} (on the playlists table, see {@link CacheTables}) narrows them. */
    public static ArrayList<PlaylistCM> getPlaylists(Context context, String selection) {
        return playlists(context, selection, null);
    }

    public static ArrayList<PlaylistCM> getPlaylistCms(Context context, String selection) {
        return playlists(context, selection, null);
    }

    public static List<PlaylistCM> getUserPlaylists(Context context, String selection) {
        return playlists(context, selection, "user");
    }

    /** The user's playlists kept on the device, by id, each with its saved state. */
    public static HashMap<String, PlaylistCombo> getUserPlaylistCacheStates(Context context) {
        HashMap<String, PlaylistCombo> states = new HashMap<>();
        for (PlaylistCM playlist : getUserPlaylists(context, null)) {
            PlaylistCombo combo = new PlaylistCombo();
            combo.cacheState = getUserPlaylistCacheState(context, String.valueOf(playlist.getId()));
            states.put(String.valueOf(playlist.getId()), combo);
        }
        return states;
    }

    public static List<PlaylistCM> getCreatedPlaylists(Context context, String selection) {
        return playlists(context, selection, "user");
    }

    private static ArrayList<PlaylistCM> playlists(Context context, String selection, String kind) {
        String[] c = CacheTables.columns[CacheTables.PLAYLISTS];
        String where = kind == null ? selection : (selection == null ? "" : "(" + selection + ") AND ") + c[5] + "=?";
        ArrayList<PlaylistCM> list = new ArrayList<>();
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.PLAYLISTS], new String[]{c[0], c[1], c[3]},
                where, kind == null ? null : new String[]{kind}, null, null, c[7] + " DESC")) {
            while (cur.moveToNext()) {
                String json = cur.getString(2);
                PlaylistCM playlist = json != null && json.startsWith("{") ? gson().fromJson(json, PlaylistCM.class)
                        : gson().fromJson("{\"id\":" + JsonParser.parseString(cur.getString(0)) + "}", PlaylistCM.class);
                if (playlist.getName() == null) playlist.setName(cur.getString(1));
                list.add(playlist);
            }
        }
        return list;
    }

    /** Saved catalog playlists (with songs saved), by their kept details. */
    public static List<MediaSetDetails> getCachedPlaylists(Context context) {
        List<MediaSetDetails> sets = new ArrayList<>();
        for (MediaSetDetails set : sets(context, MediaType.PLAYLIST)) {
            if (savedCount(context, set) > 0) sets.add(set);
        }
        return sets;
    }

    public static List<MediaSetDetails> getDownloadedPlaylists(Context context) {
        return getCachedPlaylists(context);
    }

    /** Albums with songs saved. */
    public static List<MediaSetDetails> getCachedAlbums(Context context) {
        List<MediaSetDetails> sets = new ArrayList<>();
        for (MediaSetDetails set : sets(context, MediaType.ALBUM)) {
            if (savedCount(context, set) > 0) sets.add(set);
        }
        return sets;
    }

    public static List<MediaSetDetails> getCachedMediaSets(Context context) {
        List<MediaSetDetails> sets = getCachedAlbums(context);
        sets.addAll(getCachedPlaylists(context));
        return sets;
    }

    private static List<MediaSetDetails> sets(Context context, MediaType type) {
        String[] c = CacheTables.columns[CacheTables.DETAILS];
        List<MediaSetDetails> sets = new ArrayList<>();
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.DETAILS], new String[]{c[2]},
                c[1] + "=?", new String[]{type(type.toString())}, null, null, null)) {
            while (cur.moveToNext()) {
                MediaSetDetails set = gson().fromJson(cur.getString(0), MediaSetDetails.class);
                set.setMediaType(type);
                sets.add(set);
            }
        }
        return sets;
    }

    /** Saved video playlists; their ids are put in {@code ids}, in the same order. */
    public static List<PlaylistVideo> getCachedVideoPlaylists(Context context, ArrayList<String> ids) {
        String[] c = CacheTables.columns[CacheTables.PLAYLISTS];
        List<PlaylistVideo> list = new ArrayList<>();
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.PLAYLISTS], new String[]{c[0], c[3]},
                c[5] + "=?", new String[]{"video"}, null, null, c[7] + " DESC")) {
            while (cur.moveToNext()) {
                ids.add(cur.getString(0));
                list.add(gson().fromJson("{\"playlistId\":\"" + cur.getString(0) + "\"}", PlaylistVideo.class));
            }
        }
        return list;
    }

    /** Forgets the user's own playlists kept on the device. */
    public static void clearPlaylists(Context context) {
        DBOHandler.db(context).delete(CacheTables.tables[CacheTables.PLAYLISTS], CacheTables.columns[CacheTables.PLAYLISTS][5] + "=?",
                new String[]{"user"});
    }

    // ---- pings ----

    /** Keeps a playback ping until it is reported. */
    public static void storePing(Context context, ContentPingIxtania ping) {
        ContentValues v = new ContentValues();
        v.put(CacheTables.columns[CacheTables.PINGS][1], gson().toJson(ping));
        DBOHandler.db(context).insert(CacheTables.tables[CacheTables.PINGS], null, v);
    }

    /** The oldest ping not yet reported (its ping id is the one to remove it by), or null. */
    public static ContentPingIxtania getStoredPing(Context context) {
        String[] c = CacheTables.columns[CacheTables.PINGS];
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.PINGS], c, null, null, null, null,
                c[0] + " ASC", "1")) {
            if (!cur.moveToFirst()) return null;
            JsonObject ping = JsonParser.parseString(cur.getString(1)).getAsJsonObject();
            ping.addProperty("pingId", cur.getLong(0));
            return gson().fromJson(ping, ContentPingIxtania.class);
        }
    }

    public static void removePing(Context context, String pingId) {
        DBOHandler.db(context).delete(CacheTables.tables[CacheTables.PINGS], CacheTables.columns[CacheTables.PINGS][0] + "=?",
                new String[]{pingId});
    }

    /** Adds to the time played of a content kind (1 video, 0 audio), kept for statistics. */
    public static void updatePlayedDuration(Context context, int seconds, int kind) {
        addCount(context, "_played_" + kind, "played", seconds);
    }

    public static void updateStreamProgress(Context context, long seconds, int kind) {
        addCount(context, "_streamed_" + kind, "streamed", seconds);
    }

    // ---- counts, recently played, searches ----

    private static void putCount(Context context, String id, String type, int column, String value) {
        String[] c = CacheTables.columns[CacheTables.COUNTS];
        ContentValues v = new ContentValues();
        v.put(c[column], value);
        if (DBOHandler.db(context).update(CacheTables.tables[CacheTables.COUNTS], v, c[0] + "=? AND " + c[1] + "=?",
                new String[]{id, type(type)}) == 0) {
            v.put(c[0], id);
            v.put(c[1], type(type));
            DBOHandler.db(context).insert(CacheTables.tables[CacheTables.COUNTS], null, v);
        }
    }

    private static int count(Context context, String id, String type, int column) {
        String[] c = CacheTables.columns[CacheTables.COUNTS];
        try (Cursor cur = DBOHandler.db(context).query(CacheTables.tables[CacheTables.COUNTS], new String[]{c[column]},
                c[0] + "=? AND " + c[1] + "=?", new String[]{id, type(type)}, null, null, null)) {
            if (!cur.moveToFirst() || cur.getString(0) == null) return 0;
            try {
                return (int) Long.parseLong(cur.getString(0));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static void addCount(Context context, String id, String type, long add) {
        putCount(context, id, type, 2, String.valueOf(count(context, id, type, 2) + add));
    }

    public static void savePlayCount(String id, String type, String count) {
        putCount(app(), id, type, 2, count);
    }

    public static void saveFavouriteCount(String id, String type, String count) {
        putCount(app(), id, type, 3, count);
    }

    public static int getPlayCount(String id, String type) {
        return count(app(), id, type, 2);
    }

    public static int getFavoriteCount(String id, String type) {
        return count(app(), id, type, 3);
    }

    /** Puts an item at the top of the recently played list. */
    public static void addToRecentlyPlayed(Context context, String id, String type, String title,
                                           Map<String, List<String>> images, String sourceId, String extra) {
        String[] c = CacheTables.columns[CacheTables.RECENT];
        ContentValues v = new ContentValues();
        v.put(c[0], id);
        v.put(c[1], type(type));
        v.put(c[2], title);
        v.put(c[3], gson().toJson(images));
        v.put(c[4], sourceId);
        v.put(c[5], extra);
        v.put(c[6], System.currentTimeMillis());
        DBOHandler.db(context).insertWithOnConflict(CacheTables.tables[CacheTables.RECENT], null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Puts the set a track plays from at the top of the recently played list, titled by the set or else the track. */
    public static void saveRecentPlaylist(Context context, String id, String type, String sourceId, Map<String, String> extra,
                                          Track track, String screenSource) {
        MediaSetDetails set = getMediaSetDetails(context, id);
        if (set == null) set = getUserPlaylistDetails(context, id);
        String title = set != null && set.getTitle() != null ? set.getTitle() : track != null ? track.getTitle() : "";
        Map<String, List<String>> images = set != null ? set.getImages() : track != null ? track.getImages() : null;
        addToRecentlyPlayed(context, id, type, title, images, sourceId, gson().toJson(extra));
    }

    /** The recently played items, most recent first. */
    public static List<ContinueListeningItem> getContinueListeningItems() {
        String[] c = CacheTables.columns[CacheTables.RECENT];
        List<ContinueListeningItem> items = new ArrayList<>();
        try (Cursor cur = DBOHandler.db(app()).query(CacheTables.tables[CacheTables.RECENT], c, null, null, null, null,
                c[6] + " DESC")) {
            while (cur.moveToNext()) {
                Map<String, List<String>> images = gson().fromJson(cur.getString(3),
                        new com.google.gson.reflect.TypeToken<Map<String, List<String>>>() { }.getType());
                long id;
                try {
                    id = Long.parseLong(cur.getString(0));
                } catch (NumberFormatException e) {
                    continue;
                }
                items.add(new ContinueListeningItem(id, cur.getString(1), cur.getString(2), images));
            }
        }
        return items;
    }

    public static void saveSearchQuery(Context context, String query) {
        String[] c = CacheTables.columns[CacheTables.SEARCHES];
        ContentValues v = new ContentValues();
        v.put(c[0], query);
        v.put(c[1], System.currentTimeMillis());
        DBOHandler.db(context).insertWithOnConflict(CacheTables.tables[CacheTables.SEARCHES], null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Whether a podcast episode is what plays now. */
    public static void setPodcastPlaying(boolean playing) {
        podcastPlaying = playing;
    }

    /**
     * How the app reaches its content: 0 online (a network, and not in offline mode), 1 offline
     * (what creating a playlist reads to choose the server or the device).
     */
    public static int getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        return connected && !AudioCacheManager.isOffline(context) ? 0 : 1;
    }
}
