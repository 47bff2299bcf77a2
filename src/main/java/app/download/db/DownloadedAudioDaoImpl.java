package app.download.db;

import af.constants.AppConstants;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.android.gms.auth.api.phone.RHPZ.JJfY;
import com.google.android.gms.common.sqlite.iQzR.zPBLe;
import com.google.android.tv.ads.controls.arX.ayUtQxibeXG;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;
import com.moengage.core.internal.security.pl.TPOXELT;
import constants.keys.BundleKeys;
import constants.strings.ErrorMessages;
import consts.shared.SharedConsts;
import i9.WFZ.sKiJ;
import java.util.ArrayList;
import keys.common.CommonKeys;
import app.text.ColumnNames;

/**
 * Room-style data access for the downloaded_audio table. Each statement holder is built once here
 * and reused by every call, so one instance serves all callers of the same RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedAudioDaoImpl implements DownloadedAudioDao {
  public final AudioInserter insertionAdapter;

  public final RoomDatabase __db;

  public final AudioDeletionAdapter deletionAdapter;

  public final DeleteDownloadedAudioByIdQuery deleteByIdStatement;

  public final DeleteDownloadedAudioByContentIdQuery deleteStatement;

  public final UpdateParentThumbnailPathByParentIdQuery updateParentThumbnailPathStatement;

  public final UpdateThumbnailPathByContentIdQuery updateThumbnailPathStatement;

  public final UpdateLyricsFilePathByContentIdQuery updateLyricsFilePathStatement;

  public final UpdateAudioStatusQuery updateStatusStatement;

  public final UpdateAudioProgressQuery updateProgressStatement;

  public final UpdateAudioFavoriteQuery updateFavoriteStatement;

  public final UpdateDownloadedFilePathByIdQuery updateDownloadedFilePathStatement;

  public final UpdateAudioFlagByDownloadUrlQuery updateFlagStatement;

  public final UpdateParentNameByParentIdQuery updateParentNameStatement;

  public final DeleteDownloadedAudioByParentIdQuery deleteByParentIdStatement;

  public final UpdateDownloadInfoQuery updateDownloadInfoStatement;

  /**
   * Every holder is bound to the same __db passed in. A holder built against a different
   * __db would run its SQL there, not here.
   */
  public DownloadedAudioDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new AudioInserter(__db);
    this.deletionAdapter = new AudioDeletionAdapter(__db);
    // These statements are created but not kept in a field.
    new DownloadedAudioUpdateAdapter(__db);
    // deleteById depends on this field being set. If it were left out like the holders above, the
    // first call would throw a NullPointerException.
    this.deleteByIdStatement = new DeleteDownloadedAudioByIdQuery(__db);
    new DeleteAllDownloadedAudioQuery(__db);
    this.deleteStatement = new DeleteDownloadedAudioByContentIdQuery(__db);
    this.updateParentThumbnailPathStatement = new UpdateParentThumbnailPathByParentIdQuery(__db);
    this.updateThumbnailPathStatement = new UpdateThumbnailPathByContentIdQuery(__db);
    this.updateLyricsFilePathStatement = new UpdateLyricsFilePathByContentIdQuery(__db);
    this.updateStatusStatement = new UpdateAudioStatusQuery(__db);
    this.updateProgressStatement = new UpdateAudioProgressQuery(__db);
    this.updateFavoriteStatement = new UpdateAudioFavoriteQuery(__db);
    this.updateDownloadedFilePathStatement = new UpdateDownloadedFilePathByIdQuery(__db);
    this.updateFlagStatement = new UpdateAudioFlagByDownloadUrlQuery(__db);
    this.updateParentNameStatement = new UpdateParentNameByParentIdQuery(__db);
    this.deleteByParentIdStatement = new DeleteDownloadedAudioByParentIdQuery(__db);
    this.updateDownloadInfoStatement = new UpdateDownloadInfoQuery(__db);
  }

  @Override
  public DownloadedAudio getByContentId(final String contentId) {
    final String sql = "SELECT * FROM downloaded_audio WHERE contentId =(?) LIMIT 1";
    // The 1 passed here is the number of bound arguments. It must equal the count of '?'
    // placeholders in sql, which is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    // SQLite numbers bind positions from 1, not 0.
    int _argIndex = 1;
    // A null contentId takes its own branch instead of being passed on as a string. In SQL,
    // "contentId = NULL" is never true, so a null argument matches no row and the method returns
    // null.
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed in the finally block below on every path, including when an
    // exception is thrown while reading columns.
    final Cursor _cursor = DBUtil.query(__db,
        _statement, false);
    try {
      // Column positions are looked up by name, so these lookups still work if the table's column
      // order changes. A column name listed here must exist in the table, or its lookup will not
      // give a usable position.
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
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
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
      final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
      final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
      final DownloadedAudio _result;
      // An empty result leaves moveToFirst false, and the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        // Nullable columns are read into boxed types such as Long, Integer and String only after
        // an isNull check. This keeps SQL NULL distinct from 0 or an empty value.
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
        // Primitive columns like this one are read without an isNull check. A stored NULL reaches
        // the entity as 0, so callers cannot tell NULL apart from a real 0 here.
        final int _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
        final String _tmpDownloadedFilePath;
        if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
          _tmpDownloadedFilePath = null;
        } else {
          _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
        }
        // Byte counts are read as long so sizes over 2^31 - 1 bytes, about 2 GiB, do not overflow.
        // An int would wrap 3,000,000,000 to a negative number.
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
        // cast_enabled is read as a nullable Integer. A missing value stays null rather than being
        // forced to 0 or 1.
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
        final String _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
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
        // playcount is read as an Integer, while f_playcount further down is read as a String. The
        // two columns hold different types and must not be swapped.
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
        // The skip marker columns are nullable Integers. Null means no value is stored, which is
        // different from a marker at 0.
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
        // f_playcount and f_fav_count are read as strings, unlike playcount and fav_count.
        // Changing these to getInt would change what callers receive.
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
        // Arguments are passed by position and must follow the DownloadedAudio constructor's
        // parameter order exactly. Many neighbouring parameters share a type, such as String or
        // int. A swap between two of them would still compile but store values in the wrong
        // fields.
        _result = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpCriticRating,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpLyricsType,_tmpUserRating,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpFavCount,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpPNudity,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpRestrictedDownload,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query after the cursor is closed keeps the release in the same place on
      // every exit path.
      _statement.release();
    }
  }


  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder and must be handed back in the outer finally
    // block. If it is not returned, the holder cannot reuse it for later calls.
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    int _argIndex = 1;
    // The id is bound to the single placeholder at position 1. This binding must happen before the
    // statement is executed.
    _stmt.bindLong(_argIndex, id);
    try {
      // Execution sits between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only if
      // execution does not throw, so a failed delete skips it.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // This runs whether or not the delete succeeded, so every __db.beginTransaction() is always followed
        // by __db.endTransaction().
        __db.endTransaction();
      }
    } finally {
      // This runs even when the delete or the database calls throw, so the statement always goes
      // back to its holder.
      this.deleteByIdStatement.release(_stmt);
    }
  }


    @Override
    public final DownloadedAudio getDownloadedAudio(int downloadedAudioId) {
        // The SQL text comes from a constant defined in another class, so the statement is not
        // written out in this file. It is expected to have exactly one bound parameter, the id
        // bound below.
        final String _sql = zPBLe.ZQvM;
        // The 1 must equal the number of placeholders in the SQL. If that query gains a parameter,
        // this count and the bindings below must change together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Parameter indexes for bound arguments start at 1, not 0.
        int _argIndex = 1;
        // The int id widens to a 64-bit integer when it is bound, so any int value is accepted
        // without overflow.
        _statement.bindLong(_argIndex, downloadedAudioId);
        // This call on the database handle is made before the query is run; keep it ahead of the
        // query if the order is changed.
        __db.assertNotSuspendingTransaction();
        // The third argument is false here. Whatever it controls, the finally block below closes
        // the returned cursor on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Every column index is looked up by name before any row is read. This means the order
            // of columns in the query does not matter, but the name passed here must match the
            // column name in the result.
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
            // This column name comes from a shared constant rather than a literal. Renaming or
            // editing that constant changes which result column this field is read from.
            final int _cursorIndexOfColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, ErrorMessages.columnName);
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
            final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
            final int _cursorIndexOfSubtitleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitleEnabled");
            final int _cursorIndexOfSelectedSubtitleLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubtitleLanguage");
            final int _cursorIndexOfLyricsType = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsType");
            final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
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
            final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
            final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
            final DownloadedAudio _result;
            // Only the first row is read, and any further rows the query returns are ignored. When
            // no row matches, the method returns null rather than throwing, so callers must handle
            // a null result for an unknown id.
            if (_cursor.moveToFirst()) {
                // This is the only numeric field that is read as a boxed Long. A NULL aId
                // therefore stays null in the result instead of becoming 0.
                final Long _tmpAId;
                // Each nullable column is checked with isNull before it is read. Reading the value
                // directly would not preserve SQL NULL as a Java null.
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
                // Primitive fields like this one are read without an isNull check. For a NULL
                // value, what Cursor.getInt returns, or whether it throws, depends on the Cursor
                // implementation. Read these columns only if the schema keeps them non-null, or
                // add an isNull check and switch to a boxed type.
                final int _tmpDownloadManagerId;
                _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
                final String _tmpDownloadedFilePath;
                if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
                    _tmpDownloadedFilePath = null;
                } else {
                    _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
                }
                // The two byte counters are read as long, so file sizes above the int range (about
                // 2 GB) are not truncated.
                final long _tmpTotalDownloadBytes;
                // This value is not checked against downloadedBytes. Nothing here guarantees that
                // downloadedBytes is no greater than this value.
                _tmpTotalDownloadBytes = _cursor.getLong(_cursorIndexOfTotalDownloadBytes);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                final int _tmpDownloadNetworkType;
                _tmpDownloadNetworkType = _cursor.getInt(_cursorIndexOfDownloadNetworkType);
                // This long is read without a null check, like the other primitive fields.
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
                // This is a boxed Integer, so the result can tell "not set" (null) apart from 0.
                // Keep boxed types for flags that can be absent.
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
                final String _tmpColumnName;
                if (_cursor.isNull(_cursorIndexOfColumnName)) {
                    _tmpColumnName = null;
                } else {
                    _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName);
                }
                final String _tmpKeywords;
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _tmpKeywords = null;
                } else {
                    _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
                }
                // Episode and season numbers are kept as strings, so any text stored in these
                // columns is passed through unchanged and never parsed here.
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
                final String _tmpUserRating;
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmpUserRating = null;
                } else {
                    _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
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
                // itype and type are both nullable integers read from separate columns. They are
                // not combined or cross-checked here.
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
                // Duration is a nullable long, unlike the primitive long fields above it, so a
                // missing duration stays null.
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
                // The playcount column is read as Integer, but the f_playcount column further down
                // is read as String. Keep each type matched to its own column when editing either
                // one.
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
                // The four skip markers are nullable integers, each read independently. This
                // method does not check that an end value comes after its start value.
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
                // downloadAll is a primitive int with no null check, like the other status flags.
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
                // percentDownloaded is read as stored. It is not recomputed from the byte counts,
                // and no 0 to 100 range is enforced here.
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
                // contentPlayValidity is a primitive int with no null check. The expiry and start
                // dates around it are nullable strings.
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
                // isSelected, isDeleted and restrictedDownload are primitive ints. Their values
                // are passed on as stored, and rows with any isDeleted value are still returned.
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
                // f_playcount and f_fav_count are read as strings, unlike playcount and fav_count.
                // Values in these two columns are never converted to numbers here.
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
                // The constructor is positional, so this argument order must match the
                // DownloadedAudio constructor exactly. Many neighbouring arguments share a type
                // (String, Integer, int, long), so a swap would still compile and silently store
                // values in the wrong fields. Add a new column here and in the lookup and read
                // blocks above, all in the same position.
                _result = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpColumnName,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpLyricsType,_tmpUserRating,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpFavCount,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpPNudity,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpRestrictedDownload,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement that produced it is released.
            _cursor.close();
            _statement.release();
        }
    }


  @Override
  public final DownloadedAudio findByDownloadUrl(final String contentId) {
    // LIMIT 1 caps the result at one row. With no ORDER BY, if several rows share a downloadUrl,
    // SQL does not fix which one comes back, so callers should not count on getting a particular
    // duplicate.
    final String _sql = "SELECT * FROM downloaded_audio WHERE downloadUrl =(?) LIMIT 1";
    // The first argument, 1, is the number of placeholders in the SQL. It has to stay equal to the
    // count of "?" marks if the query changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind a SQL NULL rather than a string when the argument is null, so a null never reaches the
    // string binding call.
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor and the statement are both released in the finally block below. Every path out of
    // this method, including the return and any exception thrown while reading, goes through that
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before any row is read. The reads below
      // therefore do not depend on the column order in the table or in "SELECT *". A new column
      // needs its own lookup here, a read below, and an argument at the matching position in the
      // constructor call.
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
      // This column name comes from a constant in another class rather than a string literal. Its
      // value is resolved at run time like the other names.
      final int _cursorIndexOfEncodedColumn = CursorUtil.getColumnIndexOrThrow(_cursor, sKiJ.sQwvjSxTlDwEU);
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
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
      final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
      final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
      final DownloadedAudio _result;
      // moveToFirst returns false when the query produced no rows, which makes this method return
      // null. Any caller must handle a null result.
      if(_cursor.moveToFirst()) {
        // Nullable columns are read into boxed types such as Long, Integer or String after an
        // isNull check. This keeps a stored NULL distinct from 0 or an empty value.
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
        // Some columns, like this one, are read straight into primitives with no isNull check. The
        // entity therefore always gets a number for them. A column switched to nullable would need
        // the boxed pattern used above to keep NULL distinct from 0.
        final int _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
        final String _tmpDownloadedFilePath;
        if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
          _tmpDownloadedFilePath = null;
        } else {
          _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
        }
        // The byte counts, status, network type and creation time are primitives, read without a
        // null check. A progress value such as downloadedBytes / totalDownloadBytes is only
        // meaningful when the total is non-zero; for example, 0 of 0 bytes gives no ratio.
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
        // Flag-like columns such as cast_enabled are read as Integer, not boolean. Their 1/0
        // values and NULL pass through unchanged to the entity.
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
        // Episode and season numbers are stored and read as text, so values are passed on as the
        // stored strings with no numeric parsing.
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
        final String _tmpEncodedColumn;
        if (_cursor.isNull(_cursorIndexOfEncodedColumn)) {
          _tmpEncodedColumn = null;
        } else {
          _tmpEncodedColumn = _cursor.getString(_cursorIndexOfEncodedColumn);
        }
        final String _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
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
        // Duration is a nullable Long, so a missing duration arrives as null rather than 0.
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
        // downloadAll, downloadRetry, isFavorite, planType and the stream date and duration
        // columns are primitives, so they are never null in the entity.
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
        // percentDownloaded is read as stored and is not recomputed from the byte counts above, so
        // the two can differ if a writer updates only one of them.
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
        // f_playcount and f_fav_count are read as strings, while playcount and fav_count above are
        // read as Integer. The two pairs are not interchangeable on the entity.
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
        // The constructor is positional. The order of the arguments must match the order of
        // DownloadedAudio's constructor parameters exactly. Neighbouring columns of the same type,
        // such as the many String fields, would swap silently if reordered, with no compile error.
        _result = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpCriticRating,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpEncodedColumn,_tmpUserRating,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpFavCount,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpPNudity,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpRestrictedDownload,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public final void updateFlagByDownloadUrl(final String contentId, final Boolean flag) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from the shared holder, and the same holder gets it back in the outer
    // finally block. It must not be kept or used after this method returns.
    final SupportSQLiteStatement _stmt = updateFlagStatement.acquire();
    // Binding positions follow the placeholder order in the holder's SQL. Position 1 is the flag
    // and position 2 is the match value, and swapping them would write the key into the flag
    // column.
    int _argIndex = 1;
    // the flag is stored as 1/0, or NULL when absent
    final Integer _tmp;
    if (flag == null) {
      _tmp = null;
    } else {
      _tmp = flag ? 1 : 0;
    }
    // A null flag is bound as SQL NULL rather than as a number.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null match value is bound as SQL NULL. A comparison against NULL matches no row in SQL, so
    // such a call changes nothing.
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    // Binding happens before this try block, and execution happens inside it, so the statement is
    // handed back after both success and failure of the execution.
    try {
      __db.beginTransaction();
      // The inner finally makes k() run whether F() or n() throws. n() is reached only when F()
      // returns normally.
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to the holder it came from, so the next call can obtain it again
      // through a().
      updateFlagStatement.release(_stmt);
    }
  }


    @Override
    public final ArrayList<DownloadedAudio> getByContentType(int contentType) {
        // GROUP BY contentId returns one row per contentId, so duplicate rows for the same content
        // collapse to a single entry. For the columns that are not grouped, SQLite takes their
        // values from one row of each group, and the query does not fix which row that is. ORDER
        // BY createdDT DESC then lists the groups newest first. The contentType filter is bound as
        // a parameter and never concatenated into the SQL text.
        final String _sql = "SELECT * from downloaded_audio WHERE contentType=(?) group by contentId order by createdDT desc";
        // The query has one bind slot, matching the single "?" in _sql. The acquired query must be
        // released in the finally block below, or it is not handed back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind indexes are 1-based, so index 1 is the first "?" in _sql.
        _statement.bindLong(_argIndex, contentType);
        __db.assertNotSuspendingTransaction();
        // The cursor is opened before the try block starts. The finally block only covers work
        // done after this call succeeds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        final ArrayList<DownloadedAudio> _result;
        try {
            // Every column index is looked up once by name, before the loop, and reused for each
            // row. This keeps SELECT * working whatever order the table's columns are in. If a
            // column is renamed in the table, its name must also change here.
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
            final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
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
            // This column name comes from a constant instead of a literal. It is read further down
            // as a nullable Integer.
            final int _cursorIndexOfEncodedIntegerColumn = CursorUtil.getColumnIndexOrThrow(_cursor, TPOXELT.yfQiUkwTacWKLNp);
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
            // This column name also comes from a constant. Unlike the one above, it is read as a
            // primitive int, with no null check.
            final int _cursorIndexOfEncodedIntColumn = CursorUtil.getColumnIndexOrThrow(_cursor, ayUtQxibeXG.RVLLDMWAbr);
            final int _cursorIndexOfDownloadManagerExoPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadManagerExoPlayerId");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
            final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
            // The list is sized up front from the cursor's row count, which is the number of
            // distinct contentId groups. An empty result gives an empty list, never null.
            _result = new ArrayList<DownloadedAudio>(_cursor.getCount());
            // moveToNext returns false once the last row has been read, so a cursor with no rows
            // skips the loop entirely.
            while (_cursor.moveToNext()) {
                final DownloadedAudio _item;
                final Long _tmpAId;
                // Columns that can hold NULL are read into boxed or reference types, and SQL NULL
                // is turned into Java null. Calling getLong directly would turn NULL into 0 and
                // lose that difference.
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
                final int _tmpDownloadManagerId;
                // Primitive fields are read with no isNull check. An SQL NULL in one of these
                // columns comes through as 0 rather than null.
                _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
                final String _tmpDownloadedFilePath;
                if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
                    _tmpDownloadedFilePath = null;
                } else {
                    _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
                }
                final long _tmpTotalDownloadBytes;
                // Byte counts are read as long, so files larger than the int range keep their full
                // size.
                _tmpTotalDownloadBytes = _cursor.getLong(_cursorIndexOfTotalDownloadBytes);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final int _tmpDownloadStatus;
                _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                final int _tmpDownloadNetworkType;
                _tmpDownloadNetworkType = _cursor.getInt(_cursorIndexOfDownloadNetworkType);
                final long _tmpCreatedDT;
                // createdDT is the same column the query sorts by. It is read as a primitive long,
                // with no null check.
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
                // Flags such as cast_enabled are kept as Integer, so null can mean "not set",
                // separate from 0.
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
                final String _tmpUserRating;
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmpUserRating = null;
                } else {
                    _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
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
                // duration is a nullable Long. A missing duration stays null instead of turning
                // into 0.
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
                final Integer _tmpEncodedIntegerColumn;
                if (_cursor.isNull(_cursorIndexOfEncodedIntegerColumn)) {
                    _tmpEncodedIntegerColumn = null;
                } else {
                    _tmpEncodedIntegerColumn = _cursor.getInt(_cursorIndexOfEncodedIntegerColumn);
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
                // downloadAll, downloadRetry, isFavorite, planType and the stream and percent
                // fields are all primitives. A NULL in any of them is read as 0.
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
                // isSelected and isDeleted are read as plain ints, so a NULL in either becomes 0.
                final int _tmpIsSelected;
                _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected);
                final int _tmpIsDeleted;
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                final int _tmpEncodedIntColumn;
                _tmpEncodedIntColumn = _cursor.getInt(_cursorIndexOfEncodedIntColumn);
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
                // Arguments are passed by position and must follow the DownloadedAudio
                // constructor's parameter order exactly. If a column is added or reordered, the
                // index lookup, the read step and this argument list must all change together.
                // Neighbouring arguments of the same type would be swapped with no error.
                _item = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpCriticRating,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpLyricsType,_tmpUserRating,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpEncodedIntegerColumn,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpPNudity,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpEncodedIntColumn,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
                _result.add(_item);
            }
        } finally {
            // The cursor is closed before the query is released. Both happen even if reading a row
            // throws, and in that case the partly built list is never returned.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }


    @Override
    public final void updateValues(final String path, final String contentId) {
        __db.assertNotSuspendingTransaction();
        // The statement comes from a shared holder and has to be given back through release in the
        // outer finally block. Its placeholders are bound in the order this method expects: first
        // path, then contentId.
        final SupportSQLiteStatement _stmt = updateLyricsFilePathStatement.acquire();
        int _argIndex = 1;
        // A null path is bound as SQL NULL instead of being passed to bindString, so a null value
        // clears the column rather than failing the bind.
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        // Index 2 is the statement's second placeholder. If path and contentId were swapped, rows
        // would be matched against the path value instead.
        _argIndex = 2;
        // A null contentId is bound as SQL NULL. A comparison against NULL matches no row, so
        // nothing is updated in that case.
        if (contentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contentId);
        }
        try {
            // The inner try makes sure the closing call in its finally block runs whether or not
            // the statement succeeds. The call just after the statement runs only if the statement
            // returns without throwing.
            __db.beginTransaction();
            try {
                // Any exception thrown here skips the following call and still reaches both
                // finally blocks.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The statement goes back to its holder even when binding has happened and the
            // execution step failed. This lets the next call reuse it.
            updateLyricsFilePathStatement.release(_stmt);
        }
    }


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
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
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
      updateStatusStatement.release(_stmt);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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


  /**
   * Binds parentId at index 1 and pName at index 2. The statement held by updateParentNameStatement has
   * to expect its arguments in that order.
   */
  @Override
  public final void updateParentName(String parentId, String pName) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = updateParentNameStatement.acquire();
    int _argIndex = 1;
    stmt.bindString(_argIndex, parentId);
    _argIndex = 2;
    // A null pName goes through C1 instead of L0, so no null string is passed to L0.
    if (pName == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, pName);
    }
    // The outer finally hands stmt back to updateParentNameStatement even if F or any database call
    // throws. The inner finally makes sure k runs after c, whether or not n was reached.
    try {
      __db.beginTransaction();
      try {
        // n comes after F, so n is skipped if F throws. k still runs in the inner finally.
        stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      updateParentNameStatement.release(stmt);
    }
  }


  /**
   * Uses the same bind, run and hand-back pattern as updateParentName, with parentId as its only
   * argument.
   */
  @Override
  public final void deleteByParentId(String parentId) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = deleteByParentIdStatement.acquire();
    int _argIndex = 1;
    // A null parentId goes through C1. Whether that matches any rows depends on the SQL held by
    // deleteByParentIdStatement.
    if (parentId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, parentId);
    }
    // The outer finally gives stmt back to deleteByParentIdStatement on every path. The inner finally pairs
    // k with c.
    try {
      __db.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      deleteByParentIdStatement.release(stmt);
    }
  }


  /**
   * Returns the rows with pType 16 whose parentId equals the argument, as a new list. If nothing
   * matches, the list is empty, never null.
   */
  @Override
  public final ArrayList<DownloadedAudio> getByParentId(String parentId) {
    // In SQL, parentId = NULL is never true. So a null argument, bound at line 82, returns an
    // empty list, not the rows whose parentId is NULL.
    final String _sql = "select * from downloaded_audio where pType=16 and parentId=(?)";
    // The 1 is the number of placeholders in _sql. It has to change if more ? markers are added.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened before the try, so the finally at line 777 only covers a cursor that
    // actually opened.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name, before the loop, so they are not looked up
      // again for every row. This works with select *, because the order of the table's columns
      // does not matter here.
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
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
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
      // This column name comes from a constant, not a literal. The value it reads is passed at the
      // matching place in the constructor, between pDescription and pRatingCritics.
      final int _cursorIndexOfObfuscatedColumn = CursorUtil.getColumnIndexOrThrow(_cursor, JJfY.bCMPUz);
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
      final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
      final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
      // Sizing the list to the row count means no resizing happens while it is filled.
      final ArrayList<DownloadedAudio> _result = new ArrayList<DownloadedAudio>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadedAudio _item;
        final Long _tmpAId;
        // Columns read into boxed types (Long, Integer, String) check isNull first, so a NULL in
        // the table becomes null in Java and not a default value.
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
        // Columns held in primitives (int and long) are read with no isNull check. A NULL there
        // comes back as whatever the Cursor getter returns for NULL, not as null.
        final int _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
        final String _tmpDownloadedFilePath;
        if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
          _tmpDownloadedFilePath = null;
        } else {
          _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
        }
        // Byte counts are read as long, so files over the int range keep their exact size.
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
          // cast_enabled is read as an Integer and passed on as one, so NULL stays apart from 0.
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
        }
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
        final String _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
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
        // duration can be NULL, unlike the primitive long columns such as createdDT.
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
        final String _tmpObfuscatedColumn;
        if (_cursor.isNull(_cursorIndexOfObfuscatedColumn)) {
          _tmpObfuscatedColumn = null;
        } else {
          _tmpObfuscatedColumn = _cursor.getString(_cursorIndexOfObfuscatedColumn);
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
        // f_playcount and f_fav_count are read as strings, while playcount and fav_count are read
        // as integers. Changing either type means changing the DownloadedAudio constructor as
        // well.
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
        // The arguments go in by position. Their order must match the DownloadedAudio constructor
        // exactly. Two neighbours of the same type in the wrong order would compile, but the
        // values would end up in the wrong fields.
        _item = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpCriticRating,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpLyricsType,_tmpUserRating,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpFavCount,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpObfuscatedColumn,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpRestrictedDownload,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, so the statement is still valid
      // while the cursor is in use.
      _statement.release();
    }
  }



  @Override
  public ArrayList<DownloadedAudio> getDownloadedAudiosByContentTypes(Integer[] pContentType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ");
    _stringBuilder.append("downloaded_audio");
    _stringBuilder.append(" WHERE contentType");
    _stringBuilder.append(" IN (");
    // One bound argument is used per array element, so the SQL text and the binding loop must
    // agree on this count. For example, {1, 5, 7} gives three arguments, bound at positions 1, 2
    // and 3.
    final int _inputSize = pContentType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY contentId collapses duplicate downloads of the same content into one row. With
    // SELECT *, SQLite takes the other columns of each group from one of its rows with no
    // guaranteed choice. For example, if two rows share contentId "x" but have different
    // downloadStatus values, either status may be returned.
    _stringBuilder.append(") group by ");
    _stringBuilder.append("contentId");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes arguments, so the total is just the array length. Any new placeholder
    // added to the query must be added to this count and bound in the same order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Argument positions start at 1, not 0, to match SQL parameter numbering.
    int _argIndex = 1;
    for (Object _item : pContentType) {
      // A null element is bound as SQL NULL rather than unboxed, which would throw. A NULL inside
      // IN (...) never matches any row, so a null element only takes up a slot.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // The cast cannot fail, because every element comes from an Integer[].
        _statement.bindLong(_argIndex, ((Integer)_item).intValue());
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened before the try block, so if opening it throws, the finally block is
    // never reached and nothing is closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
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
      final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
      final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
      // The row count is only a capacity hint for the list. Rows are still read one by one until
      // moveToNext returns false.
      final ArrayList<DownloadedAudio> _result = new ArrayList<DownloadedAudio>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadedAudio _item_1;
        // Nullable columns are checked with isNull first and kept as boxed or String values, so a
        // missing value reaches the object as null instead of 0 or an empty string.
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
        // Columns read without an isNull check map to primitive fields. A SQL NULL in these
        // columns comes back as 0 rather than null, so callers cannot tell a stored 0 from a
        // missing value.
        final int _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
        final String _tmpDownloadedFilePath;
        if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
          _tmpDownloadedFilePath = null;
        } else {
          _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
        }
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
        // Stored as an integer but kept boxed, so a null here means the value is absent, not
        // false.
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
        final String _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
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
        // downloadAll, downloadRetry, isFavorite, planType and the fields after them up to
        // restrictedDownload are primitive fields. A NULL in any of these columns reads as 0.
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
        // f_playcount and f_fav_count are read as strings, while playcount and fav_count are read
        // as integers. These pairs must not be swapped when the model changes.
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
        // Arguments are positional. Their order must match the DownloadedAudio constructor
        // exactly, and because many neighbouring parameters share a type (String, int, Integer), a
        // shifted argument can still compile while putting values in the wrong fields.
        _item_1 = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpCriticRating,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpLyricsType,_tmpUserRating,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpFavCount,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpPNudity,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpRestrictedDownload,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


    // One row per parent name among downloaded audio with pType 1 that was downloaded as a whole.
    @Override
    public final ArrayList getDownloadedAudios() {
        // The grouped query selects every column but groups only by pName. SQLite then fills the
        // other columns from one row of each group, and which row it picks is not defined. Do not
        // rely on contentId, title or the byte counts naming any particular track. All rows with a
        // NULL pName fall into a single group.
        final String sql = "select * from downloaded_audio where pType=1 and downloadAll=1 Group By pName";
        // The query has no bound arguments, so the argument count passed here is 0. Adding a '?'
        // to the SQL means raising this count and binding the value before the query runs.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is opened before the try block, so if opening it fails there is nothing to
        // close. Every later step sits inside the try so the finally block always runs.
        Cursor cursor = DBUtil.query(__db, statement, false);
        try {
            // This column name comes from a shared constant, not a literal. It is read as a
            // nullable Long and passed as the first constructor argument. Changing the constant
            // changes which column lands there.
            final int firstColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, CommonKeys.COLUMN_NAME);
            final int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int subTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
            final int playableUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playableUrl");
            final int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            final int lyricsUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsUrl");
            final int downloadManagerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadManagerId");
            final int downloadedFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedFilePath");
            final int totalDownloadBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalDownloadBytes");
            final int downloadedBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
            final int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
            final int downloadNetworkTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadNetworkType");
            final int createdDtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDT");
            final int parent_idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            final int pNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pName");
            final int pTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pType");
            final int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            final int originalAlbumNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalAlbumName");
            final int podcastAlbumNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "podcastAlbumName");
            final int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int actorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actor");
            final int singerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singer");
            final int lyricistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricist");
            final int genreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            final int subGenreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subGenre");
            final int moodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mood");
            final int tempoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempo");
            final int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int musicDirectorComposerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "musicDirectorComposer");
            final int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
            final int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            final int castEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cast_enabled");
            final int ageRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageRating");
            final int criticRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "criticRating");
            final int keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
            final int episodeNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episodeNumber");
            final int seasonNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonNumber");
            final int subtitleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitleEnabled");
            final int selectedSubtitleLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSubtitleLanguage");
            final int lyricsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsType");
            final int userRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userRating");
            final int videoQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoQuality");
            final int audioQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioQuality");
            final int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int labelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "labelId");
            final int isOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            final int contentPayTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentPayType");
            final int itypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itype");
            final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int castIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cast");
            final int explicitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "explicit");
            final int pidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            final int movierightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "movierights");
            final int attributeCensorRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute_censor_rating");
            final int nudityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nudity");
            final int playcountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playcount");
            final int sArtistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "s_artist");
            final int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            final int lyricsLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsLanguage");
            final int lyricsLanguageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsLanguageId");
            final int lyricsFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsFilePath");
            final int favCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fav_count");
            final int synopsisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synopsis");
            final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int vendorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vendor");
            final int countEraFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countEraFrom");
            final int countEraToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countEraTo");
            final int skipCreditETIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipCreditET");
            final int skipCreditSTIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipCreditST");
            final int skipIntroETIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipIntroET");
            final int skipIntroSTIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipIntroST");
            final int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
            final int pSubNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pSubName");
            final int pReleaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pReleaseDate");
            final int pDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pDescription");
            final int pNudityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pNudity");
            final int pRatingCriticsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pRatingCritics");
            final int pMovieRightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pMovieRights");
            final int pGenreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pGenre");
            final int pLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pLanguage");
            final int pImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pImage");
            final int headingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heading");
            final int downloadAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadAll");
            final int parentThumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentThumbnailPath");
            final int downloadRetryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRetry");
            final int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            final int planNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planName");
            final int planTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planType");
            final int contentStreamDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentStreamDate");
            final int contentStreamDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentStreamDuration");
            final int percentDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentDownloaded");
            final int contentStartDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentStartDate");
            final int contentExpiryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentExpiryDate");
            final int contentPlayValidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentPlayValidity");
            final int drmLicenseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmLicense");
            final int contentShareLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentShareLink");
            final int isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            final int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            // This index also comes from a constant, from a different class than the first one.
            // Its value is read as a plain int with no null check.
            final int lookupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, SharedConsts.COLUMN_NAME);
            final int downloadManagerExoPlayerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadManagerExoPlayerId");
            final int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            final int fPlaycountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "f_playcount");
            final int fFavCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "f_fav_count");
            // The list is sized from the row count up front. That count is the number of pName
            // groups, not the number of stored tracks. An empty result returns an empty list, not
            // null.
            ArrayList list = new ArrayList(cursor.getCount());
            // Each pass builds one object from the current row. The order of the reads matches the
            // constructor's parameter order, and any added column must go into both in the same
            // position.
            while (cursor.moveToNext()) {
                final Long tmpFirstColumn;
                // Columns stored as boxed types are checked for NULL first, so a missing value
                // reaches the object as null rather than 0 or an empty string.
                if (cursor.isNull(firstColumnIndex) ? true : false) {
                    tmpFirstColumn = null;
                } else {
                    tmpFirstColumn = cursor.getLong(firstColumnIndex);
                }
                final String tmpContentId;
                if (cursor.isNull(contentIdIndex) ? true : false) {
                    tmpContentId = null;
                } else {
                    tmpContentId = cursor.getString(contentIdIndex);
                }
                final String tmpTitle;
                if (cursor.isNull(titleIndex) ? true : false) {
                    tmpTitle = null;
                } else {
                    tmpTitle = cursor.getString(titleIndex);
                }
                final String tmpSubTitle;
                if (cursor.isNull(subTitleIndex) ? true : false) {
                    tmpSubTitle = null;
                } else {
                    tmpSubTitle = cursor.getString(subTitleIndex);
                }
                final String tmpPlayableUrl;
                if (cursor.isNull(playableUrlIndex) ? true : false) {
                    tmpPlayableUrl = null;
                } else {
                    tmpPlayableUrl = cursor.getString(playableUrlIndex);
                }
                final String tmpDownloadUrl;
                if (cursor.isNull(downloadUrlIndex) ? true : false) {
                    tmpDownloadUrl = null;
                } else {
                    tmpDownloadUrl = cursor.getString(downloadUrlIndex);
                }
                final String tmpLyricsUrl;
                if (cursor.isNull(lyricsUrlIndex) ? true : false) {
                    tmpLyricsUrl = null;
                } else {
                    tmpLyricsUrl = cursor.getString(lyricsUrlIndex);
                }
                // Primitive columns such as this one are read without a NULL check. A NULL here
                // arrives as 0, so callers cannot tell a stored 0 from a missing value.
                final int tmpDownloadManagerId = (int) cursor.getInt(downloadManagerIdIndex);
                final String tmpDownloadedFilePath;
                if (cursor.isNull(downloadedFilePathIndex) ? true : false) {
                    tmpDownloadedFilePath = null;
                } else {
                    tmpDownloadedFilePath = cursor.getString(downloadedFilePathIndex);
                }
                // The byte counts are read as long and never narrowed, so sizes above the int
                // range survive. Both come from the same arbitrary row of the group, so they
                // describe one track, not the whole parent.
                final long tmpTotalDownloadBytes = cursor.getLong(totalDownloadBytesIndex);
                final long tmpDownloadedBytes = cursor.getLong(downloadedBytesIndex);
                // Status and network type are stored as ints. Any value beyond the int range in
                // the database would be cut down by getInt.
                final int tmpDownloadStatus = (int) cursor.getInt(downloadStatusIndex);
                final int tmpDownloadNetworkType = (int) cursor.getInt(downloadNetworkTypeIndex);
                // createdDT is read as a long, so a millisecond-style value like 1700000000000
                // fits, which an int could not hold.
                final long tmpCreatedDt = cursor.getLong(createdDtIndex);
                final String tmpParent_id;
                if (cursor.isNull(parent_idIndex) ? true : false) {
                    tmpParent_id = null;
                } else {
                    tmpParent_id = cursor.getString(parent_idIndex);
                }
                final String tmpPName;
                if (cursor.isNull(pNameIndex) ? true : false) {
                    tmpPName = null;
                } else {
                    tmpPName = cursor.getString(pNameIndex);
                }
                // The SQL filters on pType=1, so every row returned should carry 1 here unless the
                // stored value is not an integer that SQLite compares equal to 1.
                final int tmpPType = (int) cursor.getInt(pTypeIndex);
                final int tmpContentType = (int) cursor.getInt(contentTypeIndex);
                final String tmpOriginalAlbumName;
                if (cursor.isNull(originalAlbumNameIndex) ? true : false) {
                    tmpOriginalAlbumName = null;
                } else {
                    tmpOriginalAlbumName = cursor.getString(originalAlbumNameIndex);
                }
                final String tmpPodcastAlbumName;
                if (cursor.isNull(podcastAlbumNameIndex) ? true : false) {
                    tmpPodcastAlbumName = null;
                } else {
                    tmpPodcastAlbumName = cursor.getString(podcastAlbumNameIndex);
                }
                final String tmpReleaseDate;
                if (cursor.isNull(releaseDateIndex) ? true : false) {
                    tmpReleaseDate = null;
                } else {
                    tmpReleaseDate = cursor.getString(releaseDateIndex);
                }
                final String tmpActor;
                if (cursor.isNull(actorIndex) ? true : false) {
                    tmpActor = null;
                } else {
                    tmpActor = cursor.getString(actorIndex);
                }
                final String tmpSinger;
                if (cursor.isNull(singerIndex) ? true : false) {
                    tmpSinger = null;
                } else {
                    tmpSinger = cursor.getString(singerIndex);
                }
                final String tmpLyricist;
                if (cursor.isNull(lyricistIndex) ? true : false) {
                    tmpLyricist = null;
                } else {
                    tmpLyricist = cursor.getString(lyricistIndex);
                }
                final String tmpGenre;
                if (cursor.isNull(genreIndex) ? true : false) {
                    tmpGenre = null;
                } else {
                    tmpGenre = cursor.getString(genreIndex);
                }
                final String tmpSubGenre;
                if (cursor.isNull(subGenreIndex) ? true : false) {
                    tmpSubGenre = null;
                } else {
                    tmpSubGenre = cursor.getString(subGenreIndex);
                }
                final String tmpMood;
                if (cursor.isNull(moodIndex) ? true : false) {
                    tmpMood = null;
                } else {
                    tmpMood = cursor.getString(moodIndex);
                }
                final String tmpTempo;
                if (cursor.isNull(tempoIndex) ? true : false) {
                    tmpTempo = null;
                } else {
                    tmpTempo = cursor.getString(tempoIndex);
                }
                final String tmpLanguage;
                if (cursor.isNull(languageIndex) ? true : false) {
                    tmpLanguage = null;
                } else {
                    tmpLanguage = cursor.getString(languageIndex);
                }
                final String tmpMusicDirectorComposer;
                if (cursor.isNull(musicDirectorComposerIndex) ? true : false) {
                    tmpMusicDirectorComposer = null;
                } else {
                    tmpMusicDirectorComposer = cursor.getString(musicDirectorComposerIndex);
                }
                final String tmpReleaseYear;
                if (cursor.isNull(releaseYearIndex) ? true : false) {
                    tmpReleaseYear = null;
                } else {
                    tmpReleaseYear = cursor.getString(releaseYearIndex);
                }
                final String tmpCategory;
                if (cursor.isNull(categoryIndex) ? true : false) {
                    tmpCategory = null;
                } else {
                    tmpCategory = cursor.getString(categoryIndex);
                }
                final String tmpRating;
                if (cursor.isNull(ratingIndex) ? true : false) {
                    tmpRating = null;
                } else {
                    tmpRating = cursor.getString(ratingIndex);
                }
                final Integer tmpCastEnabled;
                if (cursor.isNull(castEnabledIndex) ? true : false) {
                    tmpCastEnabled = null;
                } else {
                    tmpCastEnabled = (int) cursor.getInt(castEnabledIndex);
                }
                final String tmpAgeRating;
                if (cursor.isNull(ageRatingIndex) ? true : false) {
                    tmpAgeRating = null;
                } else {
                    tmpAgeRating = cursor.getString(ageRatingIndex);
                }
                final String tmpCriticRating;
                if (cursor.isNull(criticRatingIndex) ? true : false) {
                    tmpCriticRating = null;
                } else {
                    tmpCriticRating = cursor.getString(criticRatingIndex);
                }
                final String tmpKeywords;
                if (cursor.isNull(keywordsIndex) ? true : false) {
                    tmpKeywords = null;
                } else {
                    tmpKeywords = cursor.getString(keywordsIndex);
                }
                final String tmpEpisodeNumber;
                if (cursor.isNull(episodeNumberIndex) ? true : false) {
                    tmpEpisodeNumber = null;
                } else {
                    tmpEpisodeNumber = cursor.getString(episodeNumberIndex);
                }
                final String tmpSeasonNumber;
                if (cursor.isNull(seasonNumberIndex) ? true : false) {
                    tmpSeasonNumber = null;
                } else {
                    tmpSeasonNumber = cursor.getString(seasonNumberIndex);
                }
                final Integer tmpSubtitleEnabled;
                if (cursor.isNull(subtitleEnabledIndex) ? true : false) {
                    tmpSubtitleEnabled = null;
                } else {
                    tmpSubtitleEnabled = (int) cursor.getInt(subtitleEnabledIndex);
                }
                final String tmpSelectedSubtitleLanguage;
                if (cursor.isNull(selectedSubtitleLanguageIndex) ? true : false) {
                    tmpSelectedSubtitleLanguage = null;
                } else {
                    tmpSelectedSubtitleLanguage = cursor.getString(selectedSubtitleLanguageIndex);
                }
                final String tmpLyricsType;
                if (cursor.isNull(lyricsTypeIndex) ? true : false) {
                    tmpLyricsType = null;
                } else {
                    tmpLyricsType = cursor.getString(lyricsTypeIndex);
                }
                final String tmpUserRating;
                if (cursor.isNull(userRatingIndex) ? true : false) {
                    tmpUserRating = null;
                } else {
                    tmpUserRating = cursor.getString(userRatingIndex);
                }
                final String tmpVideoQuality;
                if (cursor.isNull(videoQualityIndex) ? true : false) {
                    tmpVideoQuality = null;
                } else {
                    tmpVideoQuality = cursor.getString(videoQualityIndex);
                }
                final String tmpAudioQuality;
                if (cursor.isNull(audioQualityIndex) ? true : false) {
                    tmpAudioQuality = null;
                } else {
                    tmpAudioQuality = cursor.getString(audioQualityIndex);
                }
                final String tmpLabel;
                if (cursor.isNull(labelIndex) ? true : false) {
                    tmpLabel = null;
                } else {
                    tmpLabel = cursor.getString(labelIndex);
                }
                final String tmpLabelId;
                if (cursor.isNull(labelIdIndex) ? true : false) {
                    tmpLabelId = null;
                } else {
                    tmpLabelId = cursor.getString(labelIdIndex);
                }
                final String tmpIsOriginal;
                if (cursor.isNull(isOriginalIndex) ? true : false) {
                    tmpIsOriginal = null;
                } else {
                    tmpIsOriginal = cursor.getString(isOriginalIndex);
                }
                final String tmpContentPayType;
                if (cursor.isNull(contentPayTypeIndex) ? true : false) {
                    tmpContentPayType = null;
                } else {
                    tmpContentPayType = cursor.getString(contentPayTypeIndex);
                }
                final Integer tmpItype;
                if (cursor.isNull(itypeIndex) ? true : false) {
                    tmpItype = null;
                } else {
                    tmpItype = (int) cursor.getInt(itypeIndex);
                }
                final Integer tmpType;
                if (cursor.isNull(typeIndex) ? true : false) {
                    tmpType = null;
                } else {
                    tmpType = (int) cursor.getInt(typeIndex);
                }
                final String tmpImage;
                if (cursor.isNull(imageIndex) ? true : false) {
                    tmpImage = null;
                } else {
                    tmpImage = cursor.getString(imageIndex);
                }
                // duration is the only boxed Long among the content fields. A NULL gives null, and
                // any stored number keeps its full 64-bit range.
                final Long tmpDuration;
                if (cursor.isNull(durationIndex) ? true : false) {
                    tmpDuration = null;
                } else {
                    tmpDuration = cursor.getLong(durationIndex);
                }
                final String tmpCast;
                if (cursor.isNull(castIndex) ? true : false) {
                    tmpCast = null;
                } else {
                    tmpCast = cursor.getString(castIndex);
                }
                final Integer tmpExplicit;
                if (cursor.isNull(explicitIndex) ? true : false) {
                    tmpExplicit = null;
                } else {
                    tmpExplicit = (int) cursor.getInt(explicitIndex);
                }
                final String tmpPid;
                if (cursor.isNull(pidIndex) ? true : false) {
                    tmpPid = null;
                } else {
                    tmpPid = cursor.getString(pidIndex);
                }
                final String tmpMovierights;
                if (cursor.isNull(movierightsIndex) ? true : false) {
                    tmpMovierights = null;
                } else {
                    tmpMovierights = cursor.getString(movierightsIndex);
                }
                final String tmpAttribute_censor_rating;
                if (cursor.isNull(attributeCensorRatingIndex) ? true : false) {
                    tmpAttribute_censor_rating = null;
                } else {
                    tmpAttribute_censor_rating = cursor.getString(attributeCensorRatingIndex);
                }
                final String tmpNudity;
                if (cursor.isNull(nudityIndex) ? true : false) {
                    tmpNudity = null;
                } else {
                    tmpNudity = cursor.getString(nudityIndex);
                }
                // playcount is read as an Integer, while f_playcount below is read as a String.
                // The two columns differ in type, so do not swap their readers.
                final Integer tmpPlaycount;
                if (cursor.isNull(playcountIndex) ? true : false) {
                    tmpPlaycount = null;
                } else {
                    tmpPlaycount = (int) cursor.getInt(playcountIndex);
                }
                final String tmpS_artist;
                if (cursor.isNull(sArtistIndex) ? true : false) {
                    tmpS_artist = null;
                } else {
                    tmpS_artist = cursor.getString(sArtistIndex);
                }
                final String tmpArtist;
                if (cursor.isNull(artistIndex) ? true : false) {
                    tmpArtist = null;
                } else {
                    tmpArtist = cursor.getString(artistIndex);
                }
                final String tmpLyricsLanguage;
                if (cursor.isNull(lyricsLanguageIndex) ? true : false) {
                    tmpLyricsLanguage = null;
                } else {
                    tmpLyricsLanguage = cursor.getString(lyricsLanguageIndex);
                }
                final String tmpLyricsLanguageId;
                if (cursor.isNull(lyricsLanguageIdIndex) ? true : false) {
                    tmpLyricsLanguageId = null;
                } else {
                    tmpLyricsLanguageId = cursor.getString(lyricsLanguageIdIndex);
                }
                final String tmpLyricsFilePath;
                if (cursor.isNull(lyricsFilePathIndex) ? true : false) {
                    tmpLyricsFilePath = null;
                } else {
                    tmpLyricsFilePath = cursor.getString(lyricsFilePathIndex);
                }
                final Integer tmpFav_count;
                if (cursor.isNull(favCountIndex) ? true : false) {
                    tmpFav_count = null;
                } else {
                    tmpFav_count = (int) cursor.getInt(favCountIndex);
                }
                final String tmpSynopsis;
                if (cursor.isNull(synopsisIndex) ? true : false) {
                    tmpSynopsis = null;
                } else {
                    tmpSynopsis = cursor.getString(synopsisIndex);
                }
                final String tmpDescription;
                if (cursor.isNull(descriptionIndex) ? true : false) {
                    tmpDescription = null;
                } else {
                    tmpDescription = cursor.getString(descriptionIndex);
                }
                final String tmpVendor;
                if (cursor.isNull(vendorIndex) ? true : false) {
                    tmpVendor = null;
                } else {
                    tmpVendor = cursor.getString(vendorIndex);
                }
                final String tmpCountEraFrom;
                if (cursor.isNull(countEraFromIndex) ? true : false) {
                    tmpCountEraFrom = null;
                } else {
                    tmpCountEraFrom = cursor.getString(countEraFromIndex);
                }
                final String tmpCountEraTo;
                if (cursor.isNull(countEraToIndex) ? true : false) {
                    tmpCountEraTo = null;
                } else {
                    tmpCountEraTo = cursor.getString(countEraToIndex);
                }
                final Integer tmpSkipCreditET;
                if (cursor.isNull(skipCreditETIndex) ? true : false) {
                    tmpSkipCreditET = null;
                } else {
                    tmpSkipCreditET = (int) cursor.getInt(skipCreditETIndex);
                }
                final Integer tmpSkipCreditST;
                if (cursor.isNull(skipCreditSTIndex) ? true : false) {
                    tmpSkipCreditST = null;
                } else {
                    tmpSkipCreditST = (int) cursor.getInt(skipCreditSTIndex);
                }
                final Integer tmpSkipIntroET;
                if (cursor.isNull(skipIntroETIndex) ? true : false) {
                    tmpSkipIntroET = null;
                } else {
                    tmpSkipIntroET = (int) cursor.getInt(skipIntroETIndex);
                }
                final Integer tmpSkipIntroST;
                if (cursor.isNull(skipIntroSTIndex) ? true : false) {
                    tmpSkipIntroST = null;
                } else {
                    tmpSkipIntroST = (int) cursor.getInt(skipIntroSTIndex);
                }
                final String tmpUserId;
                if (cursor.isNull(userIdIndex) ? true : false) {
                    tmpUserId = null;
                } else {
                    tmpUserId = cursor.getString(userIdIndex);
                }
                final String tmpThumbnailPath;
                if (cursor.isNull(thumbnailPathIndex) ? true : false) {
                    tmpThumbnailPath = null;
                } else {
                    tmpThumbnailPath = cursor.getString(thumbnailPathIndex);
                }
                final String tmpPSubName;
                if (cursor.isNull(pSubNameIndex) ? true : false) {
                    tmpPSubName = null;
                } else {
                    tmpPSubName = cursor.getString(pSubNameIndex);
                }
                final String tmpPReleaseDate;
                if (cursor.isNull(pReleaseDateIndex) ? true : false) {
                    tmpPReleaseDate = null;
                } else {
                    tmpPReleaseDate = cursor.getString(pReleaseDateIndex);
                }
                final String tmpPDescription;
                if (cursor.isNull(pDescriptionIndex) ? true : false) {
                    tmpPDescription = null;
                } else {
                    tmpPDescription = cursor.getString(pDescriptionIndex);
                }
                final String tmpPNudity;
                if (cursor.isNull(pNudityIndex) ? true : false) {
                    tmpPNudity = null;
                } else {
                    tmpPNudity = cursor.getString(pNudityIndex);
                }
                final String tmpPRatingCritics;
                if (cursor.isNull(pRatingCriticsIndex) ? true : false) {
                    tmpPRatingCritics = null;
                } else {
                    tmpPRatingCritics = cursor.getString(pRatingCriticsIndex);
                }
                final String tmpPMovieRights;
                if (cursor.isNull(pMovieRightsIndex) ? true : false) {
                    tmpPMovieRights = null;
                } else {
                    tmpPMovieRights = cursor.getString(pMovieRightsIndex);
                }
                final String tmpPGenre;
                if (cursor.isNull(pGenreIndex) ? true : false) {
                    tmpPGenre = null;
                } else {
                    tmpPGenre = cursor.getString(pGenreIndex);
                }
                final String tmpPLanguage;
                if (cursor.isNull(pLanguageIndex) ? true : false) {
                    tmpPLanguage = null;
                } else {
                    tmpPLanguage = cursor.getString(pLanguageIndex);
                }
                final String tmpPImage;
                if (cursor.isNull(pImageIndex) ? true : false) {
                    tmpPImage = null;
                } else {
                    tmpPImage = cursor.getString(pImageIndex);
                }
                final String tmpHeading;
                if (cursor.isNull(headingIndex) ? true : false) {
                    tmpHeading = null;
                } else {
                    tmpHeading = cursor.getString(headingIndex);
                }
                // The SQL requires downloadAll=1, so this value is 1 for every returned row under
                // the same comparison rule as pType.
                final int tmpDownloadAll = (int) cursor.getInt(downloadAllIndex);
                final String tmpParentThumbnailPath;
                if (cursor.isNull(parentThumbnailPathIndex) ? true : false) {
                    tmpParentThumbnailPath = null;
                } else {
                    tmpParentThumbnailPath = cursor.getString(parentThumbnailPathIndex);
                }
                final int tmpDownloadRetry = (int) cursor.getInt(downloadRetryIndex);
                final int tmpIsFavorite = (int) cursor.getInt(isFavoriteIndex);
                final String tmpPlanName;
                if (cursor.isNull(planNameIndex) ? true : false) {
                    tmpPlanName = null;
                } else {
                    tmpPlanName = cursor.getString(planNameIndex);
                }
                final int tmpPlanType = (int) cursor.getInt(planTypeIndex);
                // The stream date and duration are primitive longs, so a NULL in either becomes 0
                // instead of null.
                final long tmpContentStreamDate = cursor.getLong(contentStreamDateIndex);
                final long tmpContentStreamDuration = cursor.getLong(contentStreamDurationIndex);
                // percentDownloaded is an int with no range check. Any stored value, including
                // ones below 0 or above 100, is passed through unchanged.
                final int tmpPercentDownloaded = (int) cursor.getInt(percentDownloadedIndex);
                final String tmpContentStartDate;
                if (cursor.isNull(contentStartDateIndex) ? true : false) {
                    tmpContentStartDate = null;
                } else {
                    tmpContentStartDate = cursor.getString(contentStartDateIndex);
                }
                final String tmpContentExpiryDate;
                if (cursor.isNull(contentExpiryDateIndex) ? true : false) {
                    tmpContentExpiryDate = null;
                } else {
                    tmpContentExpiryDate = cursor.getString(contentExpiryDateIndex);
                }
                final int tmpContentPlayValidity = (int) cursor.getInt(contentPlayValidityIndex);
                final String tmpDrmLicense;
                if (cursor.isNull(drmLicenseIndex) ? true : false) {
                    tmpDrmLicense = null;
                } else {
                    tmpDrmLicense = cursor.getString(drmLicenseIndex);
                }
                final String tmpContentShareLink;
                if (cursor.isNull(contentShareLinkIndex) ? true : false) {
                    tmpContentShareLink = null;
                } else {
                    tmpContentShareLink = cursor.getString(contentShareLinkIndex);
                }
                // The isSelected and isDeleted flags are not part of the filter, so rows marked
                // deleted are still returned when they match pType and downloadAll.
                final int tmpIsSelected = (int) cursor.getInt(isSelectedIndex);
                final int tmpIsDeleted = (int) cursor.getInt(isDeletedIndex);
                final int tmpLookupColumn = (int) cursor.getInt(lookupColumnIndex);
                final String tmpDownloadManagerExoPlayerId;
                if (cursor.isNull(downloadManagerExoPlayerIdIndex) ? true : false) {
                    tmpDownloadManagerExoPlayerId = null;
                } else {
                    tmpDownloadManagerExoPlayerId = cursor.getString(downloadManagerExoPlayerIdIndex);
                }
                final String tmpSource;
                if (cursor.isNull(sourceIndex) ? true : false) {
                    tmpSource = null;
                } else {
                    tmpSource = cursor.getString(sourceIndex);
                }
                // These two counters are read as strings to match the constructor. Numbers stored
                // in them come back as their text form, for example 12 becomes "12".
                final String tmpFPlaycount;
                if (cursor.isNull(fPlaycountIndex) ? true : false) {
                    tmpFPlaycount = null;
                } else {
                    tmpFPlaycount = cursor.getString(fPlaycountIndex);
                }
                final String tmpFFav_count;
                if (cursor.isNull(fFavCountIndex) ? true : false) {
                    tmpFFav_count = null;
                } else {
                    tmpFFav_count = cursor.getString(fFavCountIndex);
                }
                // The constructor takes well over a hundred positional arguments. A column added,
                // removed or reordered in DownloadedAudio must be mirrored here, or values will
                // shift silently into neighbouring fields of the same type.
                list.add(new DownloadedAudio(tmpFirstColumn, tmpContentId, tmpTitle, tmpSubTitle, tmpPlayableUrl, tmpDownloadUrl, tmpLyricsUrl, tmpDownloadManagerId, tmpDownloadedFilePath, tmpTotalDownloadBytes, tmpDownloadedBytes, tmpDownloadStatus, tmpDownloadNetworkType, tmpCreatedDt, tmpParent_id, tmpPName, tmpPType, tmpContentType, tmpOriginalAlbumName, tmpPodcastAlbumName, tmpReleaseDate, tmpActor, tmpSinger, tmpLyricist, tmpGenre, tmpSubGenre, tmpMood, tmpTempo, tmpLanguage, tmpMusicDirectorComposer, tmpReleaseYear, tmpCategory, tmpRating, tmpCastEnabled, tmpAgeRating, tmpCriticRating, tmpKeywords, tmpEpisodeNumber, tmpSeasonNumber, tmpSubtitleEnabled, tmpSelectedSubtitleLanguage, tmpLyricsType, tmpUserRating, tmpVideoQuality, tmpAudioQuality, tmpLabel, tmpLabelId, tmpIsOriginal, tmpContentPayType, tmpItype, tmpType, tmpImage, tmpDuration, tmpCast, tmpExplicit, tmpPid, tmpMovierights, tmpAttribute_censor_rating, tmpNudity, tmpPlaycount, tmpS_artist, tmpArtist, tmpLyricsLanguage, tmpLyricsLanguageId, tmpLyricsFilePath, tmpFav_count, tmpSynopsis, tmpDescription, tmpVendor, tmpCountEraFrom, tmpCountEraTo, tmpSkipCreditET, tmpSkipCreditST, tmpSkipIntroET, tmpSkipIntroST, tmpUserId, tmpThumbnailPath, tmpPSubName, tmpPReleaseDate, tmpPDescription, tmpPNudity, tmpPRatingCritics, tmpPMovieRights, tmpPGenre, tmpPLanguage, tmpPImage, tmpHeading, tmpDownloadAll, tmpParentThumbnailPath, tmpDownloadRetry, tmpIsFavorite, tmpPlanName, tmpPlanType, tmpContentStreamDate, tmpContentStreamDuration, tmpPercentDownloaded, tmpContentStartDate, tmpContentExpiryDate, tmpContentPlayValidity, tmpDrmLicense, tmpContentShareLink, tmpIsSelected, tmpIsDeleted, tmpLookupColumn, tmpDownloadManagerExoPlayerId, tmpSource, tmpFPlaycount, tmpFFav_count));
            }
            // Returning from inside the try still runs the finally block, so the cursor and
            // statement are released before the list reaches the caller.
            return list;
        } finally {
            // The cursor is closed before the statement is released, on both normal return and
            // exception. Nothing may touch the cursor after this point.
            cursor.close();
            statement.release();
        }
    }


    /**
     * Returns every row with pType 6 and downloadAll 1 whose parentId equals parentID, in the
     * order the cursor gives them. If no row matches, the list is empty, never null.
     */
    @Override
    public final ArrayList<DownloadedAudio> getAllByParentId(final String parentID) {
        // The filter values 6 and 1 are fixed in the SQL. Only parentId is bound, so the statement
        // is created with exactly one argument slot.
        final String sql = "select * from downloaded_audio where pType=6 and downloadAll=1 and parentId=(?)";
        // The slot count passed here must equal the number of placeholders in sql. Adding a bound
        // filter means raising it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // Bind indexes start at 1, not 0.
        int _argIndex = 1;
        _statement.bindString(_argIndex, parentID);
        __db.assertNotSuspendingTransaction();
        // The cursor is opened before the try block, so the finally block below only runs once a
        // cursor exists.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        // Each column index is looked up once by name, before the loop. The per-row reads then
        // stay positional, and a renamed column fails here rather than partway through the rows.
        try {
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
            final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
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
            final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
            final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
            // The initial capacity comes from the row count, so the list does not resize while it
            // fills.
            final ArrayList<DownloadedAudio> _result = new ArrayList<DownloadedAudio>(_cursor.getCount());
            // Each pass turns one row into one DownloadedAudio. A row is never skipped.
            while(_cursor.moveToNext()) {
                final DownloadedAudio _item;
                // A boxed type plus an isNull check keeps SQL NULL as Java null. Reading a NULL
                // through getLong or getInt would give 0, which could not be told apart from a
                // stored 0.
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
                // Primitive fields like this one are read without an isNull check. A NULL in such
                // a column reaches the object as 0.
                final int _tmpDownloadManagerId;
                _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
                final String _tmpDownloadedFilePath;
                if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
                    _tmpDownloadedFilePath = null;
                } else {
                    _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
                }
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
                // cast_enabled is read as a nullable Integer, so a missing value stays null and is
                // not turned into 0 or false.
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
                final String _tmpUserRating;
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmpUserRating = null;
                } else {
                    _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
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
                // isOriginal is stored and read as text, not as a number. Any check on it has to
                // compare strings.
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
                // itype and type are both nullable Integer columns. Either can be null on its own.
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
                // duration is a nullable Long. A row without a duration gives null here, not 0.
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
                // downloadAll is always 1 in these rows, because the WHERE clause requires it.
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
                // f_playcount and f_fav_count are read as strings, unlike playcount and fav_count,
                // which are nullable integers.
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
                // The arguments are positional and must follow the DownloadedAudio constructor's
                // parameter order exactly. Many neighbours share a type, so swapping two of them
                // still compiles and silently stores values in the wrong fields.
                _item = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpCriticRating,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpLyricsType,_tmpUserRating,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpFavCount,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpPNudity,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpRestrictedDownload,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
                _result.add(_item);
            }
            // The list is returned from inside the try block, so the finally block still closes
            // the cursor and releases the statement before the caller gets the list.
            return _result;
        } finally {
            // The cursor is closed on every exit, including an exception thrown while mapping a
            // row.
            _cursor.close();
            // The query statement is released after the cursor is closed. This runs whether or not
            // mapping succeeded.
            _statement.release();
        }
    }


    /**
     * Writes status, the exo-player download id and the file path for the row matched by puid. The
     * write runs inside a transaction on a statement taken from updateDownloadInfoStatement.
     */
    @Override
    public final void updateDownloadInfo(final int status, final String downloadManagerExoPlayerId,
            final String puid, final String filePath) {
        // This call on the database comes before the statement is taken and before any argument is
        // bound.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateDownloadInfoStatement.acquire();
        // Arguments 1 to 4 must line up with the placeholders in the prepared update's SQL. The
        // order here is id, puid, status, then path, which differs from the parameter order of
        // this method.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, downloadManagerExoPlayerId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, puid);
        _argIndex = 3;
        // status is bound as a whole number, not as text.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 4;
        // Only filePath has an explicit null branch, which binds SQL NULL in slot 4. The other two
        // string arguments are bound directly, whatever their value.
        if (filePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filePath);
        }
        // All binding is done before the transaction opens. The transaction then covers only the
        // execution itself.
        try {
            __db.beginTransaction();
            // The inner try makes sure the closing call in its finally block runs whether the
            // execution succeeds or throws.
            try {
                _stmt.executeUpdateDelete();
                // This call comes only after the update has run without throwing. When the update
                // throws, it is skipped and only the finally block runs.
                __db.setTransactionSuccessful();
            } finally {
                // This always runs after the transaction was opened, whether or not the update
                // succeeded.
                __db.endTransaction();
            }
        } finally {
            // The statement is handed back to updateDownloadInfoStatement on every path, including
            // a failed execution. That lets the next call reuse it.
            this.updateDownloadInfoStatement.release(_stmt);
        }
    }


  // Reads the download-all rows of parent type 6, one row per parent name.
  @Override
  public ArrayList<DownloadedAudio> getDownloadAllAudiosByParentName() {
    // SQLite lets "select *" be used with GROUP BY pName. Each group then yields one row, and its
    // non-grouped columns come from one of that group's rows with no defined choice among them.
    // Callers should rely only on pName being distinct. Any other column, such as contentId or
    // title, may belong to any track under that parent. Rows whose pName is NULL fall into a
    // single group of their own.
    final String _sql = "select * from downloaded_audio where pType=6 and downloadAll=1 Group By pName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor opened here is closed in the finally block below. Every path out of the method,
    // including an exception while mapping a row, therefore releases it together with the
    // statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name once, before the loop, instead of once per row. The SELECT
      // lists columns in table order, so the indexes do not follow the order of the constructor
      // arguments.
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
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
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
      final int _cursorIndexOfFPlaycount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_playcount");
      final int _cursorIndexOfFFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "f_fav_count");
      // The list is sized to the row count up front, which is already the number of distinct
      // groups. It may be empty but is never null. When no row matches, the loop never runs and an
      // empty list is returned.
      final ArrayList<DownloadedAudio> _result = new ArrayList<DownloadedAudio>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0. Each pass builds
      // exactly one object, so the list keeps the cursor's row order. Without an ORDER BY, SQLite
      // does not guarantee any particular order of the groups.
      while (_cursor.moveToNext()) {
        final DownloadedAudio _item;
        // Nullable columns are checked with isNull before reading. getLong, getInt and getString
        // would turn SQL NULL into 0 or null in ways that cannot be told apart from stored values.
        // Keeping the boxed Long here lets callers tell "no id" from an id of 0.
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
        // Primitive columns such as downloadManagerId are read without a NULL check. A NULL stored
        // there comes back from getInt as 0, so a missing value and a real 0 look the same to
        // callers.
        final int _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getInt(_cursorIndexOfDownloadManagerId);
        final String _tmpDownloadedFilePath;
        if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
          _tmpDownloadedFilePath = null;
        } else {
          _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
        }
        // Byte counts are read as long, not int. Totals above 2147483647 bytes, about 2 GB, would
        // overflow an int, while a long holds them. For example, 3000000000 stays exact as a long
        // but wraps to a negative value as an int.
        final long _tmpTotalDownloadBytes;
        _tmpTotalDownloadBytes = _cursor.getLong(_cursorIndexOfTotalDownloadBytes);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final int _tmpDownloadNetworkType;
        _tmpDownloadNetworkType = _cursor.getInt(_cursorIndexOfDownloadNetworkType);
        // createdDT is a non-null long. A NULL in that column reads as 0 rather than failing.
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
        // pType is read into a primitive int. After the WHERE clause above, every returned row
        // holds 6 here.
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
        // castEnabled, subtitleEnabled, itype, type, explicit, playcount and favCount are boxed
        // Integers. Their NULLs stay null instead of becoming 0, so callers must check them for
        // null before unboxing.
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
        final String _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getString(_cursorIndexOfUserRating);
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
        // duration keeps NULL as null. Unboxing it without a check throws a NullPointerException
        // for rows that have no stored duration.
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
        // The skip markers are nullable Integers, so null means no marker is stored for that row.
        // A stored 0 stays a real value, distinct from a missing one.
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
        // downloadAll is read as a primitive. The WHERE clause already limits it to 1 for every
        // row this method returns.
        final int _tmpDownloadAll;
        _tmpDownloadAll = _cursor.getInt(_cursorIndexOfDownloadAll);
        final String _tmpParentThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfParentThumbnailPath)) {
          _tmpParentThumbnailPath = null;
        } else {
          _tmpParentThumbnailPath = _cursor.getString(_cursorIndexOfParentThumbnailPath);
        }
        // downloadRetry, isFavorite, planType, percentDownloaded, contentPlayValidity, isSelected,
        // isDeleted and restrictedDownload are plain ints. A NULL in any of them reads as 0.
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
        // contentStreamDate and contentStreamDuration are non-null longs. A NULL in either one is
        // returned as 0.
        final long _tmpContentStreamDate;
        _tmpContentStreamDate = _cursor.getLong(_cursorIndexOfContentStreamDate);
        final long _tmpContentStreamDuration;
        _tmpContentStreamDuration = _cursor.getLong(_cursorIndexOfContentStreamDuration);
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
        // f_playcount and f_fav_count are read as Strings, unlike playcount and fav_count, which
        // are read as Integers. Code that compares the two pairs must convert one form to the
        // other first.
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
        // The constructor is positional. The argument order must match the DownloadedAudio
        // constructor exactly. Many neighbouring arguments share a type, such as String, Integer
        // or int. Swapping two of them would still compile but would silently put values in the
        // wrong fields.
        _item = new DownloadedAudio(_tmpAId,_tmpContentId,_tmpTitle,_tmpSubTitle,_tmpPlayableUrl,_tmpDownloadUrl,_tmpLyricsUrl,_tmpDownloadManagerId,_tmpDownloadedFilePath,_tmpTotalDownloadBytes,_tmpDownloadedBytes,_tmpDownloadStatus,_tmpDownloadNetworkType,_tmpCreatedDT,_tmpParentId,_tmpPName,_tmpPType,_tmpContentType,_tmpOriginalAlbumName,_tmpPodcastAlbumName,_tmpReleaseDate,_tmpActor,_tmpSinger,_tmpLyricist,_tmpGenre,_tmpSubGenre,_tmpMood,_tmpTempo,_tmpLanguage,_tmpMusicDirectorComposer,_tmpReleaseYear,_tmpCategory,_tmpRating,_tmpCastEnabled,_tmpAgeRating,_tmpCriticRating,_tmpKeywords,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpSubtitleEnabled,_tmpSelectedSubtitleLanguage,_tmpLyricsType,_tmpUserRating,_tmpVideoQuality,_tmpAudioQuality,_tmpLabel,_tmpLabelId,_tmpIsOriginal,_tmpContentPayType,_tmpItype,_tmpType,_tmpImage,_tmpDuration,_tmpCast,_tmpExplicit,_tmpPid,_tmpMovierights,_tmpAttributeCensorRating,_tmpNudity,_tmpPlaycount,_tmpSArtist,_tmpArtist,_tmpLyricsLanguage,_tmpLyricsLanguageId,_tmpLyricsFilePath,_tmpFavCount,_tmpSynopsis,_tmpDescription,_tmpVendor,_tmpCountEraFrom,_tmpCountEraTo,_tmpSkipCreditET,_tmpSkipCreditST,_tmpSkipIntroET,_tmpSkipIntroST,_tmpUserId,_tmpThumbnailPath,_tmpPSubName,_tmpPReleaseDate,_tmpPDescription,_tmpPNudity,_tmpPRatingCritics,_tmpPMovieRights,_tmpPGenre,_tmpPLanguage,_tmpPImage,_tmpHeading,_tmpDownloadAll,_tmpParentThumbnailPath,_tmpDownloadRetry,_tmpIsFavorite,_tmpPlanName,_tmpPlanType,_tmpContentStreamDate,_tmpContentStreamDuration,_tmpPercentDownloaded,_tmpContentStartDate,_tmpContentExpiryDate,_tmpContentPlayValidity,_tmpDrmLicense,_tmpContentShareLink,_tmpIsSelected,_tmpIsDeleted,_tmpRestrictedDownload,_tmpDownloadManagerExoPlayerId,_tmpSource,_tmpFPlaycount,_tmpFFavCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both calls run even when the loop
      // throws, so neither is left open after the exception propagates.
      _cursor.close();
      _statement.release();
    }
  }


    /**
     * Persists one download record through insertionAdapter.
     */
    @Override // app.download.db.DownloadedAudioDao
    public final void insert(final DownloadedAudio downloadedAudio) {
        // This call always runs before any other step on __db, as it also does in loadChildAudios.
        __db.assertNotSuspendingTransaction();
        // The steps around the inserter are bracketed: c() before it, n() after it, and k() in the
        // finally block.
        __db.beginTransaction();
        try {
            this.insertionAdapter.insert(downloadedAudio);
            // Runs only if the inserter returned without throwing. A failed insert therefore skips
            // this step but still reaches k().
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike. Moving it out of finally would leave the
            // bracket opened by c() unclosed whenever the inserter throws.
            __db.endTransaction();
        }
    }


    /**
     * Returns only rows that belong to parentId and also have pType 1 and downloadAll 1. If
     * nothing matches, the result is an empty list, never null.
     */
    @Override // app.download.db.DownloadedAudioDao
    public final ArrayList<DownloadedAudio> loadChildAudios(String parentId) {
        // The first argument is 1 because the SQL has exactly one placeholder. If a placeholder is
        // added, that count and the bind calls below must change together.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from downloaded_audio where pType=1 and downloadAll=1 and parentId=(?)", 1);
        // Bind positions start at 1, and position 1 is the single parentId placeholder.
        query.bindString(1, parentId);
        __db.assertNotSuspendingTransaction();
        // The cursor opened here is closed in the finally block below, so it is released even if
        // reading a row throws.
        Cursor cursor = DBUtil.query(__db, query, false);
        ArrayList<DownloadedAudio> arrayList;
        try {
            // Every column index is looked up once, before the loop, so rows are not searched by
            // name on every iteration. The names must match the table's column names exactly.
            int aIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aId");
            int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
            int playableUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playableUrl");
            int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            int lyricsUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsUrl");
            int downloadManagerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadManagerId");
            int downloadedFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedFilePath");
            int totalDownloadBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalDownloadBytes");
            int downloadedBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
            int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
            int downloadNetworkTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadNetworkType");
            int createdDTIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDT");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int pNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pName");
            int pTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pType");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int originalAlbumNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalAlbumName");
            int podcastAlbumNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "podcastAlbumName");
            int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            int actorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actor");
            int singerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singer");
            int lyricistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricist");
            int genreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            int subGenreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subGenre");
            int moodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mood");
            int tempoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempo");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int musicDirectorComposerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "musicDirectorComposer");
            int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int castEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cast_enabled");
            int ageRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageRating");
            int criticRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "criticRating");
            int keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
            int episodeNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episodeNumber");
            int seasonNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonNumber");
            int subtitleEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitleEnabled");
            int selectedSubtitleLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSubtitleLanguage");
            int lyricsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsType");
            int userRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userRating");
            int videoQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoQuality");
            int audioQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioQuality");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int labelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "labelId");
            int isOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            int contentPayTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentPayType");
            int itypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itype");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int castIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cast");
            int explicitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "explicit");
            int pidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            int movierightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "movierights");
            int attributeCensorRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute_censor_rating");
            int nudityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nudity");
            int playcountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playcount");
            int sArtistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "s_artist");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            int lyricsLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsLanguage");
            int lyricsLanguageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsLanguageId");
            int lyricsFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsFilePath");
            int favCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fav_count");
            int synopsisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synopsis");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int vendorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vendor");
            int countEraFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countEraFrom");
            int countEraToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countEraTo");
            int skipCreditETIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipCreditET");
            int skipCreditSTIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipCreditST");
            int skipIntroETIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipIntroET");
            int skipIntroSTIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipIntroST");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
            int pSubNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pSubName");
            int pReleaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pReleaseDate");
            int pDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pDescription");
            int pNudityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pNudity");
            int pRatingCriticsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pRatingCritics");
            int pMovieRightsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pMovieRights");
            int pGenreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pGenre");
            int pLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pLanguage");
            int pImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pImage");
            int headingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heading");
            int downloadAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadAll");
            int parentThumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentThumbnailPath");
            int downloadRetryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRetry");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int planNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planName");
            int planTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planType");
            int contentStreamDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentStreamDate");
            int contentStreamDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentStreamDuration");
            int percentDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentDownloaded");
            int contentStartDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentStartDate");
            int contentExpiryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentExpiryDate");
            int contentPlayValidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentPlayValidity");
            int drmLicenseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmLicense");
            int contentShareLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentShareLink");
            int isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int restrictedDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedDownload");
            int downloadManagerExoPlayerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadManagerExoPlayerId");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int fPlaycountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "f_playcount");
            // The last column's name comes from ColumnNames rather than a literal. Its value is
            // passed as the final constructor argument.
            int trailingColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, ColumnNames.trailingColumn);
            // The list is sized to the row count up front, so adding rows never grows it. A count
            // of 0 yields an empty list.
            arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so each moveToNext call advances to the next
            // row. It returns false once the rows run out, which also covers an empty result.
            while (cursor.moveToNext()) {
                // Nullable columns are checked with isNull first and mapped to Java null. Calling
                // getLong or getInt directly would turn a SQL NULL into 0, which would be
                // indistinguishable from a stored 0.
                Long aId = cursor.isNull(aIdIndex) ? null : Long.valueOf(cursor.getLong(aIdIndex));
                String contentId = cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String subTitle = cursor.isNull(subTitleIndex) ? null : cursor.getString(subTitleIndex);
                String playableUrl = cursor.isNull(playableUrlIndex) ? null : cursor.getString(playableUrlIndex);
                String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                String lyricsUrl = cursor.isNull(lyricsUrlIndex) ? null : cursor.getString(lyricsUrlIndex);
                // downloadManagerId and the other primitive int and long fields are read without
                // an isNull check. If such a column holds NULL, the value reaching the model is
                // whatever the cursor returns for NULL, not null.
                int downloadManagerId = cursor.getInt(downloadManagerIdIndex);
                String downloadedFilePath = cursor.isNull(downloadedFilePathIndex) ? null : cursor.getString(downloadedFilePathIndex);
                long totalDownloadBytes = cursor.getLong(totalDownloadBytesIndex);
                long downloadedBytes = cursor.getLong(downloadedBytesIndex);
                int downloadStatus = cursor.getInt(downloadStatusIndex);
                int downloadNetworkType = cursor.getInt(downloadNetworkTypeIndex);
                long createdDT = cursor.getLong(createdDTIndex);
                // This is named rowParentId so it does not shadow the parentId parameter. Because
                // of the WHERE clause, it always equals the argument for rows returned here.
                String rowParentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                String pName = cursor.isNull(pNameIndex) ? null : cursor.getString(pNameIndex);
                // pType is always 1 for rows returned here, because the query filters on pType=1.
                int pType = cursor.getInt(pTypeIndex);
                int contentType = cursor.getInt(contentTypeIndex);
                String originalAlbumName = cursor.isNull(originalAlbumNameIndex) ? null : cursor.getString(originalAlbumNameIndex);
                String podcastAlbumName = cursor.isNull(podcastAlbumNameIndex) ? null : cursor.getString(podcastAlbumNameIndex);
                String releaseDate = cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex);
                String actor = cursor.isNull(actorIndex) ? null : cursor.getString(actorIndex);
                String singer = cursor.isNull(singerIndex) ? null : cursor.getString(singerIndex);
                String lyricist = cursor.isNull(lyricistIndex) ? null : cursor.getString(lyricistIndex);
                String genre = cursor.isNull(genreIndex) ? null : cursor.getString(genreIndex);
                String subGenre = cursor.isNull(subGenreIndex) ? null : cursor.getString(subGenreIndex);
                String mood = cursor.isNull(moodIndex) ? null : cursor.getString(moodIndex);
                String tempo = cursor.isNull(tempoIndex) ? null : cursor.getString(tempoIndex);
                String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                String musicDirectorComposer = cursor.isNull(musicDirectorComposerIndex) ? null : cursor.getString(musicDirectorComposerIndex);
                String releaseYear = cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex);
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                String rating = cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex);
                // castEnabled, subtitleEnabled, explicit and the other Integer or Long fields are
                // boxed so that NULL survives as null. Changing them to int or long loses that
                // distinction.
                Integer castEnabled = cursor.isNull(castEnabledIndex) ? null : Integer.valueOf(cursor.getInt(castEnabledIndex));
                String ageRating = cursor.isNull(ageRatingIndex) ? null : cursor.getString(ageRatingIndex);
                String criticRating = cursor.isNull(criticRatingIndex) ? null : cursor.getString(criticRatingIndex);
                String keywords = cursor.isNull(keywordsIndex) ? null : cursor.getString(keywordsIndex);
                String episodeNumber = cursor.isNull(episodeNumberIndex) ? null : cursor.getString(episodeNumberIndex);
                String seasonNumber = cursor.isNull(seasonNumberIndex) ? null : cursor.getString(seasonNumberIndex);
                Integer subtitleEnabled = cursor.isNull(subtitleEnabledIndex) ? null : Integer.valueOf(cursor.getInt(subtitleEnabledIndex));
                String selectedSubtitleLanguage = cursor.isNull(selectedSubtitleLanguageIndex) ? null : cursor.getString(selectedSubtitleLanguageIndex);
                String lyricsType = cursor.isNull(lyricsTypeIndex) ? null : cursor.getString(lyricsTypeIndex);
                String userRating = cursor.isNull(userRatingIndex) ? null : cursor.getString(userRatingIndex);
                String videoQuality = cursor.isNull(videoQualityIndex) ? null : cursor.getString(videoQualityIndex);
                String audioQuality = cursor.isNull(audioQualityIndex) ? null : cursor.getString(audioQualityIndex);
                String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                String labelId = cursor.isNull(labelIdIndex) ? null : cursor.getString(labelIdIndex);
                String isOriginal = cursor.isNull(isOriginalIndex) ? null : cursor.getString(isOriginalIndex);
                String contentPayType = cursor.isNull(contentPayTypeIndex) ? null : cursor.getString(contentPayTypeIndex);
                Integer itype = cursor.isNull(itypeIndex) ? null : Integer.valueOf(cursor.getInt(itypeIndex));
                Integer type = cursor.isNull(typeIndex) ? null : Integer.valueOf(cursor.getInt(typeIndex));
                String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                String cast = cursor.isNull(castIndex) ? null : cursor.getString(castIndex);
                Integer explicit = cursor.isNull(explicitIndex) ? null : Integer.valueOf(cursor.getInt(explicitIndex));
                String pid = cursor.isNull(pidIndex) ? null : cursor.getString(pidIndex);
                String movierights = cursor.isNull(movierightsIndex) ? null : cursor.getString(movierightsIndex);
                String attributeCensorRating = cursor.isNull(attributeCensorRatingIndex) ? null : cursor.getString(attributeCensorRatingIndex);
                String nudity = cursor.isNull(nudityIndex) ? null : cursor.getString(nudityIndex);
                Integer playcount = cursor.isNull(playcountIndex) ? null : Integer.valueOf(cursor.getInt(playcountIndex));
                String sArtist = cursor.isNull(sArtistIndex) ? null : cursor.getString(sArtistIndex);
                String artist = cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex);
                String lyricsLanguage = cursor.isNull(lyricsLanguageIndex) ? null : cursor.getString(lyricsLanguageIndex);
                String lyricsLanguageId = cursor.isNull(lyricsLanguageIdIndex) ? null : cursor.getString(lyricsLanguageIdIndex);
                String lyricsFilePath = cursor.isNull(lyricsFilePathIndex) ? null : cursor.getString(lyricsFilePathIndex);
                Integer favCount = cursor.isNull(favCountIndex) ? null : Integer.valueOf(cursor.getInt(favCountIndex));
                String synopsis = cursor.isNull(synopsisIndex) ? null : cursor.getString(synopsisIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String vendor = cursor.isNull(vendorIndex) ? null : cursor.getString(vendorIndex);
                String countEraFrom = cursor.isNull(countEraFromIndex) ? null : cursor.getString(countEraFromIndex);
                String countEraTo = cursor.isNull(countEraToIndex) ? null : cursor.getString(countEraToIndex);
                Integer skipCreditET = cursor.isNull(skipCreditETIndex) ? null : Integer.valueOf(cursor.getInt(skipCreditETIndex));
                Integer skipCreditST = cursor.isNull(skipCreditSTIndex) ? null : Integer.valueOf(cursor.getInt(skipCreditSTIndex));
                Integer skipIntroET = cursor.isNull(skipIntroETIndex) ? null : Integer.valueOf(cursor.getInt(skipIntroETIndex));
                Integer skipIntroST = cursor.isNull(skipIntroSTIndex) ? null : Integer.valueOf(cursor.getInt(skipIntroSTIndex));
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                String thumbnailPath = cursor.isNull(thumbnailPathIndex) ? null : cursor.getString(thumbnailPathIndex);
                String pSubName = cursor.isNull(pSubNameIndex) ? null : cursor.getString(pSubNameIndex);
                String pReleaseDate = cursor.isNull(pReleaseDateIndex) ? null : cursor.getString(pReleaseDateIndex);
                String pDescription = cursor.isNull(pDescriptionIndex) ? null : cursor.getString(pDescriptionIndex);
                String pNudity = cursor.isNull(pNudityIndex) ? null : cursor.getString(pNudityIndex);
                String pRatingCritics = cursor.isNull(pRatingCriticsIndex) ? null : cursor.getString(pRatingCriticsIndex);
                String pMovieRights = cursor.isNull(pMovieRightsIndex) ? null : cursor.getString(pMovieRightsIndex);
                String pGenre = cursor.isNull(pGenreIndex) ? null : cursor.getString(pGenreIndex);
                String pLanguage = cursor.isNull(pLanguageIndex) ? null : cursor.getString(pLanguageIndex);
                String pImage = cursor.isNull(pImageIndex) ? null : cursor.getString(pImageIndex);
                String heading = cursor.isNull(headingIndex) ? null : cursor.getString(headingIndex);
                // downloadAll is always 1 for rows returned here, because the query filters on
                // downloadAll=1.
                int downloadAll = cursor.getInt(downloadAllIndex);
                String parentThumbnailPath = cursor.isNull(parentThumbnailPathIndex) ? null : cursor.getString(parentThumbnailPathIndex);
                int downloadRetry = cursor.getInt(downloadRetryIndex);
                int isFavorite = cursor.getInt(isFavoriteIndex);
                String planName = cursor.isNull(planNameIndex) ? null : cursor.getString(planNameIndex);
                int planType = cursor.getInt(planTypeIndex);
                long contentStreamDate = cursor.getLong(contentStreamDateIndex);
                long contentStreamDuration = cursor.getLong(contentStreamDurationIndex);
                int percentDownloaded = cursor.getInt(percentDownloadedIndex);
                String contentStartDate = cursor.isNull(contentStartDateIndex) ? null : cursor.getString(contentStartDateIndex);
                String contentExpiryDate = cursor.isNull(contentExpiryDateIndex) ? null : cursor.getString(contentExpiryDateIndex);
                int contentPlayValidity = cursor.getInt(contentPlayValidityIndex);
                String drmLicense = cursor.isNull(drmLicenseIndex) ? null : cursor.getString(drmLicenseIndex);
                String contentShareLink = cursor.isNull(contentShareLinkIndex) ? null : cursor.getString(contentShareLinkIndex);
                int isSelected = cursor.getInt(isSelectedIndex);
                int isDeleted = cursor.getInt(isDeletedIndex);
                int restrictedDownload = cursor.getInt(restrictedDownloadIndex);
                String downloadManagerExoPlayerId = cursor.isNull(downloadManagerExoPlayerIdIndex) ? null : cursor.getString(downloadManagerExoPlayerIdIndex);
                String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
                // f_playcount is read as a String, while playcount above is read as an Integer.
                // The model receives them in these types.
                String fPlaycount = cursor.isNull(fPlaycountIndex) ? null : cursor.getString(fPlaycountIndex);
                String trailingValue = cursor.isNull(trailingColumnIndex) ? null : cursor.getString(trailingColumnIndex);
                // The arguments are passed by position, so their order must match the
                // DownloadedAudio constructor exactly. Fields sharing a type, such as the many
                // Strings, would be swapped silently, with no compile error, if they were
                // reordered.
                arrayList.add(new DownloadedAudio(aId, contentId, title, subTitle, playableUrl, downloadUrl, lyricsUrl, downloadManagerId, downloadedFilePath, totalDownloadBytes, downloadedBytes, downloadStatus, downloadNetworkType, createdDT, rowParentId, pName, pType, contentType, originalAlbumName, podcastAlbumName, releaseDate, actor, singer, lyricist, genre, subGenre, mood, tempo, language, musicDirectorComposer, releaseYear, category, rating, castEnabled, ageRating, criticRating, keywords, episodeNumber, seasonNumber, subtitleEnabled, selectedSubtitleLanguage, lyricsType, userRating, videoQuality, audioQuality, label, labelId, isOriginal, contentPayType, itype, type, image, duration, cast, explicit, pid, movierights, attributeCensorRating, nudity, playcount, sArtist, artist, lyricsLanguage, lyricsLanguageId, lyricsFilePath, favCount, synopsis, description, vendor, countEraFrom, countEraTo, skipCreditET, skipCreditST, skipIntroET, skipIntroST, userId, thumbnailPath, pSubName, pReleaseDate, pDescription, pNudity, pRatingCritics, pMovieRights, pGenre, pLanguage, pImage, heading, downloadAll, parentThumbnailPath, downloadRetry, isFavorite, planName, planType, contentStreamDate, contentStreamDuration, percentDownloaded, contentStartDate, contentExpiryDate, contentPlayValidity, drmLicense, contentShareLink, isSelected, isDeleted, restrictedDownload, downloadManagerExoPlayerId, source, fPlaycount, trailingValue));
            }
        } finally {
            // Closing here releases the cursor on every path, including when a read or the
            // constructor throws partway through the rows.
            cursor.close();
            // The query object is released after the cursor is closed, and in the same finally
            // block, so neither is kept after the method returns or throws.
            query.release();
        }
        // Reached only if the loop finished without throwing, so arrayList is always assigned at
        // this point.
        return arrayList;
    }


    // One row per parent name among the downloaded items of parent type 16.
    @Override
    public ArrayList<DownloadedAudio> getGroupedDownloadedAudio() {
        // SQLite lets select * run with Group By pName, but every non-grouped column then comes
        // from one arbitrary row of each group, so only pName is reliable per result row. All rows
        // with a NULL pName fall into a single group.
        String sql = "select * from downloaded_audio where pType=16 Group By pName";
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and the query released in the finally block below, so this must
        // stay outside the try only while nothing between here and the try can throw.
        Cursor cursor = DBUtil.query(__db, roomQuery, false);
        try {
            // Column positions are looked up by name once, before the loop, so the per-row reads
            // do not depend on the table's column order and no name lookup is repeated for each
            // row.
            int indexAId = CursorUtil.getColumnIndexOrThrow(cursor, "aId");
            int indexContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int indexSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
            int indexPlayableUrl = CursorUtil.getColumnIndexOrThrow(cursor, "playableUrl");
            int indexDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            int indexLyricsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsUrl");
            int indexDownloadManagerId = CursorUtil.getColumnIndexOrThrow(cursor, "downloadManagerId");
            int indexDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedFilePath");
            int indexTotalDownloadBytes = CursorUtil.getColumnIndexOrThrow(cursor, "totalDownloadBytes");
            int indexDownloadedBytes = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
            int indexDownloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
            int indexDownloadNetworkType = CursorUtil.getColumnIndexOrThrow(cursor, "downloadNetworkType");
            int indexCreatedDT = CursorUtil.getColumnIndexOrThrow(cursor, "createdDT");
            int indexParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int indexPName = CursorUtil.getColumnIndexOrThrow(cursor, "pName");
            int indexPType = CursorUtil.getColumnIndexOrThrow(cursor, "pType");
            int indexContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int indexOriginalAlbumName = CursorUtil.getColumnIndexOrThrow(cursor, "originalAlbumName");
            int indexPodcastAlbumName = CursorUtil.getColumnIndexOrThrow(cursor, "podcastAlbumName");
            int indexReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            int indexActor = CursorUtil.getColumnIndexOrThrow(cursor, "actor");
            int indexSinger = CursorUtil.getColumnIndexOrThrow(cursor, "singer");
            int indexLyricist = CursorUtil.getColumnIndexOrThrow(cursor, "lyricist");
            int indexGenre = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            int indexSubGenre = CursorUtil.getColumnIndexOrThrow(cursor, "subGenre");
            int indexMood = CursorUtil.getColumnIndexOrThrow(cursor, "mood");
            int indexTempo = CursorUtil.getColumnIndexOrThrow(cursor, "tempo");
            int indexLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int indexMusicDirectorComposer = CursorUtil.getColumnIndexOrThrow(cursor, "musicDirectorComposer");
            int indexReleaseYear = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
            int indexCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int indexRating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int indexCastEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "cast_enabled");
            int indexAgeRating = CursorUtil.getColumnIndexOrThrow(cursor, "ageRating");
            int indexCriticRating = CursorUtil.getColumnIndexOrThrow(cursor, "criticRating");
            int indexKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
            int indexEpisodeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "episodeNumber");
            int indexSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "seasonNumber");
            int indexSubtitleEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "subtitleEnabled");
            int indexSelectedSubtitleLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSubtitleLanguage");
            int indexLyricsType = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsType");
            int indexUserRating = CursorUtil.getColumnIndexOrThrow(cursor, "userRating");
            int indexVideoQuality = CursorUtil.getColumnIndexOrThrow(cursor, "videoQuality");
            int indexAudioQuality = CursorUtil.getColumnIndexOrThrow(cursor, "audioQuality");
            int indexLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int indexLabelId = CursorUtil.getColumnIndexOrThrow(cursor, "labelId");
            int indexIsOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            int indexContentPayType = CursorUtil.getColumnIndexOrThrow(cursor, "contentPayType");
            int indexItype = CursorUtil.getColumnIndexOrThrow(cursor, "itype");
            // This column's name comes from a shared constant rather than a literal, so renaming
            // the constant changes which column is read here.
            int indexExtraColumn = CursorUtil.getColumnIndexOrThrow(cursor, AppConstants.EXTRA_COLUMN);
            int indexImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int indexDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int indexCast = CursorUtil.getColumnIndexOrThrow(cursor, "cast");
            int indexExplicit = CursorUtil.getColumnIndexOrThrow(cursor, "explicit");
            int indexPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            int indexMovierights = CursorUtil.getColumnIndexOrThrow(cursor, "movierights");
            int indexAttributeCensorRating = CursorUtil.getColumnIndexOrThrow(cursor, "attribute_censor_rating");
            int indexNudity = CursorUtil.getColumnIndexOrThrow(cursor, "nudity");
            int indexPlaycount = CursorUtil.getColumnIndexOrThrow(cursor, "playcount");
            int indexSArtist = CursorUtil.getColumnIndexOrThrow(cursor, "s_artist");
            int indexArtist = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            int indexLyricsLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsLanguage");
            int indexLyricsLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsLanguageId");
            int indexLyricsFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsFilePath");
            int indexFavCount = CursorUtil.getColumnIndexOrThrow(cursor, "fav_count");
            int indexSynopsis = CursorUtil.getColumnIndexOrThrow(cursor, "synopsis");
            int indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexVendor = CursorUtil.getColumnIndexOrThrow(cursor, "vendor");
            int indexCountEraFrom = CursorUtil.getColumnIndexOrThrow(cursor, "countEraFrom");
            int indexCountEraTo = CursorUtil.getColumnIndexOrThrow(cursor, "countEraTo");
            int indexSkipCreditET = CursorUtil.getColumnIndexOrThrow(cursor, "skipCreditET");
            int indexSkipCreditST = CursorUtil.getColumnIndexOrThrow(cursor, "skipCreditST");
            int indexSkipIntroET = CursorUtil.getColumnIndexOrThrow(cursor, "skipIntroET");
            int indexSkipIntroST = CursorUtil.getColumnIndexOrThrow(cursor, "skipIntroST");
            int indexUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int indexThumbnailPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
            int indexPSubName = CursorUtil.getColumnIndexOrThrow(cursor, "pSubName");
            int indexPReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "pReleaseDate");
            int indexPDescription = CursorUtil.getColumnIndexOrThrow(cursor, "pDescription");
            int indexPNudity = CursorUtil.getColumnIndexOrThrow(cursor, "pNudity");
            int indexPRatingCritics = CursorUtil.getColumnIndexOrThrow(cursor, "pRatingCritics");
            int indexPMovieRights = CursorUtil.getColumnIndexOrThrow(cursor, "pMovieRights");
            int indexPGenre = CursorUtil.getColumnIndexOrThrow(cursor, "pGenre");
            int indexPLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "pLanguage");
            int indexPImage = CursorUtil.getColumnIndexOrThrow(cursor, "pImage");
            int indexHeading = CursorUtil.getColumnIndexOrThrow(cursor, "heading");
            int indexDownloadAll = CursorUtil.getColumnIndexOrThrow(cursor, "downloadAll");
            int indexParentThumbnailPath = CursorUtil.getColumnIndexOrThrow(cursor, "parentThumbnailPath");
            int indexDownloadRetry = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRetry");
            int indexIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int indexPlanName = CursorUtil.getColumnIndexOrThrow(cursor, "planName");
            int indexPlanType = CursorUtil.getColumnIndexOrThrow(cursor, "planType");
            int indexContentStreamDate = CursorUtil.getColumnIndexOrThrow(cursor, "contentStreamDate");
            int indexContentStreamDuration = CursorUtil.getColumnIndexOrThrow(cursor, "contentStreamDuration");
            int indexPercentDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "percentDownloaded");
            int indexContentStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "contentStartDate");
            int indexContentExpiryDate = CursorUtil.getColumnIndexOrThrow(cursor, "contentExpiryDate");
            int indexContentPlayValidity = CursorUtil.getColumnIndexOrThrow(cursor, "contentPlayValidity");
            int indexDrmLicense = CursorUtil.getColumnIndexOrThrow(cursor, "drmLicense");
            int indexContentShareLink = CursorUtil.getColumnIndexOrThrow(cursor, "contentShareLink");
            int indexIsSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            int indexIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int indexRestrictedDownload = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedDownload");
            int indexDownloadManagerExoPlayerId = CursorUtil.getColumnIndexOrThrow(cursor, "downloadManagerExoPlayerId");
            int indexSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int indexFPlaycount = CursorUtil.getColumnIndexOrThrow(cursor, "f_playcount");
            int indexFFavCount = CursorUtil.getColumnIndexOrThrow(cursor, "f_fav_count");
            // The list is sized from the row count up front. An empty result gives an empty list,
            // never null.
            ArrayList<DownloadedAudio> audioList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns that map to boxed or String fields are checked with isNull first, so a
                // SQL NULL reaches the model as Java null instead of 0 or an empty value.
                Long aId = cursor.isNull(indexAId) ? null : Long.valueOf(cursor.getLong(indexAId));
                String contentId = cursor.isNull(indexContentId) ? null : cursor.getString(indexContentId);
                String title = cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle);
                String subTitle = cursor.isNull(indexSubTitle) ? null : cursor.getString(indexSubTitle);
                String playableUrl = cursor.isNull(indexPlayableUrl) ? null : cursor.getString(indexPlayableUrl);
                String downloadUrl = cursor.isNull(indexDownloadUrl) ? null : cursor.getString(indexDownloadUrl);
                String lyricsUrl = cursor.isNull(indexLyricsUrl) ? null : cursor.getString(indexLyricsUrl);
                // Columns that map to primitive fields have no isNull check. A NULL stored in one
                // of them cannot come through as null and is read as a plain number instead.
                int downloadManagerId = cursor.getInt(indexDownloadManagerId);
                String downloadedFilePath = cursor.isNull(indexDownloadedFilePath) ? null : cursor.getString(indexDownloadedFilePath);
                long totalDownloadBytes = cursor.getLong(indexTotalDownloadBytes);
                long downloadedBytes = cursor.getLong(indexDownloadedBytes);
                int downloadStatus = cursor.getInt(indexDownloadStatus);
                int downloadNetworkType = cursor.getInt(indexDownloadNetworkType);
                long createdDT = cursor.getLong(indexCreatedDT);
                String parentId = cursor.isNull(indexParentId) ? null : cursor.getString(indexParentId);
                String pName = cursor.isNull(indexPName) ? null : cursor.getString(indexPName);
                int pType = cursor.getInt(indexPType);
                int contentType = cursor.getInt(indexContentType);
                String originalAlbumName = cursor.isNull(indexOriginalAlbumName) ? null : cursor.getString(indexOriginalAlbumName);
                String podcastAlbumName = cursor.isNull(indexPodcastAlbumName) ? null : cursor.getString(indexPodcastAlbumName);
                String releaseDate = cursor.isNull(indexReleaseDate) ? null : cursor.getString(indexReleaseDate);
                String actor = cursor.isNull(indexActor) ? null : cursor.getString(indexActor);
                String singer = cursor.isNull(indexSinger) ? null : cursor.getString(indexSinger);
                String lyricist = cursor.isNull(indexLyricist) ? null : cursor.getString(indexLyricist);
                String genre = cursor.isNull(indexGenre) ? null : cursor.getString(indexGenre);
                String subGenre = cursor.isNull(indexSubGenre) ? null : cursor.getString(indexSubGenre);
                String mood = cursor.isNull(indexMood) ? null : cursor.getString(indexMood);
                String tempo = cursor.isNull(indexTempo) ? null : cursor.getString(indexTempo);
                String language = cursor.isNull(indexLanguage) ? null : cursor.getString(indexLanguage);
                String musicDirectorComposer = cursor.isNull(indexMusicDirectorComposer) ? null : cursor.getString(indexMusicDirectorComposer);
                String releaseYear = cursor.isNull(indexReleaseYear) ? null : cursor.getString(indexReleaseYear);
                String category = cursor.isNull(indexCategory) ? null : cursor.getString(indexCategory);
                String rating = cursor.isNull(indexRating) ? null : cursor.getString(indexRating);
                Integer castEnabled = cursor.isNull(indexCastEnabled) ? null : Integer.valueOf(cursor.getInt(indexCastEnabled));
                String ageRating = cursor.isNull(indexAgeRating) ? null : cursor.getString(indexAgeRating);
                String criticRating = cursor.isNull(indexCriticRating) ? null : cursor.getString(indexCriticRating);
                String keywords = cursor.isNull(indexKeywords) ? null : cursor.getString(indexKeywords);
                String episodeNumber = cursor.isNull(indexEpisodeNumber) ? null : cursor.getString(indexEpisodeNumber);
                String seasonNumber = cursor.isNull(indexSeasonNumber) ? null : cursor.getString(indexSeasonNumber);
                Integer subtitleEnabled = cursor.isNull(indexSubtitleEnabled) ? null : Integer.valueOf(cursor.getInt(indexSubtitleEnabled));
                String selectedSubtitleLanguage = cursor.isNull(indexSelectedSubtitleLanguage) ? null : cursor.getString(indexSelectedSubtitleLanguage);
                String lyricsType = cursor.isNull(indexLyricsType) ? null : cursor.getString(indexLyricsType);
                String userRating = cursor.isNull(indexUserRating) ? null : cursor.getString(indexUserRating);
                String videoQuality = cursor.isNull(indexVideoQuality) ? null : cursor.getString(indexVideoQuality);
                String audioQuality = cursor.isNull(indexAudioQuality) ? null : cursor.getString(indexAudioQuality);
                String label = cursor.isNull(indexLabel) ? null : cursor.getString(indexLabel);
                String labelId = cursor.isNull(indexLabelId) ? null : cursor.getString(indexLabelId);
                String isOriginal = cursor.isNull(indexIsOriginal) ? null : cursor.getString(indexIsOriginal);
                String contentPayType = cursor.isNull(indexContentPayType) ? null : cursor.getString(indexContentPayType);
                Integer itype = cursor.isNull(indexItype) ? null : Integer.valueOf(cursor.getInt(indexItype));
                Integer extraColumn = cursor.isNull(indexExtraColumn) ? null : Integer.valueOf(cursor.getInt(indexExtraColumn));
                String image = cursor.isNull(indexImage) ? null : cursor.getString(indexImage);
                Long duration = cursor.isNull(indexDuration) ? null : Long.valueOf(cursor.getLong(indexDuration));
                String cast = cursor.isNull(indexCast) ? null : cursor.getString(indexCast);
                Integer explicit = cursor.isNull(indexExplicit) ? null : Integer.valueOf(cursor.getInt(indexExplicit));
                String pid = cursor.isNull(indexPid) ? null : cursor.getString(indexPid);
                String movierights = cursor.isNull(indexMovierights) ? null : cursor.getString(indexMovierights);
                String attributeCensorRating = cursor.isNull(indexAttributeCensorRating) ? null : cursor.getString(indexAttributeCensorRating);
                String nudity = cursor.isNull(indexNudity) ? null : cursor.getString(indexNudity);
                Integer playcount = cursor.isNull(indexPlaycount) ? null : Integer.valueOf(cursor.getInt(indexPlaycount));
                String sArtist = cursor.isNull(indexSArtist) ? null : cursor.getString(indexSArtist);
                String artist = cursor.isNull(indexArtist) ? null : cursor.getString(indexArtist);
                String lyricsLanguage = cursor.isNull(indexLyricsLanguage) ? null : cursor.getString(indexLyricsLanguage);
                String lyricsLanguageId = cursor.isNull(indexLyricsLanguageId) ? null : cursor.getString(indexLyricsLanguageId);
                String lyricsFilePath = cursor.isNull(indexLyricsFilePath) ? null : cursor.getString(indexLyricsFilePath);
                Integer favCount = cursor.isNull(indexFavCount) ? null : Integer.valueOf(cursor.getInt(indexFavCount));
                String synopsis = cursor.isNull(indexSynopsis) ? null : cursor.getString(indexSynopsis);
                String description = cursor.isNull(indexDescription) ? null : cursor.getString(indexDescription);
                String vendor = cursor.isNull(indexVendor) ? null : cursor.getString(indexVendor);
                String countEraFrom = cursor.isNull(indexCountEraFrom) ? null : cursor.getString(indexCountEraFrom);
                String countEraTo = cursor.isNull(indexCountEraTo) ? null : cursor.getString(indexCountEraTo);
                Integer skipCreditET = cursor.isNull(indexSkipCreditET) ? null : Integer.valueOf(cursor.getInt(indexSkipCreditET));
                Integer skipCreditST = cursor.isNull(indexSkipCreditST) ? null : Integer.valueOf(cursor.getInt(indexSkipCreditST));
                Integer skipIntroET = cursor.isNull(indexSkipIntroET) ? null : Integer.valueOf(cursor.getInt(indexSkipIntroET));
                Integer skipIntroST = cursor.isNull(indexSkipIntroST) ? null : Integer.valueOf(cursor.getInt(indexSkipIntroST));
                String userId = cursor.isNull(indexUserId) ? null : cursor.getString(indexUserId);
                String thumbnailPath = cursor.isNull(indexThumbnailPath) ? null : cursor.getString(indexThumbnailPath);
                String pSubName = cursor.isNull(indexPSubName) ? null : cursor.getString(indexPSubName);
                String pReleaseDate = cursor.isNull(indexPReleaseDate) ? null : cursor.getString(indexPReleaseDate);
                String pDescription = cursor.isNull(indexPDescription) ? null : cursor.getString(indexPDescription);
                String pNudity = cursor.isNull(indexPNudity) ? null : cursor.getString(indexPNudity);
                String pRatingCritics = cursor.isNull(indexPRatingCritics) ? null : cursor.getString(indexPRatingCritics);
                String pMovieRights = cursor.isNull(indexPMovieRights) ? null : cursor.getString(indexPMovieRights);
                String pGenre = cursor.isNull(indexPGenre) ? null : cursor.getString(indexPGenre);
                String pLanguage = cursor.isNull(indexPLanguage) ? null : cursor.getString(indexPLanguage);
                String pImage = cursor.isNull(indexPImage) ? null : cursor.getString(indexPImage);
                String heading = cursor.isNull(indexHeading) ? null : cursor.getString(indexHeading);
                // downloadAll, downloadRetry, isFavorite, planType, isSelected, isDeleted and
                // restrictedDownload are also read without a null check, so the model gets a
                // number for them even when the row holds NULL.
                int downloadAll = cursor.getInt(indexDownloadAll);
                String parentThumbnailPath = cursor.isNull(indexParentThumbnailPath) ? null : cursor.getString(indexParentThumbnailPath);
                int downloadRetry = cursor.getInt(indexDownloadRetry);
                int isFavorite = cursor.getInt(indexIsFavorite);
                String planName = cursor.isNull(indexPlanName) ? null : cursor.getString(indexPlanName);
                int planType = cursor.getInt(indexPlanType);
                long contentStreamDate = cursor.getLong(indexContentStreamDate);
                long contentStreamDuration = cursor.getLong(indexContentStreamDuration);
                int percentDownloaded = cursor.getInt(indexPercentDownloaded);
                String contentStartDate = cursor.isNull(indexContentStartDate) ? null : cursor.getString(indexContentStartDate);
                String contentExpiryDate = cursor.isNull(indexContentExpiryDate) ? null : cursor.getString(indexContentExpiryDate);
                int contentPlayValidity = cursor.getInt(indexContentPlayValidity);
                String drmLicense = cursor.isNull(indexDrmLicense) ? null : cursor.getString(indexDrmLicense);
                String contentShareLink = cursor.isNull(indexContentShareLink) ? null : cursor.getString(indexContentShareLink);
                int isSelected = cursor.getInt(indexIsSelected);
                int isDeleted = cursor.getInt(indexIsDeleted);
                int restrictedDownload = cursor.getInt(indexRestrictedDownload);
                String downloadManagerExoPlayerId = cursor.isNull(indexDownloadManagerExoPlayerId) ? null : cursor.getString(indexDownloadManagerExoPlayerId);
                String source = cursor.isNull(indexSource) ? null : cursor.getString(indexSource);
                // fPlaycount and fFavCount are read as strings, while playcount and favCount above
                // are read as integers.
                String fPlaycount = cursor.isNull(indexFPlaycount) ? null : cursor.getString(indexFPlaycount);
                String fFavCount = cursor.isNull(indexFFavCount) ? null : cursor.getString(indexFFavCount);
                // The arguments are positional and must follow the exact parameter order of the
                // DownloadedAudio constructor. Many neighbours share a type, for example the runs
                // of String fields, so a swap still compiles but silently puts values into the
                // wrong fields.
                audioList.add(new DownloadedAudio(aId, contentId, title, subTitle, playableUrl, downloadUrl, lyricsUrl, downloadManagerId, downloadedFilePath, totalDownloadBytes, downloadedBytes, downloadStatus, downloadNetworkType, createdDT, parentId, pName, pType, contentType, originalAlbumName, podcastAlbumName, releaseDate, actor, singer, lyricist, genre, subGenre, mood, tempo, language, musicDirectorComposer, releaseYear, category, rating, castEnabled, ageRating, criticRating, keywords, episodeNumber, seasonNumber, subtitleEnabled, selectedSubtitleLanguage, lyricsType, userRating, videoQuality, audioQuality, label, labelId, isOriginal, contentPayType, itype, extraColumn, image, duration, cast, explicit, pid, movierights, attributeCensorRating, nudity, playcount, sArtist, artist, lyricsLanguage, lyricsLanguageId, lyricsFilePath, favCount, synopsis, description, vendor, countEraFrom, countEraTo, skipCreditET, skipCreditST, skipIntroET, skipIntroST, userId, thumbnailPath, pSubName, pReleaseDate, pDescription, pNudity, pRatingCritics, pMovieRights, pGenre, pLanguage, pImage, heading, downloadAll, parentThumbnailPath, downloadRetry, isFavorite, planName, planType, contentStreamDate, contentStreamDuration, percentDownloaded, contentStartDate, contentExpiryDate, contentPlayValidity, drmLicense, contentShareLink, isSelected, isDeleted, restrictedDownload, downloadManagerExoPlayerId, source, fPlaycount, fFavCount));
            }
            // Returning from inside the try still runs the finally block, so the cursor is closed
            // and the query released before the caller gets the list.
            return audioList;
        } finally {
            // The finally block also runs when reading a row throws, so a failed mapping does not
            // leave the cursor open or the query unreleased.
            cursor.close();
            roomQuery.release();
        }
    }


    /**
     * Writes value into the row matched by id through a statement taken from updateDownloadedFilePathStatement and
     * handed back afterwards.
     */
    @Override
    public void updateDownloadedFilePath(long id, String value) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateDownloadedFilePathStatement.acquire();
        // id is bound at position 1 and value at position 2. These positions have to match the
        // placeholder order in the statement's SQL, so swapping them writes the id into the path
        // column or matches the wrong row.
        statement.bindLong(1, id);
        // A null value is bound through its own call instead of as a string, so the column is
        // stored as SQL NULL.
        if (value == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value);
        }
        // Binding happens before this try, so an exception while binding skips the outer finally
        // below and the statement is never given back through c.
        try {
            __db.beginTransaction();
            try {
                // If this call throws, the following line is skipped while the inner finally still
                // runs, so the work done after c finishes without n having been called.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                // Runs whether or not the statement succeeded, so every call to c above is always
                // paired with this call.
                __db.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to the adapter even when the transaction
            // block throws, so the same statement can be taken again by later calls.
            this.updateDownloadedFilePathStatement.release(statement);
        }
    }

  // The interface also names the queries under a second set of names, which some callers use:
  // each is the query above with the same arguments and result.

  @Override
  public final ArrayList<DownloadedAudio> getAudioList(String parentId) {
    // The rows' ids under the parent, each row then read as getByContentId reads it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select contentId from downloaded_audio where parentId=(?) order by aId", 1);
    _statement.bindString(1, parentId);
    __db.assertNotSuspendingTransaction();
    final ArrayList<DownloadedAudio> _result = new ArrayList<>();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      while (_cursor.moveToNext()) {
        final DownloadedAudio _item = getByContentId(_cursor.getString(0));
        if (_item != null) _result.add(_item);
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public ArrayList getAllAudios() {
    return getDownloadedAudios();
  }

  @Override
  public ArrayList getAudiosByArtist(String artist) {
    return getByParentId(artist);
  }

  @Override
  public ArrayList getAudiosByAlbum(String album) {
    return loadChildAudios(album);
  }

  @Override
  public void deleteAudioByUrl(String url) {
    deleteByParentId(url);
  }

  @Override
  public void deleteAudio(long id) {
    deleteById(id);
  }

  @Override
  public DownloadedAudio getAudioByIdAndKey(int id, String key) {
    return findByContentIdAndType(id, key);
  }

  /** Callers pass the item's content id. */
  @Override
  public DownloadedAudio getAudioByUrl(String url) {
    return getByContentId(url);
  }

  @Override
  public void updateAudioArtist(String id, String artist) {
    updateParentName(id, artist);
  }

  @Override
  public ArrayList getPendingAudios() {
    return getDownloadAllAudiosByParentName();
  }

  @Override
  public void updateAudioPath(String id, String path) {
    updateStatus(id, path);
  }

  @Override
  public void updateAudioState(long id, String state) {
    updateDownloadedFilePath(id, state);
  }

  @Override
  public void updateAudioFlag(String id, Boolean flag) {
    updateFlagByDownloadUrl(id, flag);
  }

  @Override
  public DownloadedAudio getAudioById(int id) {
    return getDownloadedAudio(id);
  }

  @Override
  public void insertAudio(int id, String url, String state, String flag) {
    updateDownloadInfo(id, url, state, flag);
  }

  @Override
  public ArrayList getCompletedAudios() {
    return getGroupedDownloadedAudio();
  }

  /** Callers pass the lyrics file's path and the item's content id. */
  @Override
  public void updateAudioTitle(String id, String title) {
    updateValues(id, title);
  }

  @Override
  public void saveAudio(DownloadedAudio status) {
    insert(status);
  }

  @Override
  public DownloadedAudio getAudioByTrackId(String status) {
    return findByDownloadUrl(status);
  }

  @Override
  public ArrayList getAudiosByPlaylist(String status) {
    return getAllByParentId(status);
  }

  @Override
  public ArrayList getAudiosByIds(Integer[] status) {
    return getDownloadedAudiosByContentTypes(status);
  }

  @Override
  public ArrayList getAudiosByStatus(int status) {
    return getByContentType(status);
  }

  @Override
  public void deleteByContentId(String contentId) {
    run(deleteStatement, contentId);
  }

  @Override
  public void updateThumbnailPath(String path, String parentId) {
    run(updateParentThumbnailPathStatement, path, parentId);
  }

  @Override
  public void updateThumbnailPathByContentId(String path, String contentId) {
    run(updateThumbnailPathStatement, path, contentId);
  }

  /** Runs one of the shared statements with its text arguments, in a transaction. */
  private void run(androidx.room.SharedSQLiteStatement statement, String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) _stmt.bindNull(i + 1); else _stmt.bindString(i + 1, args[i]);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }
}
