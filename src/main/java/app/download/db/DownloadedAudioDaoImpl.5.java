package app.download.db;

import android.database.Cursor;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import constants.keys.BundleKeys;

/**
 * Room DAO for the downloaded_audio table. Each call runs synchronously on the calling thread, so
 * callers must keep it off the main thread unless the database allows main-thread queries.
 */
public final class DownloadedAudioDaoImpl implements DownloadedAudioDao {
  public final RoomDatabase __db;

  public final UpdateStatusStatement __preparedStmtOfUpdateStatus;

  public final DownloadedAudioDeletionAdapter __deletionAdapterOfDownloadedAudio;

  public final DownloadedAudioInsertionAdapter __insertionAdapterOfDownloadedAudio;

  /**
   * Sets the status for rows matching contentId through a prepared statement reused from a pool.
   * The bind order (status first, contentId second) must match the placeholder order in the
   * statement's SQL.
   */
  @Override
  public final void updateStatus(String status, String contentId) {
    // Room refuses to run a blocking call on a thread that is inside a coroutine-based
    // transaction, because that would deadlock. This check throws before any statement is
    // acquired.
    __db.assertNotSuspendingTransaction();
    // Acquired statements are shared. Each acquire must be paired with the release in the outer
    // finally, or the next caller cannot reuse the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // SQLite bind indexes are 1-based. Index 1 is the first "?" in the statement.
    int _argIndex = 1;
    // A null status is stored as SQL NULL rather than as a string.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // A null contentId is bound as SQL NULL. Under standard SQL, a comparison with NULL using "="
    // is never true, so a null id matches no rows in an equality filter.
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    // The outer try only guarantees that the statement is released. The inner try handles the
    // transaction.
    try {
      __db.beginTransaction();
      try {
        // The count of affected rows is ignored. A contentId that matches nothing is not an error
        // and leaves the table unchanged.
        _stmt.executeUpdateDelete();
        // Without this call, endTransaction rolls the update back. Keep it as the last step inside
        // the try so a thrown update is never marked successful.
        __db.setTransactionSuccessful();
      } finally {
        // endTransaction always runs, so a failed update is rolled back and the transaction is
        // never left open.
        __db.endTransaction();
      }
    } finally {
      // The statement is released even if beginTransaction or the update throws.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Returns the first row matching both contentId and contentType, or null when no row matches. A
   * null contentId also gives null, because "contentId=NULL" never holds in SQL.
   */
  @Override
  public final DownloadedAudio findByContentIdAndType(int contentType, String contentId) {
    // LIMIT 1 means that if duplicates exist for the same id and type, one row is returned, and
    // which one is not defined by the query. SELECT * means the cursor's columns follow the live
    // table schema.
    final String _sql = "SELECT * from downloaded_audio WHERE contentId=(?) AND contentType=(?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.h(2, _sql);
    // Placeholders are bound in SQL order, not parameter order. contentId is bound to index 1 and
    // contentType to index 2, even though the method takes contentType first.
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    _argIndex = 2;
    // contentType is an int, widened to long for SQLite's integer binding, so every int value is
    // stored exactly.
    _statement.bindLong(_argIndex, contentType);
    // The same suspending-transaction guard as in updateStatus, checked before the query opens a
    // cursor.
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to wrap the cursor for cancellation. The cursor is read
    // completely and closed before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    // Every exit path after the cursor is opened, including the throws from column lookups,
    // reaches the finally that closes the cursor and releases the query.
    try {
      // Column indexes are resolved by name, not by position. If any listed column is missing from
      // the table, getColumnIndexOrThrow throws, and no partial object is returned. Every name
      // here must stay in step with the entity's columns.
      final int _cursorIndexOfAId = CursorUtil.getColumnIndexOrThrow(_cursor, "aId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfPlayableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playableUrl");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfLyricsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsUrl");
      final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadManagerId");
      final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedFilePath");
      final int _cursorIndexOfTotalDownloadBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDownloadBytes");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadNetworkType");
      final int _cursorIndexOfCreatedDT = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDT");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPName = CursorUtil.getColumnIndexOrThrow(_cursor, "pName");
      final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(_cursor, "pType");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfOriginalAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalAlbumName");
      final int _cursorIndexOfPodcastAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastAlbumName");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfActor = CursorUtil.getColumnIndexOrThrow(_cursor, "actor");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfLyricist = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricist");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfSubGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "subGenre");
      final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
      final int _cursorIndexOfTempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tempo");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfMusicDirectorComposer = CursorUtil.getColumnIndexOrThrow(_cursor, "musicDirectorComposer");
      final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseYear");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfCastEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cast_enabled");
      final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
      final int _cursorIndexOfCriticRating = CursorUtil.getColumnIndexOrThrow(_cursor, "criticRating");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
      final int _cursorIndexOfSubtitleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitleEnabled");
      final int _cursorIndexOfSelectedSubtitleLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubtitleLanguage");
      final int _cursorIndexOfLyricsType = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsType");
      // This column name is taken from a shared constant instead of a literal. Changing that
      // constant renames the column this lookup expects, so the table must change with it.
      final int _cursorIndexOfBundleKey = CursorUtil.getColumnIndexOrThrow(_cursor, BundleKeys.BUNDLE_KEY);
      final int _cursorIndexOfVideoQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "videoQuality");
      final int _cursorIndexOfAudioQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "audioQuality");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfContentPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPayType");
      final int _cursorIndexOfItype = CursorUtil.getColumnIndexOrThrow(_cursor, "itype");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicit");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfMovierights = CursorUtil.getColumnIndexOrThrow(_cursor, "movierights");
      final int _cursorIndexOfAttributeCensorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_censor_rating");
      final int _cursorIndexOfNudity = CursorUtil.getColumnIndexOrThrow(_cursor, "nudity");
      final int _cursorIndexOfPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "playcount");
      final int _cursorIndexOfSArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "s_artist");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfLyricsLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsLanguage");
      final int _cursorIndexOfLyricsLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsLanguageId");
      final int _cursorIndexOfLyricsFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsFilePath");
      final int _cursorIndexOfFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_count");
      final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
      final int _cursorIndexOfCountEraFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "countEraFrom");
      final int _cursorIndexOfCountEraTo = CursorUtil.getColumnIndexOrThrow(_cursor, "countEraTo");
      final int _cursorIndexOfSkipCreditET = CursorUtil.getColumnIndexOrThrow(_cursor, "skipCreditET");
      final int _cursorIndexOfSkipCreditST = CursorUtil.getColumnIndexOrThrow(_cursor, "skipCreditST");
      final int _cursorIndexOfSkipIntroET = CursorUtil.getColumnIndexOrThrow(_cursor, "skipIntroET");
      final int _cursorIndexOfSkipIntroST = CursorUtil.getColumnIndexOrThrow(_cursor, "skipIntroST");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfPSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "pSubName");
      final int _cursorIndexOfPReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pReleaseDate");
      final int _cursorIndexOfPDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "pDescription");
      final int _cursorIndexOfPNudity = CursorUtil.getColumnIndexOrThrow(_cursor, "pNudity");
      final int _cursorIndexOfPRatingCritics = CursorUtil.getColumnIndexOrThrow(_cursor, "pRatingCritics");
      final int _cursorIndexOfPMovieRights = CursorUtil.getColumnIndexOrThrow(_cursor, "pMovieRights");
      final int _cursorIndexOfPGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "pGenre");
      final int _cursorIndexOfPLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "pLanguage");
      final int _cursorIndexOfPImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pImage");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfDownloadAll = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAll");
      final int _cursorIndexOfParentThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentThumbnailPath");
      final int _cursorIndexOfDownloadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRetry");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfContentStreamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStreamDate");
      final int _cursorIndexOfContentStreamDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStreamDuration");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
      final int _cursorIndexOfContentStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStartDate");
      final int _cursorIndexOfContentExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contentExpiryDate");
      final int _cursorIndexOfContentPlayValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPlayValidity");
      final int _cursorIndexOfDrmLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "drmLicense");
      final int _cursorIndexOfContentShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "contentShareLink");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfRestrictedDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedDownload");
      final int _cursorIndexOfDownloadManagerExoPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadManagerExoPlayerId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // f_playcount and f_fav_count are separate columns from playcount and fav_count. They are
      // read as strings below, whereas the unprefixed ones are read as integers.
      final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
      final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
      final DownloadedAudio _result;
      // moveToFirst returns false on an empty result. In that case no column values are read, and
      // the method returns null.
      if (_cursor.moveToFirst()) {
        // Nullable columns are read into boxed types after an isNull check, so SQL NULL stays null
        // instead of turning into 0 or an empty value.
        final Long _tmpAId;
        if (_cursor.isNull(_cursorIndexOfAId)) {
          _tmpAId = null;
        } else {
          _tmpAId = _cursor.getLong(_cursorIndexOfAId);
        }
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        final String _tmpPlayableUrl;
        if (_cursor.isNull(_cursorIndexOfPlayableUrl)) {
          _tmpPlayableUrl = null;
        } else {
          _tmpPlayableUrl = _cursor.getString(_cursorIndexOfPlayableUrl);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpLyricsUrl;
        if (_cursor.isNull(_cursorIndexOfLyricsUrl)) {
          _tmpLyricsUrl = null;
        } else {
          _tmpLyricsUrl = _cursor.getString(_cursorIndexOfLyricsUrl);
        }
        // Primitive fields are read without an isNull check. On Android's SQLite cursor, a NULL in
        // such a column reads as 0. For example, a row with a NULL downloadStatus yields status 0,
        // which cannot be told apart from a stored 0.
        final int _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
        final String _tmpDownloadedFilePath;
        if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
          _tmpDownloadedFilePath = null;
        } else {
          _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
        }
        // Byte counts are read as long, so sizes above Integer.MAX_VALUE (about 2.1 GB) are not
        // truncated.
        final long _tmpTotalDownloadBytes;
        _tmpTotalDownloadBytes = _cursor.getLong(_cursorIndexOfTotalDownloadBytes);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final int _tmpDownloadNetworkType;
        _tmpDownloadNetworkType = _cursor.getInt(_cursorIndexOfDownloadNetworkType);
        final long _tmpCreatedDT;
        _tmpCreatedDT = _cursor.getLong(_cursorIndexOfCreatedDT);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpPName;
        if (_cursor.isNull(_cursorIndexOfPName)) {
          _tmpPName = null;
        } else {
          _tmpPName = _cursor.getString(_cursorIndexOfPName);
        }
        final int _tmpPType;
        _tmpPType = _cursor.getInt(_cursorIndexOfPType);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        final String _tmpOriginalAlbumName;
        if (_cursor.isNull(_cursorIndexOfOriginalAlbumName)) {
          _tmpOriginalAlbumName = null;
        } else {
          _tmpOriginalAlbumName = _cursor.getString(_cursorIndexOfOriginalAlbumName);
        }
        final String _tmpPodcastAlbumName;
        if (_cursor.isNull(_cursorIndexOfPodcastAlbumName)) {
          _tmpPodcastAlbumName = null;
        } else {
          _tmpPodcastAlbumName = _cursor.getString(_cursorIndexOfPodcastAlbumName);
        }
        final String _tmpReleaseDate;
        if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
          _tmpReleaseDate = null;
        } else {
          _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        }
        final String _tmpActor;
        if (_cursor.isNull(_cursorIndexOfActor)) {
          _tmpActor = null;
        } else {
          _tmpActor = _cursor.getString(_cursorIndexOfActor);
        }
        final String _tmpSinger;
        if (_cursor.isNull(_cursorIndexOfSinger)) {
          _tmpSinger = null;
        } else {
          _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        }
        final String _tmpLyricist;
        if (_cursor.isNull(_cursorIndexOfLyricist)) {
          _tmpLyricist = null;
        } else {
          _tmpLyricist = _cursor.getString(_cursorIndexOfLyricist);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenre)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        }
        final String _tmpSubGenre;
        if (_cursor.isNull(_cursorIndexOfSubGenre)) {
          _tmpSubGenre = null;
        } else {
          _tmpSubGenre = _cursor.getString(_cursorIndexOfSubGenre);
        }
        final String _tmpMood;
        if (_cursor.isNull(_cursorIndexOfMood)) {
          _tmpMood = null;
        } else {
          _tmpMood = _cursor.getString(_cursorIndexOfMood);
        }
        final String _tmpTempo;
        if (_cursor.isNull(_cursorIndexOfTempo)) {
          _tmpTempo = null;
        } else {
          _tmpTempo = _cursor.getString(_cursorIndexOfTempo);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpMusicDirectorComposer;
        if (_cursor.isNull(_cursorIndexOfMusicDirectorComposer)) {
          _tmpMusicDirectorComposer = null;
        } else {
          _tmpMusicDirectorComposer = _cursor.getString(_cursorIndexOfMusicDirectorComposer);
        }
        final String _tmpReleaseYear;
        if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
          _tmpReleaseYear = null;
        } else {
          _tmpReleaseYear = _cursor.getString(_cursorIndexOfReleaseYear);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
        }
        // cast_enabled is kept as a nullable Integer, so "not set" (null) stays distinct from 0.
        // Any truthiness is left to the caller.
        final Integer _tmpCastEnabled;
        if (_cursor.isNull(_cursorIndexOfCastEnabled)) {
          _tmpCastEnabled = null;
        } else {
          _tmpCastEnabled = _cursor.getInt(_cursorIndexOfCastEnabled);
        }
        final String _tmpAgeRating;
        if (_cursor.isNull(_cursorIndexOfAgeRating)) {
          _tmpAgeRating = null;
        } else {
          _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
        }
        final String _tmpCriticRating;
        if (_cursor.isNull(_cursorIndexOfCriticRating)) {
          _tmpCriticRating = null;
        } else {
          _tmpCriticRating = _cursor.getString(_cursorIndexOfCriticRating);
        }
        final String _tmpKeywords;
        if (_cursor.isNull(_cursorIndexOfKeywords)) {
          _tmpKeywords = null;
        } else {
          _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        }
        final String _tmpEpisodeNumber;
        if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
          _tmpEpisodeNumber = null;
        } else {
          _tmpEpisodeNumber = _cursor.getString(_cursorIndexOfEpisodeNumber);
        }
        final String _tmpSeasonNumber;
        if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
          _tmpSeasonNumber = null;
        } else {
          _tmpSeasonNumber = _cursor.getString(_cursorIndexOfSeasonNumber);
        }
        final Integer _tmpSubtitleEnabled;
        if (_cursor.isNull(_cursorIndexOfSubtitleEnabled)) {
          _tmpSubtitleEnabled = null;
        } else {
          _tmpSubtitleEnabled = _cursor.getInt(_cursorIndexOfSubtitleEnabled);
        }
        final String _tmpSelectedSubtitleLanguage;
        if (_cursor.isNull(_cursorIndexOfSelectedSubtitleLanguage)) {
          _tmpSelectedSubtitleLanguage = null;
        } else {
          _tmpSelectedSubtitleLanguage = _cursor.getString(_cursorIndexOfSelectedSubtitleLanguage);
        }
        final String _tmpLyricsType;
        if (_cursor.isNull(_cursorIndexOfLyricsType)) {
          _tmpLyricsType = null;
        } else {
          _tmpLyricsType = _cursor.getString(_cursorIndexOfLyricsType);
        }
        final String _tmpBundleKey;
        if (_cursor.isNull(_cursorIndexOfBundleKey)) {
          _tmpBundleKey = null;
        } else {
          _tmpBundleKey = _cursor.getString(_cursorIndexOfBundleKey);
        }
        final String _tmpVideoQuality;
        if (_cursor.isNull(_cursorIndexOfVideoQuality)) {
          _tmpVideoQuality = null;
        } else {
          _tmpVideoQuality = _cursor.getString(_cursorIndexOfVideoQuality);
        }
        final String _tmpAudioQuality;
        if (_cursor.isNull(_cursorIndexOfAudioQuality)) {
          _tmpAudioQuality = null;
        } else {
          _tmpAudioQuality = _cursor.getString(_cursorIndexOfAudioQuality);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpLabelId;
        if (_cursor.isNull(_cursorIndexOfLabelId)) {
          _tmpLabelId = null;
        } else {
          _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        }
        final String _tmpIsOriginal;
        if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
          _tmpIsOriginal = null;
        } else {
          _tmpIsOriginal = _cursor.getString(_cursorIndexOfIsOriginal);
        }
        final String _tmpContentPayType;
        if (_cursor.isNull(_cursorIndexOfContentPayType)) {
          _tmpContentPayType = null;
        } else {
          _tmpContentPayType = _cursor.getString(_cursorIndexOfContentPayType);
        }
        final Integer _tmpItype;
        if (_cursor.isNull(_cursorIndexOfItype)) {
          _tmpItype = null;
        } else {
          _tmpItype = _cursor.getInt(_cursorIndexOfItype);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        // duration is nullable here, unlike the long byte and date fields, so a missing duration
        // reaches the entity as null rather than 0.
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        final String _tmpCast;
        if (_cursor.isNull(_cursorIndexOfCast)) {
          _tmpCast = null;
        } else {
          _tmpCast = _cursor.getString(_cursorIndexOfCast);
        }
        final Integer _tmpExplicit;
        if (_cursor.isNull(_cursorIndexOfExplicit)) {
          _tmpExplicit = null;
        } else {
          _tmpExplicit = _cursor.getInt(_cursorIndexOfExplicit);
        }
        final String _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getString(_cursorIndexOfPid);
        }
        final String _tmpMovierights;
        if (_cursor.isNull(_cursorIndexOfMovierights)) {
          _tmpMovierights = null;
        } else {
          _tmpMovierights = _cursor.getString(_cursorIndexOfMovierights);
        }
        final String _tmpAttributeCensorRating;
        if (_cursor.isNull(_cursorIndexOfAttributeCensorRating)) {
          _tmpAttributeCensorRating = null;
        } else {
          _tmpAttributeCensorRating = _cursor.getString(_cursorIndexOfAttributeCensorRating);
        }
        final String _tmpNudity;
        if (_cursor.isNull(_cursorIndexOfNudity)) {
          _tmpNudity = null;
        } else {
          _tmpNudity = _cursor.getString(_cursorIndexOfNudity);
        }
        // playcount is an Integer. A value stored beyond the int range would be narrowed by
        // getInt.
        final Integer _tmpPlaycount;
        if (_cursor.isNull(_cursorIndexOfPlaycount)) {
          _tmpPlaycount = null;
        } else {
          _tmpPlaycount = _cursor.getInt(_cursorIndexOfPlaycount);
        }
        final String _tmpSArtist;
        if (_cursor.isNull(_cursorIndexOfSArtist)) {
          _tmpSArtist = null;
        } else {
          _tmpSArtist = _cursor.getString(_cursorIndexOfSArtist);
        }
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        }
        final String _tmpLyricsLanguage;
        if (_cursor.isNull(_cursorIndexOfLyricsLanguage)) {
          _tmpLyricsLanguage = null;
        } else {
          _tmpLyricsLanguage = _cursor.getString(_cursorIndexOfLyricsLanguage);
        }
        final String _tmpLyricsLanguageId;
        if (_cursor.isNull(_cursorIndexOfLyricsLanguageId)) {
          _tmpLyricsLanguageId = null;
        } else {
          _tmpLyricsLanguageId = _cursor.getString(_cursorIndexOfLyricsLanguageId);
        }
        final String _tmpLyricsFilePath;
        if (_cursor.isNull(_cursorIndexOfLyricsFilePath)) {
          _tmpLyricsFilePath = null;
        } else {
          _tmpLyricsFilePath = _cursor.getString(_cursorIndexOfLyricsFilePath);
        }
        final Integer _tmpFavCount;
        if (_cursor.isNull(_cursorIndexOfFavCount)) {
          _tmpFavCount = null;
        } else {
          _tmpFavCount = _cursor.getInt(_cursorIndexOfFavCount);
        }
        final String _tmpSynopsis;
        if (_cursor.isNull(_cursorIndexOfSynopsis)) {
          _tmpSynopsis = null;
        } else {
          _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpVendor;
        if (_cursor.isNull(_cursorIndexOfVendor)) {
          _tmpVendor = null;
        } else {
          _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
        }
        final String _tmpCountEraFrom;
        if (_cursor.isNull(_cursorIndexOfCountEraFrom)) {
          _tmpCountEraFrom = null;
        } else {
          _tmpCountEraFrom = _cursor.getString(_cursorIndexOfCountEraFrom);
        }
        final String _tmpCountEraTo;
        if (_cursor.isNull(_cursorIndexOfCountEraTo)) {
          _tmpCountEraTo = null;
        } else {
          _tmpCountEraTo = _cursor.getString(_cursorIndexOfCountEraTo);
        }
        final Integer _tmpSkipCreditET;
        if (_cursor.isNull(_cursorIndexOfSkipCreditET)) {
          _tmpSkipCreditET = null;
        } else {
          _tmpSkipCreditET = _cursor.getInt(_cursorIndexOfSkipCreditET);
        }
        final Integer _tmpSkipCreditST;
        if (_cursor.isNull(_cursorIndexOfSkipCreditST)) {
          _tmpSkipCreditST = null;
        } else {
          _tmpSkipCreditST = _cursor.getInt(_cursorIndexOfSkipCreditST);
        }
        final Integer _tmpSkipIntroET;
        if (_cursor.isNull(_cursorIndexOfSkipIntroET)) {
          _tmpSkipIntroET = null;
        } else {
          _tmpSkipIntroET = _cursor.getInt(_cursorIndexOfSkipIntroET);
        }
        final Integer _tmpSkipIntroST;
        if (_cursor.isNull(_cursorIndexOfSkipIntroST)) {
          _tmpSkipIntroST = null;
        } else {
          _tmpSkipIntroST = _cursor.getInt(_cursorIndexOfSkipIntroST);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        final String _tmpPSubName;
        if (_cursor.isNull(_cursorIndexOfPSubName)) {
          _tmpPSubName = null;
        } else {
          _tmpPSubName = _cursor.getString(_cursorIndexOfPSubName);
        }
        final String _tmpPReleaseDate;
        if (_cursor.isNull(_cursorIndexOfPReleaseDate)) {
          _tmpPReleaseDate = null;
        } else {
          _tmpPReleaseDate = _cursor.getString(_cursorIndexOfPReleaseDate);
        }
        final String _tmpPDescription;
        if (_cursor.isNull(_cursorIndexOfPDescription)) {
          _tmpPDescription = null;
        } else {
          _tmpPDescription = _cursor.getString(_cursorIndexOfPDescription);
        }
        final String _tmpPNudity;
        if (_cursor.isNull(_cursorIndexOfPNudity)) {
          _tmpPNudity = null;
        } else {
          _tmpPNudity = _cursor.getString(_cursorIndexOfPNudity);
        }
        final String _tmpPRatingCritics;
        if (_cursor.isNull(_cursorIndexOfPRatingCritics)) {
          _tmpPRatingCritics = null;
        } else {
          _tmpPRatingCritics = _cursor.getString(_cursorIndexOfPRatingCritics);
        }
        final String _tmpPMovieRights;
        if (_cursor.isNull(_cursorIndexOfPMovieRights)) {
          _tmpPMovieRights = null;
        } else {
          _tmpPMovieRights = _cursor.getString(_cursorIndexOfPMovieRights);
        }
        final String _tmpPGenre;
        if (_cursor.isNull(_cursorIndexOfPGenre)) {
          _tmpPGenre = null;
        } else {
          _tmpPGenre = _cursor.getString(_cursorIndexOfPGenre);
        }
        final String _tmpPLanguage;
        if (_cursor.isNull(_cursorIndexOfPLanguage)) {
          _tmpPLanguage = null;
        } else {
          _tmpPLanguage = _cursor.getString(_cursorIndexOfPLanguage);
        }
        final String _tmpPImage;
        if (_cursor.isNull(_cursorIndexOfPImage)) {
          _tmpPImage = null;
        } else {
          _tmpPImage = _cursor.getString(_cursorIndexOfPImage);
        }
        final String _tmpHeading;
        if (_cursor.isNull(_cursorIndexOfHeading)) {
          _tmpHeading = null;
        } else {
          _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
        }
        // downloadAll, downloadRetry and isFavorite are plain ints, so NULL in storage reads as 0.
        final int _tmpDownloadAll;
        _tmpDownloadAll = _cursor.getInt(_cursorIndexOfDownloadAll);
        final String _tmpParentThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfParentThumbnailPath)) {
          _tmpParentThumbnailPath = null;
        } else {
          _tmpParentThumbnailPath = _cursor.getString(_cursorIndexOfParentThumbnailPath);
        }
        final int _tmpDownloadRetry;
        _tmpDownloadRetry = _cursor.getInt(_cursorIndexOfDownloadRetry);
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        final String _tmpPlanName;
        if (_cursor.isNull(_cursorIndexOfPlanName)) {
          _tmpPlanName = null;
        } else {
          _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
        }
        final int _tmpPlanType;
        _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        final long _tmpContentStreamDate;
        _tmpContentStreamDate = _cursor.getLong(_cursorIndexOfContentStreamDate);
        final long _tmpContentStreamDuration;
        _tmpContentStreamDuration = _cursor.getLong(_cursorIndexOfContentStreamDuration);
        // percentDownloaded is stored separately and is not derived here from downloadedBytes and
        // totalDownloadBytes. For example, 50 of 200 bytes may still carry any stored percent.
        final int _tmpPercentDownloaded;
        _tmpPercentDownloaded = _cursor.getInt(_cursorIndexOfPercentDownloaded);
        final String _tmpContentStartDate;
        if (_cursor.isNull(_cursorIndexOfContentStartDate)) {
          _tmpContentStartDate = null;
        } else {
          _tmpContentStartDate = _cursor.getString(_cursorIndexOfContentStartDate);
        }
        final String _tmpContentExpiryDate;
        if (_cursor.isNull(_cursorIndexOfContentExpiryDate)) {
          _tmpContentExpiryDate = null;
        } else {
          _tmpContentExpiryDate = _cursor.getString(_cursorIndexOfContentExpiryDate);
        }
        // contentPlayValidity is a primitive int, so a NULL reads as 0, while the start and expiry
        // dates above are nullable strings.
        final int _tmpContentPlayValidity;
        _tmpContentPlayValidity = _cursor.getInt(_cursorIndexOfContentPlayValidity);
        final String _tmpDrmLicense;
        if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
          _tmpDrmLicense = null;
        } else {
          _tmpDrmLicense = _cursor.getString(_cursorIndexOfDrmLicense);
        }
        final String _tmpContentShareLink;
        if (_cursor.isNull(_cursorIndexOfContentShareLink)) {
          _tmpContentShareLink = null;
        } else {
          _tmpContentShareLink = _cursor.getString(_cursorIndexOfContentShareLink);
        }
        final int _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpRestrictedDownload;
        _tmpRestrictedDownload = _cursor.getInt(_cursorIndexOfRestrictedDownload);
        final String _tmpDownloadManagerExoPlayerId;
        if (_cursor.isNull(_cursorIndexOfDownloadManagerExoPlayerId)) {
          _tmpDownloadManagerExoPlayerId = null;
        } else {
          _tmpDownloadManagerExoPlayerId = _cursor.getString(_cursorIndexOfDownloadManagerExoPlayerId);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        // Stored as text, so these values are passed through unparsed and may hold non-numeric
        // content.
        final String _tmpFPlaycount;
        if (_cursor.isNull(_cursorIndexOfFPlaycount)) {
          _tmpFPlaycount = null;
        } else {
          _tmpFPlaycount = _cursor.getString(_cursorIndexOfFPlaycount);
        }
        final String _tmpFFavCount;
        if (_cursor.isNull(_cursorIndexOfFFavCount)) {
          _tmpFFavCount = null;
        } else {
          _tmpFFavCount = _cursor.getString(_cursorIndexOfFFavCount);
        }
        // The arguments are positional. Their order must exactly match the DownloadedAudio
        // constructor's parameter order. A swap between two fields of the same type, such as two
        // Strings, compiles but silently puts a value in the wrong field.
        _result = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpCriticRating,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpLyricsType,_tmpBundleKey,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpFavCount,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpPNudity,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpRestrictedDownload,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
      } else {
        // No row matched, so the caller receives null and not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both run even when reading a column
      // throws.
      _cursor.close();
      // Releasing returns the bound query object to Room's shared pool. It must not be used after
      // this line.
      _statement.release();
    }
  }
}
