package dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.download.db.DeleteByContentTypesQuery;
import app.download.db.DeleteByQIdQuery;
import app.download.db.DownloadQueueDao;
import app.download.db.DownloadQueueUpsertQuery;
import app.download.db.UpdateStatusByQIdQuery;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue;
import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the download_queue table, in the manner of the downloaded_audio DAO: one
 * holder per statement, built once against the database, reads looked up by column name.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DownloadQueueDao_Impl implements DownloadQueueDao {
    private static final String[] COLUMNS = {
            "qId",
            "contentId",
            "title",
            "subTitle",
            "playableUrl",
            "downloadUrl",
            "lyricsUrl",
            "downloadManagerId",
            "downloadStatus",
            "parentId",
            "pName",
            "pType",
            "contentType",
            "originalAlbumName",
            "podcastAlbumName",
            "releaseDate",
            "actor",
            "singer",
            "lyricist",
            "genre",
            "subGenre",
            "mood",
            "tempo",
            "language",
            "musicDirectorComposer",
            "releaseYear",
            "category",
            "rating",
            "cast_enabled",
            "ageRating",
            "criticRating",
            "keywords",
            "episodeNumber",
            "seasonNumber",
            "subtitleEnabled",
            "selectedSubtitleLanguage",
            "lyricsType",
            "userRating",
            "videoQuality",
            "audioQuality",
            "label",
            "labelId",
            "isOriginal",
            "contentPayType",
            "itype",
            "type",
            "image",
            "duration",
            "cast",
            "explicit",
            "pid",
            "movierights",
            "attribute_censor_rating",
            "nudity",
            "playcount",
            "s_artist",
            "artist",
            "lyricsLanguage",
            "lyricsLanguageId",
            "lyricsFilePath",
            "fav_count",
            "synopsis",
            "description",
            "vendor",
            "countEraFrom",
            "countEraTo",
            "skipCreditET",
            "skipCreditST",
            "skipIntroET",
            "skipIntroST",
            "userId",
            "thumbnailPath",
            "pSubName",
            "pReleaseDate",
            "pDescription",
            "pNudity",
            "pRatingCritics",
            "pMovieRights",
            "pGenre",
            "pLanguage",
            "pImage",
            "heading",
            "downloadAll",
            "parentThumbnailPath",
            "downloadRetry",
            "isFavorite",
            "downloadedFilePath",
            "totalDownloadBytes",
            "downloadedBytes",
            "downloadNetworkType",
            "createdDT",
            "planName",
            "planType",
            "contentStreamDate",
            "contentStreamDuration",
            "percentDownloaded",
            "contentStartDate",
            "contentExpiryDate",
            "contentPlayValidity",
            "drmLicense",
            "contentShareLink",
            "isSelected",
            "isDeleted",
            "restrictedDownload",
            "downloadManagerExoPlayerId",
            "source",
            "f_playcount",
            "f_fav_count"
    };

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DownloadQueue> insertionAdapter;

    private final DownloadQueueUpsertQuery updateAdapter;

    private final DeleteByQIdQuery deleteByQIdStatement;

    private final DeleteByContentTypesQuery deleteByContentTypesStatement;

    private final UpdateStatusByQIdQuery updateStatusStatement;

    public DownloadQueueDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DownloadQueue>(__db) {
            @Override
            public String createQuery() {
                // A queued item written again (same qId) replaces its row.
                return "INSERT OR REPLACE INTO `download_queue` (`qId`,`contentId`,`title`,`subTitle`,`playableUrl`,`downloadUrl`,`lyricsUrl`,`downloadManagerId`,`downloadStatus`,`parentId`,`pName`,`pType`,`contentType`,`originalAlbumName`,`podcastAlbumName`,`releaseDate`,`actor`,`singer`,`lyricist`,`genre`,`subGenre`,`mood`,`tempo`,`language`,`musicDirectorComposer`,`releaseYear`,`category`,`rating`,`cast_enabled`,`ageRating`,`criticRating`,`keywords`,`episodeNumber`,`seasonNumber`,`subtitleEnabled`,`selectedSubtitleLanguage`,`lyricsType`,`userRating`,`videoQuality`,`audioQuality`,`label`,`labelId`,`isOriginal`,`contentPayType`,`itype`,`type`,`image`,`duration`,`cast`,`explicit`,`pid`,`movierights`,`attribute_censor_rating`,`nudity`,`playcount`,`s_artist`,`artist`,`lyricsLanguage`,`lyricsLanguageId`,`lyricsFilePath`,`fav_count`,`synopsis`,`description`,`vendor`,`countEraFrom`,`countEraTo`,`skipCreditET`,`skipCreditST`,`skipIntroET`,`skipIntroST`,`userId`,`thumbnailPath`,`pSubName`,`pReleaseDate`,`pDescription`,`pNudity`,`pRatingCritics`,`pMovieRights`,`pGenre`,`pLanguage`,`pImage`,`heading`,`downloadAll`,`parentThumbnailPath`,`downloadRetry`,`isFavorite`,`downloadedFilePath`,`totalDownloadBytes`,`downloadedBytes`,`downloadNetworkType`,`createdDT`,`planName`,`planType`,`contentStreamDate`,`contentStreamDuration`,`percentDownloaded`,`contentStartDate`,`contentExpiryDate`,`contentPlayValidity`,`drmLicense`,`contentShareLink`,`isSelected`,`isDeleted`,`restrictedDownload`,`downloadManagerExoPlayerId`,`source`,`f_playcount`,`f_fav_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement s, final DownloadQueue e) {
                bindRow(s, e);
            }
        };
        this.updateAdapter = new DownloadQueueUpsertQuery(__db);
        this.deleteByQIdStatement = new DeleteByQIdQuery(__db);
        this.deleteByContentTypesStatement = new DeleteByContentTypesQuery(__db);
        this.updateStatusStatement = new UpdateStatusByQIdQuery(__db);
    }

    @Override
    public void insertQueue(DownloadQueue queue) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertionAdapter.insert(queue);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertQueues(ArrayList<DownloadQueue> queues) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertionAdapter.insert(queues);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Writes the changed fields of an item already in the queue (matched by its qId). */
    @Override
    public void updateDownloadQueue(DownloadQueue queue) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            updateAdapter.handle(queue);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArrayList<DownloadQueue> getByContentType(int contentType) {
        return query("SELECT * FROM download_queue WHERE contentType = ? ORDER BY qId", contentType);
    }

    /** Removes the items queued at or after the given creation time. */
    @Override
    public int pauseByContentType(int contentType) {
        return execute("UPDATE download_queue SET downloadStatus = ? WHERE contentType = ? AND downloadStatus IN (?, ?, ?)",
                3, contentType, 0, 1, 2);
    }

    @Override
    public int resumeByContentType(int contentType) {
        return execute("UPDATE download_queue SET downloadStatus = ? WHERE contentType = ? AND downloadStatus = ?", 1, contentType, 3);
    }

    @Override
    public void clearQueueSince(long time) {
        execute("DELETE FROM download_queue WHERE createdDT >= ?", time);
    }

    @Override
    public void deleteQueue(long qId) {
        deleteByQId(qId);
    }

    @Override
    public void deleteByQId(long qId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteByQIdStatement.acquire();
        stmt.bindLong(1, qId);
        try {
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            deleteByQIdStatement.release(stmt);
        }
    }

    /** Removes the queued items of either content type (audio and podcast, say). */
    @Override
    public void deleteByContentTypes(int contentType, int otherContentType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteByContentTypesStatement.acquire();
        stmt.bindLong(1, contentType);
        stmt.bindLong(2, otherContentType);
        try {
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            deleteByContentTypesStatement.release(stmt);
        }
    }

    @Override
    public void updateStatus(int id, int status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = updateStatusStatement.acquire();
        stmt.bindLong(1, status);
        stmt.bindLong(2, id);
        try {
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            updateStatusStatement.release(stmt);
        }
    }

    @Override
    public ArrayList getQueuesByStatus(int status) {
        return query("SELECT * FROM download_queue WHERE downloadStatus = ? ORDER BY qId", status);
    }

    @Override
    public ArrayList getQueuesPage(int status, int offset, int limit) {
        return query("SELECT * FROM download_queue WHERE downloadStatus = ? ORDER BY qId LIMIT ? OFFSET ?",
                status, limit, offset);
    }

    @Override
    public ArrayList getQueuesInRange(int start, int end) {
        return query("SELECT * FROM download_queue WHERE qId BETWEEN ? AND ? ORDER BY qId", start, end);
    }

    @Override
    public DownloadQueue getQueueById(int id) {
        return first(query("SELECT * FROM download_queue WHERE qId = ? LIMIT 1", id));
    }

    /** The queued item of one content type with the given content id, as the audio DAO's twin. */
    @Override
    public DownloadQueue getQueueByIdAndName(int id, String name) {
        return first(query("SELECT * FROM download_queue WHERE contentType = ? AND contentId = ? LIMIT 1", id, name));
    }

    /** Callers look an item up by its content id. */
    @Override
    public DownloadQueue getQueueByUrl(String url) {
        return first(query("SELECT * FROM download_queue WHERE contentId = ? LIMIT 1", url));
    }

    @Override
    public DownloadQueue getQueueByName(String name) {
        return first(query("SELECT * FROM download_queue WHERE title = ? LIMIT 1", name));
    }

    /** The percentage downloaded of the item with this qId; 0 when it is not queued. */
    @Override
    public int getProgress(int id) {
        return queryInt("SELECT percentDownloaded FROM download_queue WHERE qId = ?", id);
    }

    @Override
    public int countByStatus(int status) {
        return queryInt("SELECT COUNT(*) FROM download_queue WHERE downloadStatus = ?", status);
    }

    private static DownloadQueue first(List<DownloadQueue> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private int execute(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            bindArg(stmt, i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
            int count = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    private RoomSQLiteQuery acquire(String sql, Object... args) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            bindArg(statement, i + 1, args[i]);
        }
        return statement;
    }

    private int queryInt(String sql, Object... args) {
        final RoomSQLiteQuery statement = acquire(sql, args);
        __db.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(__db, statement, false, null);
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : 0;
        } finally {
            c.close();
            statement.release();
        }
    }

    private ArrayList<DownloadQueue> query(String sql, Object... args) {
        final RoomSQLiteQuery statement = acquire(sql, args);
        __db.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(__db, statement, false, null);
        try {
            final int[] i = new int[COLUMNS.length];
            for (int k = 0; k < COLUMNS.length; k++) {
                i[k] = CursorUtil.getColumnIndexOrThrow(c, COLUMNS[k]);
            }
            final ArrayList<DownloadQueue> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                result.add(readRow(c, i));
            }
            return result;
        } finally {
            c.close();
            statement.release();
        }
    }

    private static void bindArg(androidx.sqlite.db.SupportSQLiteProgram s, int index, Object value) {
        if (value == null) {
            s.bindNull(index);
        } else if (value instanceof String) {
            s.bindString(index, (String) value);
        } else {
            s.bindLong(index, ((Number) value).longValue());
        }
    }

    private static void bindText(SupportSQLiteStatement s, int index, String value) {
        if (value == null) {
            s.bindNull(index);
        } else {
            s.bindString(index, value);
        }
    }

    /** Binds every column in the order of COLUMNS (index 1 is qId; null lets SQLite assign it). */
    private static void bindRow(SupportSQLiteStatement s, DownloadQueue e) {
        if (e.getQId() == null) {
            s.bindNull(1);
        } else {
            s.bindLong(1, e.getQId());
        }
        bindText(s, 2, e.getContentId());
        bindText(s, 3, e.getTitle());
        bindText(s, 4, e.getSubTitle());
        bindText(s, 5, e.getPlayableUrl());
        bindText(s, 6, e.getDownloadUrl());
        bindText(s, 7, e.getLyricsUrl());
        s.bindLong(8, e.getDownloadManagerId());
        s.bindLong(9, e.getDownloadStatus());
        bindText(s, 10, e.getParentId());
        bindText(s, 11, e.getPName());
        s.bindLong(12, e.getPType());
        s.bindLong(13, e.getContentType());
        bindText(s, 14, e.getOriginalAlbumName());
        bindText(s, 15, e.getPodcastAlbumName());
        bindText(s, 16, e.getReleaseDate());
        bindText(s, 17, e.getActor());
        bindText(s, 18, e.getSinger());
        bindText(s, 19, e.getLyricist());
        bindText(s, 20, e.getGenre());
        bindText(s, 21, e.getSubGenre());
        bindText(s, 22, e.getMood());
        bindText(s, 23, e.getTempo());
        bindText(s, 24, e.getLanguage());
        bindText(s, 25, e.getMusicDirectorComposer());
        bindText(s, 26, e.getReleaseYear());
        bindText(s, 27, e.getCategory());
        bindText(s, 28, e.getRating());
        s.bindLong(29, e.getCast_enabled());
        bindText(s, 30, e.getAgeRating());
        bindText(s, 31, e.getCriticRating());
        bindText(s, 32, e.getKeywords());
        bindText(s, 33, e.getEpisodeNumber());
        bindText(s, 34, e.getSeasonNumber());
        s.bindLong(35, e.getSubtitleEnabled());
        bindText(s, 36, e.getSelectedSubtitleLanguage());
        bindText(s, 37, e.getLyricsType());
        bindText(s, 38, e.getUserRating());
        bindText(s, 39, e.getVideoQuality());
        bindText(s, 40, e.getAudioQuality());
        bindText(s, 41, e.getLabel());
        bindText(s, 42, e.getLabelId());
        bindText(s, 43, e.isOriginal());
        bindText(s, 44, e.getContentPayType());
        s.bindLong(45, e.getItype());
        s.bindLong(46, e.getType());
        bindText(s, 47, e.getImage());
        s.bindLong(48, e.getDuration());
        bindText(s, 49, e.getCast());
        s.bindLong(50, e.getExplicit());
        bindText(s, 51, e.getPid());
        bindText(s, 52, e.getMovierights());
        bindText(s, 53, e.getAttribute_censor_rating());
        bindText(s, 54, e.getNudity());
        s.bindLong(55, e.getPlaycount());
        bindText(s, 56, e.getS_artist());
        bindText(s, 57, e.getArtist());
        bindText(s, 58, e.getLyricsLanguage());
        bindText(s, 59, e.getLyricsLanguageId());
        bindText(s, 60, e.getLyricsFilePath());
        s.bindLong(61, e.getFav_count());
        bindText(s, 62, e.getSynopsis());
        bindText(s, 63, e.getDescription());
        bindText(s, 64, e.getVendor());
        bindText(s, 65, e.getCountEraFrom());
        bindText(s, 66, e.getCountEraTo());
        s.bindLong(67, e.getSkipCreditET());
        s.bindLong(68, e.getSkipCreditST());
        s.bindLong(69, e.getSkipIntroET());
        s.bindLong(70, e.getSkipIntroST());
        bindText(s, 71, e.getUserId());
        bindText(s, 72, e.getThumbnailPath());
        bindText(s, 73, e.getPSubName());
        bindText(s, 74, e.getPReleaseDate());
        bindText(s, 75, e.getPDescription());
        bindText(s, 76, e.getPNudity());
        bindText(s, 77, e.getPRatingCritics());
        bindText(s, 78, e.getPMovieRights());
        bindText(s, 79, e.getPGenre());
        bindText(s, 80, e.getPLanguage());
        bindText(s, 81, e.getPImage());
        bindText(s, 82, e.getHeading());
        s.bindLong(83, e.getDownloadAll());
        bindText(s, 84, e.getParentThumbnailPath());
        s.bindLong(85, e.getDownloadRetry());
        s.bindLong(86, e.isFavorite());
        s.bindString(87, e.getDownloadedFilePath());
        s.bindLong(88, e.getTotalDownloadBytes());
        s.bindLong(89, e.getDownloadedBytes());
        s.bindLong(90, e.getDownloadNetworkType());
        s.bindLong(91, e.getCreatedDT());
        s.bindString(92, e.getPlanName());
        s.bindLong(93, e.getPlanType());
        s.bindLong(94, e.getContentStreamDate());
        s.bindLong(95, e.getContentStreamDuration());
        s.bindLong(96, e.getPercentDownloaded());
        s.bindString(97, e.getContentStartDate());
        s.bindString(98, e.getContentExpiryDate());
        s.bindLong(99, e.getContentPlayValidity());
        s.bindString(100, e.getDrmLicense());
        s.bindString(101, e.getContentShareLink());
        s.bindLong(102, e.isSelected());
        s.bindLong(103, e.isDeleted());
        s.bindLong(104, e.getRestrictedDownload());
        s.bindString(105, e.getDownloadManagerExoPlayerId());
        s.bindString(106, e.getSource());
        s.bindString(107, e.getF_playcount());
        s.bindString(108, e.getF_fav_count());
    }

    private static DownloadQueue readRow(Cursor c, int[] i) {
        final DownloadQueue q = new DownloadQueue();
            q.setQId(c.isNull(i[0]) ? null : c.getLong(i[0]));
            q.setContentId(c.isNull(i[1]) ? null : c.getString(i[1]));
            q.setTitle(c.isNull(i[2]) ? null : c.getString(i[2]));
            q.setSubTitle(c.isNull(i[3]) ? null : c.getString(i[3]));
            q.setPlayableUrl(c.isNull(i[4]) ? null : c.getString(i[4]));
            q.setDownloadUrl(c.isNull(i[5]) ? null : c.getString(i[5]));
            q.setLyricsUrl(c.isNull(i[6]) ? null : c.getString(i[6]));
            q.setDownloadManagerId(c.getInt(i[7]));
            q.setDownloadStatus(c.getInt(i[8]));
            q.setParentId(c.isNull(i[9]) ? null : c.getString(i[9]));
            q.setPName(c.isNull(i[10]) ? null : c.getString(i[10]));
            q.setPType(c.getInt(i[11]));
            q.setContentType(c.getInt(i[12]));
            q.setOriginalAlbumName(c.isNull(i[13]) ? null : c.getString(i[13]));
            q.setPodcastAlbumName(c.isNull(i[14]) ? null : c.getString(i[14]));
            q.setReleaseDate(c.isNull(i[15]) ? null : c.getString(i[15]));
            q.setActor(c.isNull(i[16]) ? null : c.getString(i[16]));
            q.setSinger(c.isNull(i[17]) ? null : c.getString(i[17]));
            q.setLyricist(c.isNull(i[18]) ? null : c.getString(i[18]));
            q.setGenre(c.isNull(i[19]) ? null : c.getString(i[19]));
            q.setSubGenre(c.isNull(i[20]) ? null : c.getString(i[20]));
            q.setMood(c.isNull(i[21]) ? null : c.getString(i[21]));
            q.setTempo(c.isNull(i[22]) ? null : c.getString(i[22]));
            q.setLanguage(c.isNull(i[23]) ? null : c.getString(i[23]));
            q.setMusicDirectorComposer(c.isNull(i[24]) ? null : c.getString(i[24]));
            q.setReleaseYear(c.isNull(i[25]) ? null : c.getString(i[25]));
            q.setCategory(c.isNull(i[26]) ? null : c.getString(i[26]));
            q.setRating(c.isNull(i[27]) ? null : c.getString(i[27]));
            q.setCast_enabled(c.getInt(i[28]));
            q.setAgeRating(c.isNull(i[29]) ? null : c.getString(i[29]));
            q.setCriticRating(c.isNull(i[30]) ? null : c.getString(i[30]));
            q.setKeywords(c.isNull(i[31]) ? null : c.getString(i[31]));
            q.setEpisodeNumber(c.isNull(i[32]) ? null : c.getString(i[32]));
            q.setSeasonNumber(c.isNull(i[33]) ? null : c.getString(i[33]));
            q.setSubtitleEnabled(c.getInt(i[34]));
            q.setSelectedSubtitleLanguage(c.isNull(i[35]) ? null : c.getString(i[35]));
            q.setLyricsType(c.isNull(i[36]) ? null : c.getString(i[36]));
            q.setUserRating(c.isNull(i[37]) ? null : c.getString(i[37]));
            q.setVideoQuality(c.isNull(i[38]) ? null : c.getString(i[38]));
            q.setAudioQuality(c.isNull(i[39]) ? null : c.getString(i[39]));
            q.setLabel(c.isNull(i[40]) ? null : c.getString(i[40]));
            q.setLabelId(c.isNull(i[41]) ? null : c.getString(i[41]));
            q.setOriginal(c.isNull(i[42]) ? null : c.getString(i[42]));
            q.setContentPayType(c.isNull(i[43]) ? null : c.getString(i[43]));
            q.setItype(c.getInt(i[44]));
            q.setType(c.getInt(i[45]));
            q.setImage(c.isNull(i[46]) ? null : c.getString(i[46]));
            q.setDuration(c.getLong(i[47]));
            q.setCast(c.isNull(i[48]) ? null : c.getString(i[48]));
            q.setExplicit(c.getInt(i[49]));
            q.setPid(c.isNull(i[50]) ? null : c.getString(i[50]));
            q.setMovierights(c.isNull(i[51]) ? null : c.getString(i[51]));
            q.setAttribute_censor_rating(c.isNull(i[52]) ? null : c.getString(i[52]));
            q.setNudity(c.isNull(i[53]) ? null : c.getString(i[53]));
            q.setPlaycount(c.getInt(i[54]));
            q.setS_artist(c.isNull(i[55]) ? null : c.getString(i[55]));
            q.setArtist(c.isNull(i[56]) ? null : c.getString(i[56]));
            q.setLyricsLanguage(c.isNull(i[57]) ? null : c.getString(i[57]));
            q.setLyricsLanguageId(c.isNull(i[58]) ? null : c.getString(i[58]));
            q.setLyricsFilePath(c.isNull(i[59]) ? null : c.getString(i[59]));
            q.setFav_count(c.getInt(i[60]));
            q.setSynopsis(c.isNull(i[61]) ? null : c.getString(i[61]));
            q.setDescription(c.isNull(i[62]) ? null : c.getString(i[62]));
            q.setVendor(c.isNull(i[63]) ? null : c.getString(i[63]));
            q.setCountEraFrom(c.isNull(i[64]) ? null : c.getString(i[64]));
            q.setCountEraTo(c.isNull(i[65]) ? null : c.getString(i[65]));
            q.setSkipCreditET(c.getInt(i[66]));
            q.setSkipCreditST(c.getInt(i[67]));
            q.setSkipIntroET(c.getInt(i[68]));
            q.setSkipIntroST(c.getInt(i[69]));
            q.setUserId(c.isNull(i[70]) ? null : c.getString(i[70]));
            q.setThumbnailPath(c.isNull(i[71]) ? null : c.getString(i[71]));
            q.setPSubName(c.isNull(i[72]) ? null : c.getString(i[72]));
            q.setPReleaseDate(c.isNull(i[73]) ? null : c.getString(i[73]));
            q.setPDescription(c.isNull(i[74]) ? null : c.getString(i[74]));
            q.setPNudity(c.isNull(i[75]) ? null : c.getString(i[75]));
            q.setPRatingCritics(c.isNull(i[76]) ? null : c.getString(i[76]));
            q.setPMovieRights(c.isNull(i[77]) ? null : c.getString(i[77]));
            q.setPGenre(c.isNull(i[78]) ? null : c.getString(i[78]));
            q.setPLanguage(c.isNull(i[79]) ? null : c.getString(i[79]));
            q.setPImage(c.isNull(i[80]) ? null : c.getString(i[80]));
            q.setHeading(c.isNull(i[81]) ? null : c.getString(i[81]));
            q.setDownloadAll(c.getInt(i[82]));
            q.setParentThumbnailPath(c.isNull(i[83]) ? null : c.getString(i[83]));
            q.setDownloadRetry(c.getInt(i[84]));
            q.setFavorite(c.getInt(i[85]));
            q.setDownloadedFilePath(c.getString(i[86]));
            q.setTotalDownloadBytes(c.getLong(i[87]));
            q.setDownloadedBytes(c.getLong(i[88]));
            q.setDownloadNetworkType(c.getInt(i[89]));
            q.setCreatedDT(c.getLong(i[90]));
            q.setPlanName(c.getString(i[91]));
            q.setPlanType(c.getInt(i[92]));
            q.setContentStreamDate(c.getLong(i[93]));
            q.setContentStreamDuration(c.getLong(i[94]));
            q.setPercentDownloaded(c.getInt(i[95]));
            q.setContentStartDate(c.getString(i[96]));
            q.setContentExpiryDate(c.getString(i[97]));
            q.setContentPlayValidity(c.getInt(i[98]));
            q.setDrmLicense(c.getString(i[99]));
            q.setContentShareLink(c.getString(i[100]));
            q.setSelected(c.getInt(i[101]));
            q.setDeleted(c.getInt(i[102]));
            q.setRestrictedDownload(c.getInt(i[103]));
            q.setDownloadManagerExoPlayerId(c.getString(i[104]));
            q.setSource(c.getString(i[105]));
            q.setF_playcount(c.getString(i[106]));
            q.setF_fav_count(c.getString(i[107]));
        return q;
    }
}
