package app.download.db;

import android.database.Cursor;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import consts.shared.SharedConsts;

import java.util.ArrayList;

import keys.common.CommonKeys;

import o6.j_2;
import o6.l_2;

/**
 * Reads rows of downloaded_audio into DownloadedAudio objects; each value is read by a looked-up
 * column index, so the cursor's column order does not matter.
 */
public final class DownloadedAudioDaoImpl implements DownloadedAudioDao {

    public final j_2 database;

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
        final l_2 statement = l_2.h(0, sql);
        database.b();
        // The cursor is opened before the try block, so if opening it fails there is nothing to
        // close. Every later step sits inside the try so the finally block always runs.
        Cursor cursor = q6.b_2.b(database, statement, false);
        try {
            // This column name comes from a shared constant, not a literal. It is read as a
            // nullable Long and passed as the first constructor argument. Changing the constant
            // changes which column lands there.
            final int firstColumnIndex = q6.a_2.b(cursor, CommonKeys.COLUMN_NAME);
            final int contentIdIndex = q6.a_2.b(cursor, "contentId");
            final int titleIndex = q6.a_2.b(cursor, "title");
            final int subTitleIndex = q6.a_2.b(cursor, "subTitle");
            final int playableUrlIndex = q6.a_2.b(cursor, "playableUrl");
            final int downloadUrlIndex = q6.a_2.b(cursor, "downloadUrl");
            final int lyricsUrlIndex = q6.a_2.b(cursor, "lyricsUrl");
            final int downloadManagerIdIndex = q6.a_2.b(cursor, "downloadManagerId");
            final int downloadedFilePathIndex = q6.a_2.b(cursor, "downloadedFilePath");
            final int totalDownloadBytesIndex = q6.a_2.b(cursor, "totalDownloadBytes");
            final int downloadedBytesIndex = q6.a_2.b(cursor, "downloadedBytes");
            final int downloadStatusIndex = q6.a_2.b(cursor, "downloadStatus");
            final int downloadNetworkTypeIndex = q6.a_2.b(cursor, "downloadNetworkType");
            final int createdDtIndex = q6.a_2.b(cursor, "createdDT");
            final int parent_idIndex = q6.a_2.b(cursor, "parentId");
            final int pNameIndex = q6.a_2.b(cursor, "pName");
            final int pTypeIndex = q6.a_2.b(cursor, "pType");
            final int contentTypeIndex = q6.a_2.b(cursor, "contentType");
            final int originalAlbumNameIndex = q6.a_2.b(cursor, "originalAlbumName");
            final int podcastAlbumNameIndex = q6.a_2.b(cursor, "podcastAlbumName");
            final int releaseDateIndex = q6.a_2.b(cursor, "releaseDate");
            final int actorIndex = q6.a_2.b(cursor, "actor");
            final int singerIndex = q6.a_2.b(cursor, "singer");
            final int lyricistIndex = q6.a_2.b(cursor, "lyricist");
            final int genreIndex = q6.a_2.b(cursor, "genre");
            final int subGenreIndex = q6.a_2.b(cursor, "subGenre");
            final int moodIndex = q6.a_2.b(cursor, "mood");
            final int tempoIndex = q6.a_2.b(cursor, "tempo");
            final int languageIndex = q6.a_2.b(cursor, "language");
            final int musicDirectorComposerIndex = q6.a_2.b(cursor, "musicDirectorComposer");
            final int releaseYearIndex = q6.a_2.b(cursor, "releaseYear");
            final int categoryIndex = q6.a_2.b(cursor, "category");
            final int ratingIndex = q6.a_2.b(cursor, "rating");
            final int castEnabledIndex = q6.a_2.b(cursor, "cast_enabled");
            final int ageRatingIndex = q6.a_2.b(cursor, "ageRating");
            final int criticRatingIndex = q6.a_2.b(cursor, "criticRating");
            final int keywordsIndex = q6.a_2.b(cursor, "keywords");
            final int episodeNumberIndex = q6.a_2.b(cursor, "episodeNumber");
            final int seasonNumberIndex = q6.a_2.b(cursor, "seasonNumber");
            final int subtitleEnabledIndex = q6.a_2.b(cursor, "subtitleEnabled");
            final int selectedSubtitleLanguageIndex = q6.a_2.b(cursor, "selectedSubtitleLanguage");
            final int lyricsTypeIndex = q6.a_2.b(cursor, "lyricsType");
            final int userRatingIndex = q6.a_2.b(cursor, "userRating");
            final int videoQualityIndex = q6.a_2.b(cursor, "videoQuality");
            final int audioQualityIndex = q6.a_2.b(cursor, "audioQuality");
            final int labelIndex = q6.a_2.b(cursor, "label");
            final int labelIdIndex = q6.a_2.b(cursor, "labelId");
            final int isOriginalIndex = q6.a_2.b(cursor, "isOriginal");
            final int contentPayTypeIndex = q6.a_2.b(cursor, "contentPayType");
            final int itypeIndex = q6.a_2.b(cursor, "itype");
            final int typeIndex = q6.a_2.b(cursor, "type");
            final int imageIndex = q6.a_2.b(cursor, "image");
            final int durationIndex = q6.a_2.b(cursor, "duration");
            final int castIndex = q6.a_2.b(cursor, "cast");
            final int explicitIndex = q6.a_2.b(cursor, "explicit");
            final int pidIndex = q6.a_2.b(cursor, "pid");
            final int movierightsIndex = q6.a_2.b(cursor, "movierights");
            final int attributeCensorRatingIndex = q6.a_2.b(cursor, "attribute_censor_rating");
            final int nudityIndex = q6.a_2.b(cursor, "nudity");
            final int playcountIndex = q6.a_2.b(cursor, "playcount");
            final int sArtistIndex = q6.a_2.b(cursor, "s_artist");
            final int artistIndex = q6.a_2.b(cursor, "artist");
            final int lyricsLanguageIndex = q6.a_2.b(cursor, "lyricsLanguage");
            final int lyricsLanguageIdIndex = q6.a_2.b(cursor, "lyricsLanguageId");
            final int lyricsFilePathIndex = q6.a_2.b(cursor, "lyricsFilePath");
            final int favCountIndex = q6.a_2.b(cursor, "fav_count");
            final int synopsisIndex = q6.a_2.b(cursor, "synopsis");
            final int descriptionIndex = q6.a_2.b(cursor, "description");
            final int vendorIndex = q6.a_2.b(cursor, "vendor");
            final int countEraFromIndex = q6.a_2.b(cursor, "countEraFrom");
            final int countEraToIndex = q6.a_2.b(cursor, "countEraTo");
            final int skipCreditETIndex = q6.a_2.b(cursor, "skipCreditET");
            final int skipCreditSTIndex = q6.a_2.b(cursor, "skipCreditST");
            final int skipIntroETIndex = q6.a_2.b(cursor, "skipIntroET");
            final int skipIntroSTIndex = q6.a_2.b(cursor, "skipIntroST");
            final int userIdIndex = q6.a_2.b(cursor, "userId");
            final int thumbnailPathIndex = q6.a_2.b(cursor, "thumbnailPath");
            final int pSubNameIndex = q6.a_2.b(cursor, "pSubName");
            final int pReleaseDateIndex = q6.a_2.b(cursor, "pReleaseDate");
            final int pDescriptionIndex = q6.a_2.b(cursor, "pDescription");
            final int pNudityIndex = q6.a_2.b(cursor, "pNudity");
            final int pRatingCriticsIndex = q6.a_2.b(cursor, "pRatingCritics");
            final int pMovieRightsIndex = q6.a_2.b(cursor, "pMovieRights");
            final int pGenreIndex = q6.a_2.b(cursor, "pGenre");
            final int pLanguageIndex = q6.a_2.b(cursor, "pLanguage");
            final int pImageIndex = q6.a_2.b(cursor, "pImage");
            final int headingIndex = q6.a_2.b(cursor, "heading");
            final int downloadAllIndex = q6.a_2.b(cursor, "downloadAll");
            final int parentThumbnailPathIndex = q6.a_2.b(cursor, "parentThumbnailPath");
            final int downloadRetryIndex = q6.a_2.b(cursor, "downloadRetry");
            final int isFavoriteIndex = q6.a_2.b(cursor, "isFavorite");
            final int planNameIndex = q6.a_2.b(cursor, "planName");
            final int planTypeIndex = q6.a_2.b(cursor, "planType");
            final int contentStreamDateIndex = q6.a_2.b(cursor, "contentStreamDate");
            final int contentStreamDurationIndex = q6.a_2.b(cursor, "contentStreamDuration");
            final int percentDownloadedIndex = q6.a_2.b(cursor, "percentDownloaded");
            final int contentStartDateIndex = q6.a_2.b(cursor, "contentStartDate");
            final int contentExpiryDateIndex = q6.a_2.b(cursor, "contentExpiryDate");
            final int contentPlayValidityIndex = q6.a_2.b(cursor, "contentPlayValidity");
            final int drmLicenseIndex = q6.a_2.b(cursor, "drmLicense");
            final int contentShareLinkIndex = q6.a_2.b(cursor, "contentShareLink");
            final int isSelectedIndex = q6.a_2.b(cursor, "isSelected");
            final int isDeletedIndex = q6.a_2.b(cursor, "isDeleted");
            // This index also comes from a constant, from a different class than the first one.
            // Its value is read as a plain int with no null check.
            final int lookupColumnIndex = q6.a_2.b(cursor, SharedConsts.COLUMN_NAME);
            final int downloadManagerExoPlayerIdIndex = q6.a_2.b(cursor, "downloadManagerExoPlayerId");
            final int sourceIndex = q6.a_2.b(cursor, "source");
            final int fPlaycountIndex = q6.a_2.b(cursor, "f_playcount");
            final int fFavCountIndex = q6.a_2.b(cursor, "f_fav_count");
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
}
