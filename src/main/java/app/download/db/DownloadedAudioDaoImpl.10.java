package app.download.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import java.util.ArrayList;

/**
 * Maps rows of the downloaded_audio table into DownloadedAudio objects. Every column the
 * constructor needs is read by name, so the query must keep returning all of them. A renamed
 * column has to be changed both here and in the constructor argument order.
 */
public final class DownloadedAudioDaoImpl implements DownloadedAudioDao {
  public final RoomDatabase database;

  // Reads the download-all rows of parent type 6, one row per parent name.
  @Override
  public ArrayList<DownloadedAudio> getDownloadAllAudiosByParentName() {
    // SQLite lets "select *" be used with GROUP BY pName. Each group then yields one row, and its
    // non-grouped columns come from one of that group's rows with no defined choice among them.
    // Callers should rely only on pName being distinct. Any other column, such as contentId or
    // title, may belong to any track under that parent. Rows whose pName is NULL fall into a
    // single group of their own.
    final String _sql = "select * from downloaded_audio where pType=6 and downloadAll=1 Group By pName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.h(0, _sql);
    database.b();
    // The cursor opened here is closed in the finally block below. Every path out of the method,
    // including an exception while mapping a row, therefore releases it together with the
    // statement.
    final Cursor _cursor = DBUtil.b(database, _statement, false);
    try {
      // Columns are looked up by name once, before the loop, instead of once per row. The SELECT
      // lists columns in table order, so the indexes do not follow the order of the constructor
      // arguments.
      final int _cursorIndexOfAId = CursorUtil.b(_cursor, "aId");
      final int _cursorIndexOfContentId = CursorUtil.b(_cursor, "contentId");
      final int _cursorIndexOfTitle = CursorUtil.b(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.b(_cursor, "subTitle");
      final int _cursorIndexOfPlayableUrl = CursorUtil.b(_cursor, "playableUrl");
      final int _cursorIndexOfDownloadUrl = CursorUtil.b(_cursor, "downloadUrl");
      final int _cursorIndexOfLyricsUrl = CursorUtil.b(_cursor, "lyricsUrl");
      final int _cursorIndexOfDownloadManagerId = CursorUtil.b(_cursor, "downloadManagerId");
      final int _cursorIndexOfDownloadedFilePath = CursorUtil.b(_cursor, "downloadedFilePath");
      final int _cursorIndexOfTotalDownloadBytes = CursorUtil.b(_cursor, "totalDownloadBytes");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.b(_cursor, "downloadedBytes");
      final int _cursorIndexOfDownloadStatus = CursorUtil.b(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadNetworkType = CursorUtil.b(_cursor, "downloadNetworkType");
      final int _cursorIndexOfCreatedDT = CursorUtil.b(_cursor, "createdDT");
      final int _cursorIndexOfParentId = CursorUtil.b(_cursor, "parentId");
      final int _cursorIndexOfPName = CursorUtil.b(_cursor, "pName");
      final int _cursorIndexOfPType = CursorUtil.b(_cursor, "pType");
      final int _cursorIndexOfContentType = CursorUtil.b(_cursor, "contentType");
      final int _cursorIndexOfOriginalAlbumName = CursorUtil.b(_cursor, "originalAlbumName");
      final int _cursorIndexOfPodcastAlbumName = CursorUtil.b(_cursor, "podcastAlbumName");
      final int _cursorIndexOfReleaseDate = CursorUtil.b(_cursor, "releaseDate");
      final int _cursorIndexOfActor = CursorUtil.b(_cursor, "actor");
      final int _cursorIndexOfSinger = CursorUtil.b(_cursor, "singer");
      final int _cursorIndexOfLyricist = CursorUtil.b(_cursor, "lyricist");
      final int _cursorIndexOfGenre = CursorUtil.b(_cursor, "genre");
      final int _cursorIndexOfSubGenre = CursorUtil.b(_cursor, "subGenre");
      final int _cursorIndexOfMood = CursorUtil.b(_cursor, "mood");
      final int _cursorIndexOfTempo = CursorUtil.b(_cursor, "tempo");
      final int _cursorIndexOfLanguage = CursorUtil.b(_cursor, "language");
      final int _cursorIndexOfMusicDirectorComposer = CursorUtil.b(_cursor, "musicDirectorComposer");
      final int _cursorIndexOfReleaseYear = CursorUtil.b(_cursor, "releaseYear");
      final int _cursorIndexOfCategory = CursorUtil.b(_cursor, "category");
      final int _cursorIndexOfRating = CursorUtil.b(_cursor, "rating");
      final int _cursorIndexOfCastEnabled = CursorUtil.b(_cursor, "cast_enabled");
      final int _cursorIndexOfAgeRating = CursorUtil.b(_cursor, "ageRating");
      final int _cursorIndexOfCriticRating = CursorUtil.b(_cursor, "criticRating");
      final int _cursorIndexOfKeywords = CursorUtil.b(_cursor, "keywords");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.b(_cursor, "episodeNumber");
      final int _cursorIndexOfSeasonNumber = CursorUtil.b(_cursor, "seasonNumber");
      final int _cursorIndexOfSubtitleEnabled = CursorUtil.b(_cursor, "subtitleEnabled");
      final int _cursorIndexOfSelectedSubtitleLanguage = CursorUtil.b(_cursor, "selectedSubtitleLanguage");
      final int _cursorIndexOfLyricsType = CursorUtil.b(_cursor, "lyricsType");
      final int _cursorIndexOfUserRating = CursorUtil.b(_cursor, "userRating");
      final int _cursorIndexOfVideoQuality = CursorUtil.b(_cursor, "videoQuality");
      final int _cursorIndexOfAudioQuality = CursorUtil.b(_cursor, "audioQuality");
      final int _cursorIndexOfLabel = CursorUtil.b(_cursor, "label");
      final int _cursorIndexOfLabelId = CursorUtil.b(_cursor, "labelId");
      final int _cursorIndexOfIsOriginal = CursorUtil.b(_cursor, "isOriginal");
      final int _cursorIndexOfContentPayType = CursorUtil.b(_cursor, "contentPayType");
      final int _cursorIndexOfItype = CursorUtil.b(_cursor, "itype");
      final int _cursorIndexOfType = CursorUtil.b(_cursor, "type");
      final int _cursorIndexOfImage = CursorUtil.b(_cursor, "image");
      final int _cursorIndexOfDuration = CursorUtil.b(_cursor, "duration");
      final int _cursorIndexOfCast = CursorUtil.b(_cursor, "cast");
      final int _cursorIndexOfExplicit = CursorUtil.b(_cursor, "explicit");
      final int _cursorIndexOfPid = CursorUtil.b(_cursor, "pid");
      final int _cursorIndexOfMovierights = CursorUtil.b(_cursor, "movierights");
      final int _cursorIndexOfAttributeCensorRating = CursorUtil.b(_cursor, "attribute_censor_rating");
      final int _cursorIndexOfNudity = CursorUtil.b(_cursor, "nudity");
      final int _cursorIndexOfPlaycount = CursorUtil.b(_cursor, "playcount");
      final int _cursorIndexOfSArtist = CursorUtil.b(_cursor, "s_artist");
      final int _cursorIndexOfArtist = CursorUtil.b(_cursor, "artist");
      final int _cursorIndexOfLyricsLanguage = CursorUtil.b(_cursor, "lyricsLanguage");
      final int _cursorIndexOfLyricsLanguageId = CursorUtil.b(_cursor, "lyricsLanguageId");
      final int _cursorIndexOfLyricsFilePath = CursorUtil.b(_cursor, "lyricsFilePath");
      final int _cursorIndexOfFavCount = CursorUtil.b(_cursor, "fav_count");
      final int _cursorIndexOfSynopsis = CursorUtil.b(_cursor, "synopsis");
      final int _cursorIndexOfDescription = CursorUtil.b(_cursor, "description");
      final int _cursorIndexOfVendor = CursorUtil.b(_cursor, "vendor");
      final int _cursorIndexOfCountEraFrom = CursorUtil.b(_cursor, "countEraFrom");
      final int _cursorIndexOfCountEraTo = CursorUtil.b(_cursor, "countEraTo");
      final int _cursorIndexOfSkipCreditET = CursorUtil.b(_cursor, "skipCreditET");
      final int _cursorIndexOfSkipCreditST = CursorUtil.b(_cursor, "skipCreditST");
      final int _cursorIndexOfSkipIntroET = CursorUtil.b(_cursor, "skipIntroET");
      final int _cursorIndexOfSkipIntroST = CursorUtil.b(_cursor, "skipIntroST");
      final int _cursorIndexOfUserId = CursorUtil.b(_cursor, "userId");
      final int _cursorIndexOfThumbnailPath = CursorUtil.b(_cursor, "thumbnailPath");
      final int _cursorIndexOfPSubName = CursorUtil.b(_cursor, "pSubName");
      final int _cursorIndexOfPReleaseDate = CursorUtil.b(_cursor, "pReleaseDate");
      final int _cursorIndexOfPDescription = CursorUtil.b(_cursor, "pDescription");
      final int _cursorIndexOfPNudity = CursorUtil.b(_cursor, "pNudity");
      final int _cursorIndexOfPRatingCritics = CursorUtil.b(_cursor, "pRatingCritics");
      final int _cursorIndexOfPMovieRights = CursorUtil.b(_cursor, "pMovieRights");
      final int _cursorIndexOfPGenre = CursorUtil.b(_cursor, "pGenre");
      final int _cursorIndexOfPLanguage = CursorUtil.b(_cursor, "pLanguage");
      final int _cursorIndexOfPImage = CursorUtil.b(_cursor, "pImage");
      final int _cursorIndexOfHeading = CursorUtil.b(_cursor, "heading");
      final int _cursorIndexOfDownloadAll = CursorUtil.b(_cursor, "downloadAll");
      final int _cursorIndexOfParentThumbnailPath = CursorUtil.b(_cursor, "parentThumbnailPath");
      final int _cursorIndexOfDownloadRetry = CursorUtil.b(_cursor, "downloadRetry");
      final int _cursorIndexOfIsFavorite = CursorUtil.b(_cursor, "isFavorite");
      final int _cursorIndexOfPlanName = CursorUtil.b(_cursor, "planName");
      final int _cursorIndexOfPlanType = CursorUtil.b(_cursor, "planType");
      final int _cursorIndexOfContentStreamDate = CursorUtil.b(_cursor, "contentStreamDate");
      final int _cursorIndexOfContentStreamDuration = CursorUtil.b(_cursor, "contentStreamDuration");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.b(_cursor, "percentDownloaded");
      final int _cursorIndexOfContentStartDate = CursorUtil.b(_cursor, "contentStartDate");
      final int _cursorIndexOfContentExpiryDate = CursorUtil.b(_cursor, "contentExpiryDate");
      final int _cursorIndexOfContentPlayValidity = CursorUtil.b(_cursor, "contentPlayValidity");
      final int _cursorIndexOfDrmLicense = CursorUtil.b(_cursor, "drmLicense");
      final int _cursorIndexOfContentShareLink = CursorUtil.b(_cursor, "contentShareLink");
      final int _cursorIndexOfIsSelected = CursorUtil.b(_cursor, "isSelected");
      final int _cursorIndexOfIsDeleted = CursorUtil.b(_cursor, "isDeleted");
      final int _cursorIndexOfRestrictedDownload = CursorUtil.b(_cursor, "restrictedDownload");
      final int _cursorIndexOfDownloadManagerExoPlayerId = CursorUtil.b(_cursor, "downloadManagerExoPlayerId");
      final int _cursorIndexOfSource = CursorUtil.b(_cursor, "source");
      final int _cursorIndexOfFPlaycount = CursorUtil.b(_cursor, "f_playcount");
      final int _cursorIndexOfFFavCount = CursorUtil.b(_cursor, "f_fav_count");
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
}
