package app.download.db;

import android.database.Cursor;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import java.util.ArrayList;

import o6.j_2;
import o6.l_2;
import q6.a_2;
import q6.b_2;
import q6.c_2;

/**
 * Maps rows of the downloaded_audio table to DownloadedAudio objects. Every column is looked up by
 * name, so column order in the table does not matter, but each named column must exist in the
 * result.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedAudioDaoImpl implements DownloadedAudioDao {
  public final j_2 __db;


  @Override
  public ArrayList<DownloadedAudio> getDownloadedAudiosByContentTypes(Integer[] pContentType) {
    final StringBuilder _stringBuilder = c_2.b();
    _stringBuilder.append("SELECT * FROM ");
    _stringBuilder.append("downloaded_audio");
    _stringBuilder.append(" WHERE contentType");
    _stringBuilder.append(" IN (");
    // One bound argument is used per array element, so the SQL text and the binding loop must
    // agree on this count. For example, {1, 5, 7} gives three arguments, bound at positions 1, 2
    // and 3.
    final int _inputSize = pContentType.length;
    c_2.a(_inputSize, _stringBuilder);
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
    final l_2 _statement = l_2.h(_argCount, _sql);
    // Argument positions start at 1, not 0, to match SQL parameter numbering.
    int _argIndex = 1;
    for (Object _item : pContentType) {
      // A null element is bound as SQL NULL rather than unboxed, which would throw. A NULL inside
      // IN (...) never matches any row, so a null element only takes up a slot.
      if (_item == null) {
        _statement.C1(_argIndex);
      } else {
        // The cast cannot fail, because every element comes from an Integer[].
        _statement.e1(_argIndex, ((Integer)_item).intValue());
      }
      _argIndex++;
    }
    __db.b();
    // The cursor is opened before the try block, so if opening it throws, the finally block is
    // never reached and nothing is closed here.
    final Cursor _cursor = b_2.b(__db, _statement, false);
    try {
      final int _cursorIndexOfAId = a_2.b(_cursor, "aId");
      final int _cursorIndexOfContentId = a_2.b(_cursor, "contentId");
      final int _cursorIndexOfTitle = a_2.b(_cursor, "title");
      final int _cursorIndexOfSubTitle = a_2.b(_cursor, "subTitle");
      final int _cursorIndexOfPlayableUrl = a_2.b(_cursor, "playableUrl");
      final int _cursorIndexOfDownloadUrl = a_2.b(_cursor, "downloadUrl");
      final int _cursorIndexOfLyricsUrl = a_2.b(_cursor, "lyricsUrl");
      final int _cursorIndexOfDownloadManagerId = a_2.b(_cursor, "downloadManagerId");
      final int _cursorIndexOfDownloadedFilePath = a_2.b(_cursor, "downloadedFilePath");
      final int _cursorIndexOfTotalDownloadBytes = a_2.b(_cursor, "totalDownloadBytes");
      final int _cursorIndexOfDownloadedBytes = a_2.b(_cursor, "downloadedBytes");
      final int _cursorIndexOfDownloadStatus = a_2.b(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadNetworkType = a_2.b(_cursor, "downloadNetworkType");
      final int _cursorIndexOfCreatedDT = a_2.b(_cursor, "createdDT");
      final int _cursorIndexOfParentId = a_2.b(_cursor, "parentId");
      final int _cursorIndexOfPName = a_2.b(_cursor, "pName");
      final int _cursorIndexOfPType = a_2.b(_cursor, "pType");
      final int _cursorIndexOfContentType = a_2.b(_cursor, "contentType");
      final int _cursorIndexOfOriginalAlbumName = a_2.b(_cursor, "originalAlbumName");
      final int _cursorIndexOfPodcastAlbumName = a_2.b(_cursor, "podcastAlbumName");
      final int _cursorIndexOfReleaseDate = a_2.b(_cursor, "releaseDate");
      final int _cursorIndexOfActor = a_2.b(_cursor, "actor");
      final int _cursorIndexOfSinger = a_2.b(_cursor, "singer");
      final int _cursorIndexOfLyricist = a_2.b(_cursor, "lyricist");
      final int _cursorIndexOfGenre = a_2.b(_cursor, "genre");
      final int _cursorIndexOfSubGenre = a_2.b(_cursor, "subGenre");
      final int _cursorIndexOfMood = a_2.b(_cursor, "mood");
      final int _cursorIndexOfTempo = a_2.b(_cursor, "tempo");
      final int _cursorIndexOfLanguage = a_2.b(_cursor, "language");
      final int _cursorIndexOfMusicDirectorComposer = a_2.b(_cursor, "musicDirectorComposer");
      final int _cursorIndexOfReleaseYear = a_2.b(_cursor, "releaseYear");
      final int _cursorIndexOfCategory = a_2.b(_cursor, "category");
      final int _cursorIndexOfRating = a_2.b(_cursor, "rating");
      final int _cursorIndexOfCastEnabled = a_2.b(_cursor, "cast_enabled");
      final int _cursorIndexOfAgeRating = a_2.b(_cursor, "ageRating");
      final int _cursorIndexOfCriticRating = a_2.b(_cursor, "criticRating");
      final int _cursorIndexOfKeywords = a_2.b(_cursor, "keywords");
      final int _cursorIndexOfEpisodeNumber = a_2.b(_cursor, "episodeNumber");
      final int _cursorIndexOfSeasonNumber = a_2.b(_cursor, "seasonNumber");
      final int _cursorIndexOfSubtitleEnabled = a_2.b(_cursor, "subtitleEnabled");
      final int _cursorIndexOfSelectedSubtitleLanguage = a_2.b(_cursor, "selectedSubtitleLanguage");
      final int _cursorIndexOfLyricsType = a_2.b(_cursor, "lyricsType");
      final int _cursorIndexOfUserRating = a_2.b(_cursor, "userRating");
      final int _cursorIndexOfVideoQuality = a_2.b(_cursor, "videoQuality");
      final int _cursorIndexOfAudioQuality = a_2.b(_cursor, "audioQuality");
      final int _cursorIndexOfLabel = a_2.b(_cursor, "label");
      final int _cursorIndexOfLabelId = a_2.b(_cursor, "labelId");
      final int _cursorIndexOfIsOriginal = a_2.b(_cursor, "isOriginal");
      final int _cursorIndexOfContentPayType = a_2.b(_cursor, "contentPayType");
      final int _cursorIndexOfItype = a_2.b(_cursor, "itype");
      final int _cursorIndexOfType = a_2.b(_cursor, "type");
      final int _cursorIndexOfImage = a_2.b(_cursor, "image");
      final int _cursorIndexOfDuration = a_2.b(_cursor, "duration");
      final int _cursorIndexOfCast = a_2.b(_cursor, "cast");
      final int _cursorIndexOfExplicit = a_2.b(_cursor, "explicit");
      final int _cursorIndexOfPid = a_2.b(_cursor, "pid");
      final int _cursorIndexOfMovierights = a_2.b(_cursor, "movierights");
      final int _cursorIndexOfAttributeCensorRating = a_2.b(_cursor, "attribute_censor_rating");
      final int _cursorIndexOfNudity = a_2.b(_cursor, "nudity");
      final int _cursorIndexOfPlaycount = a_2.b(_cursor, "playcount");
      final int _cursorIndexOfSArtist = a_2.b(_cursor, "s_artist");
      final int _cursorIndexOfArtist = a_2.b(_cursor, "artist");
      final int _cursorIndexOfLyricsLanguage = a_2.b(_cursor, "lyricsLanguage");
      final int _cursorIndexOfLyricsLanguageId = a_2.b(_cursor, "lyricsLanguageId");
      final int _cursorIndexOfLyricsFilePath = a_2.b(_cursor, "lyricsFilePath");
      final int _cursorIndexOfFavCount = a_2.b(_cursor, "fav_count");
      final int _cursorIndexOfSynopsis = a_2.b(_cursor, "synopsis");
      final int _cursorIndexOfDescription = a_2.b(_cursor, "description");
      final int _cursorIndexOfVendor = a_2.b(_cursor, "vendor");
      final int _cursorIndexOfCountEraFrom = a_2.b(_cursor, "countEraFrom");
      final int _cursorIndexOfCountEraTo = a_2.b(_cursor, "countEraTo");
      final int _cursorIndexOfSkipCreditET = a_2.b(_cursor, "skipCreditET");
      final int _cursorIndexOfSkipCreditST = a_2.b(_cursor, "skipCreditST");
      final int _cursorIndexOfSkipIntroET = a_2.b(_cursor, "skipIntroET");
      final int _cursorIndexOfSkipIntroST = a_2.b(_cursor, "skipIntroST");
      final int _cursorIndexOfUserId = a_2.b(_cursor, "userId");
      final int _cursorIndexOfThumbnailPath = a_2.b(_cursor, "thumbnailPath");
      final int _cursorIndexOfPSubName = a_2.b(_cursor, "pSubName");
      final int _cursorIndexOfPReleaseDate = a_2.b(_cursor, "pReleaseDate");
      final int _cursorIndexOfPDescription = a_2.b(_cursor, "pDescription");
      final int _cursorIndexOfPNudity = a_2.b(_cursor, "pNudity");
      final int _cursorIndexOfPRatingCritics = a_2.b(_cursor, "pRatingCritics");
      final int _cursorIndexOfPMovieRights = a_2.b(_cursor, "pMovieRights");
      final int _cursorIndexOfPGenre = a_2.b(_cursor, "pGenre");
      final int _cursorIndexOfPLanguage = a_2.b(_cursor, "pLanguage");
      final int _cursorIndexOfPImage = a_2.b(_cursor, "pImage");
      final int _cursorIndexOfHeading = a_2.b(_cursor, "heading");
      final int _cursorIndexOfDownloadAll = a_2.b(_cursor, "downloadAll");
      final int _cursorIndexOfParentThumbnailPath = a_2.b(_cursor, "parentThumbnailPath");
      final int _cursorIndexOfDownloadRetry = a_2.b(_cursor, "downloadRetry");
      final int _cursorIndexOfIsFavorite = a_2.b(_cursor, "isFavorite");
      final int _cursorIndexOfPlanName = a_2.b(_cursor, "planName");
      final int _cursorIndexOfPlanType = a_2.b(_cursor, "planType");
      final int _cursorIndexOfContentStreamDate = a_2.b(_cursor, "contentStreamDate");
      final int _cursorIndexOfContentStreamDuration = a_2.b(_cursor, "contentStreamDuration");
      final int _cursorIndexOfPercentDownloaded = a_2.b(_cursor, "percentDownloaded");
      final int _cursorIndexOfContentStartDate = a_2.b(_cursor, "contentStartDate");
      final int _cursorIndexOfContentExpiryDate = a_2.b(_cursor, "contentExpiryDate");
      final int _cursorIndexOfContentPlayValidity = a_2.b(_cursor, "contentPlayValidity");
      final int _cursorIndexOfDrmLicense = a_2.b(_cursor, "drmLicense");
      final int _cursorIndexOfContentShareLink = a_2.b(_cursor, "contentShareLink");
      final int _cursorIndexOfIsSelected = a_2.b(_cursor, "isSelected");
      final int _cursorIndexOfIsDeleted = a_2.b(_cursor, "isDeleted");
      final int _cursorIndexOfRestrictedDownload = a_2.b(_cursor, "restrictedDownload");
      final int _cursorIndexOfDownloadManagerExoPlayerId = a_2.b(_cursor, "downloadManagerExoPlayerId");
      final int _cursorIndexOfSource = a_2.b(_cursor, "source");
      final int _cursorIndexOfFPlaycount = a_2.b(_cursor, "f_playcount");
      final int _cursorIndexOfFFavCount = a_2.b(_cursor, "f_fav_count");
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
}
