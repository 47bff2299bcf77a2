package com.ixtania.myplay.activity.data.audiocaching;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline cache database (tables in {@link CacheTables}): which tracks and videos are saved
 * or being saved, and where; the details answers kept for items; playlists; pings; recently
 * played items; counts and searches. {@link AudioCacheManager2} reads and writes it; the download
 * screens also ask it directly.
 */
public class DBOHandler extends SQLiteOpenHelper {

    private static final String NAME = "audio_cache.db";
    private static final int VERSION = 1;
    private static DBOHandler instance;

    private DBOHandler(Context context) {
        super(context, NAME, null, VERSION);
    }

    /** Opens the database (creating or upgrading it) before the player reads from it. */
    public void prepare() {
        getWritableDatabase();
    }

    public static synchronized DBOHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DBOHandler(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    static SQLiteDatabase db(Context context) {
        return getInstance(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (int t = 0; t < CacheTables.tables.length; t++) {
            String[] cols = CacheTables.columns[t];
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(CacheTables.tables[t]).append(" (");
            for (int c = 0; c < cols.length; c++) {
                if (c > 0) sql.append(", ");
                sql.append(cols[c]);
                if (t == CacheTables.PINGS && c == 0) {
                    sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                } else if (c == 0 && t != CacheTables.DETAILS && t != CacheTables.COUNTS) {
                    sql.append(" TEXT PRIMARY KEY");
                } else {
                    sql.append(" TEXT");
                }
            }
            if (t == CacheTables.DETAILS || t == CacheTables.COUNTS) {
                sql.append(", PRIMARY KEY (id, type)");
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- tracks and videos ----

    /** Writes a track's (or video's) cache row; null values leave the stored ones. */
    static void putTrack(Context context, String id, String kind, AudioCacheHolder.CacheState state, Integer progress,
                         String filePath, Long downloadId) {
        String[] c = CacheTables.columns[CacheTables.TRACKS];
        ContentValues v = new ContentValues();
        v.put(c[0], id);
        if (kind != null) v.put(c[1], kind);
        if (state != null) v.put(c[2], state.name());
        if (progress != null) v.put(c[3], progress);
        if (filePath != null) v.put(c[4], filePath);
        if (downloadId != null) v.put(c[5], downloadId);
        v.put(c[6], System.currentTimeMillis());
        SQLiteDatabase db = db(context);
        if (db.update(CacheTables.tables[CacheTables.TRACKS], v, c[0] + "=?", new String[]{id}) == 0) {
            if (kind == null) v.put(c[1], "track");
            if (state == null) v.put(c[2], AudioCacheHolder.CacheState.NOT_CACHED.name());
            db.insert(CacheTables.tables[CacheTables.TRACKS], null, v);
        }
    }

    /** One column of a track's cache row, or null when it has none. */
    static String trackValue(Context context, String id, int column) {
        String[] c = CacheTables.columns[CacheTables.TRACKS];
        try (Cursor cur = db(context).query(CacheTables.tables[CacheTables.TRACKS], new String[]{c[column]},
                c[0] + "=?", new String[]{id}, null, null, null)) {
            return cur.moveToFirst() ? cur.getString(0) : null;
        }
    }

    /** The ids of the tracks of a kind ("track", "video", "episode", or all when null) in a state (any when null). */
    static List<String> trackIds(Context context, String kind, AudioCacheHolder.CacheState state) {
        String[] c = CacheTables.columns[CacheTables.TRACKS];
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        if (kind != null) {
            where.add(c[1] + "=?");
            args.add(kind);
        }
        if (state != null) {
            where.add(c[2] + "=?");
            args.add(state.name());
        }
        List<String> ids = new ArrayList<>();
        try (Cursor cur = db(context).query(CacheTables.tables[CacheTables.TRACKS], new String[]{c[0]},
                where.isEmpty() ? null : String.join(" AND ", where), args.toArray(new String[0]), null, null, c[6] + " DESC")) {
            while (cur.moveToNext()) ids.add(cur.getString(0));
        }
        return ids;
    }

    static AudioCacheHolder.CacheState state(String name) {
        if (name == null) return AudioCacheHolder.CacheState.NOT_CACHED;
        try {
            return AudioCacheHolder.CacheState.valueOf(name);
        } catch (IllegalArgumentException e) {
            return AudioCacheHolder.CacheState.NOT_CACHED;
        }
    }

    public static AudioCacheHolder.CacheState getTrackCacheState(Context context, String id) {
        return state(trackValue(context, id, 2));
    }

    public static AudioCacheHolder.CacheState getVideoTrackCacheState(Context context, String id) {
        return "video".equals(trackValue(context, id, 1)) ? state(trackValue(context, id, 2)) : AudioCacheHolder.CacheState.NOT_CACHED;
    }

    /** Where a saved track's file is, or null when it is not saved. */
    public static String getTrackPathById(Context context, String id) {
        return getTrackCacheState(context, id) == AudioCacheHolder.CacheState.CACHED ? trackValue(context, id, 4) : null;
    }

    public static String getVideoTrackPathById(Context context, String id) {
        return getVideoTrackCacheState(context, id) == AudioCacheHolder.CacheState.CACHED ? trackValue(context, id, 4) : null;
    }

    public static int getAllCachedTracksCount(Context context) {
        return trackIds(context, "track", AudioCacheHolder.CacheState.CACHED).size();
    }

    public static int getAllCachedVideoTracksCount(Context context) {
        return trackIds(context, "video", AudioCacheHolder.CacheState.CACHED).size();
    }

    /** Deletes a saved track's file and row; true when it was saved. */
    public static boolean deleteCachedTrack(Context context, String id) {
        String path = trackValue(context, id, 4);
        boolean existed = db(context).delete(CacheTables.tables[CacheTables.TRACKS],
                CacheTables.columns[CacheTables.TRACKS][0] + "=?", new String[]{id}) > 0;
        if (path != null) {
            new File(path).delete();
        }
        return existed;
    }

    public static boolean deleteCachedVideoTrack(Context context, String id) {
        return "video".equals(trackValue(context, id, 1)) && deleteCachedTrack(context, id);
    }

    /** Marks saved tracks whose file is gone as not saved. */
    public static void checkTracksAvailability(Context context) {
        checkAvailability(context, "track");
    }

    public static void checkVideoTracksAvailability(Context context) {
        checkAvailability(context, "video");
    }

    private static void checkAvailability(Context context, String kind) {
        for (String id : trackIds(context, kind, AudioCacheHolder.CacheState.CACHED)) {
            String path = trackValue(context, id, 4);
            if (path == null || !new File(path).exists()) {
                putTrack(context, id, null, AudioCacheHolder.CacheState.NOT_CACHED, 0, null, null);
            }
        }
    }

    /** The saved songs as home-listing entries, newest first. */
    public static List<HomeListingContent> getAllCachedTracksInHomeListingContent(Context context) {
        List<HomeListingContent> contents = new ArrayList<>();
        com.google.gson.Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
        for (MediaItem item : AudioCacheManager2.getAllCachedTracks(context)) {
            java.util.Map<String, Object> content = new java.util.HashMap<>();
            content.put("id", item.getId());
            content.put("contentId", item.getId());
            content.put("type", "21");
            content.put("title", item.getTitle());
            content.put("imageUrl", item.getImageUrl());
            contents.add(gson.fromJson(gson.toJson(content), HomeListingContent.class));
        }
        return contents;
    }

    /** The user's own playlists, with {@code selection} (on the playlists table) narrowing them. */
    public static List<PlaylistCM> getUserPlaylists(Context context, String selection) {
        return AudioCacheManager2.getUserPlaylists(context, selection);
    }
}
