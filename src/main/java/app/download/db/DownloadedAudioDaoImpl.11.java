package app.download.db;

import android.database.Cursor;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import java.util.ArrayList;

import o6.j_2;
import o6.l_2;

import q6.a_2;
import q6.b_2;

import text.keys.ColumnNames;

/**
 * Column lookups in loadChildAudios are by name, so any column renamed in downloaded_audio must be
 * renamed in the lookup strings as well.
 */
public final class DownloadedAudioDaoImpl implements DownloadedAudioDao {
    public final j_2 __db;
    public final AudioInserter audioInserter;

    /**
     * Persists one download record through audioInserter.
     */
    @Override // app.download.db.DownloadedAudioDao
    public final void insert(final DownloadedAudio downloadedAudio) {
        // This call always runs before any other step on __db, as it also does in loadChildAudios.
        this.__db.b();
        // The steps around the inserter are bracketed: c() before it, n() after it, and k() in the
        // finally block.
        this.__db.c();
        try {
            this.audioInserter.insert(downloadedAudio);
            // Runs only if the inserter returned without throwing. A failed insert therefore skips
            // this step but still reaches k().
            this.__db.n();
        } finally {
            // Runs on success and on failure alike. Moving it out of finally would leave the
            // bracket opened by c() unclosed whenever the inserter throws.
            this.__db.k();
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
        l_2 query = l_2.h(1, "select * from downloaded_audio where pType=1 and downloadAll=1 and parentId=(?)");
        // Bind positions start at 1, and position 1 is the single parentId placeholder.
        query.L0(1, parentId);
        this.__db.b();
        // The cursor opened here is closed in the finally block below, so it is released even if
        // reading a row throws.
        Cursor cursor = b_2.b(this.__db, query, false);
        ArrayList<DownloadedAudio> arrayList;
        try {
            // Every column index is looked up once, before the loop, so rows are not searched by
            // name on every iteration. The names must match the table's column names exactly.
            int aIdIndex = a_2.b(cursor, "aId");
            int contentIdIndex = a_2.b(cursor, "contentId");
            int titleIndex = a_2.b(cursor, "title");
            int subTitleIndex = a_2.b(cursor, "subTitle");
            int playableUrlIndex = a_2.b(cursor, "playableUrl");
            int downloadUrlIndex = a_2.b(cursor, "downloadUrl");
            int lyricsUrlIndex = a_2.b(cursor, "lyricsUrl");
            int downloadManagerIdIndex = a_2.b(cursor, "downloadManagerId");
            int downloadedFilePathIndex = a_2.b(cursor, "downloadedFilePath");
            int totalDownloadBytesIndex = a_2.b(cursor, "totalDownloadBytes");
            int downloadedBytesIndex = a_2.b(cursor, "downloadedBytes");
            int downloadStatusIndex = a_2.b(cursor, "downloadStatus");
            int downloadNetworkTypeIndex = a_2.b(cursor, "downloadNetworkType");
            int createdDTIndex = a_2.b(cursor, "createdDT");
            int parentIdIndex = a_2.b(cursor, "parentId");
            int pNameIndex = a_2.b(cursor, "pName");
            int pTypeIndex = a_2.b(cursor, "pType");
            int contentTypeIndex = a_2.b(cursor, "contentType");
            int originalAlbumNameIndex = a_2.b(cursor, "originalAlbumName");
            int podcastAlbumNameIndex = a_2.b(cursor, "podcastAlbumName");
            int releaseDateIndex = a_2.b(cursor, "releaseDate");
            int actorIndex = a_2.b(cursor, "actor");
            int singerIndex = a_2.b(cursor, "singer");
            int lyricistIndex = a_2.b(cursor, "lyricist");
            int genreIndex = a_2.b(cursor, "genre");
            int subGenreIndex = a_2.b(cursor, "subGenre");
            int moodIndex = a_2.b(cursor, "mood");
            int tempoIndex = a_2.b(cursor, "tempo");
            int languageIndex = a_2.b(cursor, "language");
            int musicDirectorComposerIndex = a_2.b(cursor, "musicDirectorComposer");
            int releaseYearIndex = a_2.b(cursor, "releaseYear");
            int categoryIndex = a_2.b(cursor, "category");
            int ratingIndex = a_2.b(cursor, "rating");
            int castEnabledIndex = a_2.b(cursor, "cast_enabled");
            int ageRatingIndex = a_2.b(cursor, "ageRating");
            int criticRatingIndex = a_2.b(cursor, "criticRating");
            int keywordsIndex = a_2.b(cursor, "keywords");
            int episodeNumberIndex = a_2.b(cursor, "episodeNumber");
            int seasonNumberIndex = a_2.b(cursor, "seasonNumber");
            int subtitleEnabledIndex = a_2.b(cursor, "subtitleEnabled");
            int selectedSubtitleLanguageIndex = a_2.b(cursor, "selectedSubtitleLanguage");
            int lyricsTypeIndex = a_2.b(cursor, "lyricsType");
            int userRatingIndex = a_2.b(cursor, "userRating");
            int videoQualityIndex = a_2.b(cursor, "videoQuality");
            int audioQualityIndex = a_2.b(cursor, "audioQuality");
            int labelIndex = a_2.b(cursor, "label");
            int labelIdIndex = a_2.b(cursor, "labelId");
            int isOriginalIndex = a_2.b(cursor, "isOriginal");
            int contentPayTypeIndex = a_2.b(cursor, "contentPayType");
            int itypeIndex = a_2.b(cursor, "itype");
            int typeIndex = a_2.b(cursor, "type");
            int imageIndex = a_2.b(cursor, "image");
            int durationIndex = a_2.b(cursor, "duration");
            int castIndex = a_2.b(cursor, "cast");
            int explicitIndex = a_2.b(cursor, "explicit");
            int pidIndex = a_2.b(cursor, "pid");
            int movierightsIndex = a_2.b(cursor, "movierights");
            int attributeCensorRatingIndex = a_2.b(cursor, "attribute_censor_rating");
            int nudityIndex = a_2.b(cursor, "nudity");
            int playcountIndex = a_2.b(cursor, "playcount");
            int sArtistIndex = a_2.b(cursor, "s_artist");
            int artistIndex = a_2.b(cursor, "artist");
            int lyricsLanguageIndex = a_2.b(cursor, "lyricsLanguage");
            int lyricsLanguageIdIndex = a_2.b(cursor, "lyricsLanguageId");
            int lyricsFilePathIndex = a_2.b(cursor, "lyricsFilePath");
            int favCountIndex = a_2.b(cursor, "fav_count");
            int synopsisIndex = a_2.b(cursor, "synopsis");
            int descriptionIndex = a_2.b(cursor, "description");
            int vendorIndex = a_2.b(cursor, "vendor");
            int countEraFromIndex = a_2.b(cursor, "countEraFrom");
            int countEraToIndex = a_2.b(cursor, "countEraTo");
            int skipCreditETIndex = a_2.b(cursor, "skipCreditET");
            int skipCreditSTIndex = a_2.b(cursor, "skipCreditST");
            int skipIntroETIndex = a_2.b(cursor, "skipIntroET");
            int skipIntroSTIndex = a_2.b(cursor, "skipIntroST");
            int userIdIndex = a_2.b(cursor, "userId");
            int thumbnailPathIndex = a_2.b(cursor, "thumbnailPath");
            int pSubNameIndex = a_2.b(cursor, "pSubName");
            int pReleaseDateIndex = a_2.b(cursor, "pReleaseDate");
            int pDescriptionIndex = a_2.b(cursor, "pDescription");
            int pNudityIndex = a_2.b(cursor, "pNudity");
            int pRatingCriticsIndex = a_2.b(cursor, "pRatingCritics");
            int pMovieRightsIndex = a_2.b(cursor, "pMovieRights");
            int pGenreIndex = a_2.b(cursor, "pGenre");
            int pLanguageIndex = a_2.b(cursor, "pLanguage");
            int pImageIndex = a_2.b(cursor, "pImage");
            int headingIndex = a_2.b(cursor, "heading");
            int downloadAllIndex = a_2.b(cursor, "downloadAll");
            int parentThumbnailPathIndex = a_2.b(cursor, "parentThumbnailPath");
            int downloadRetryIndex = a_2.b(cursor, "downloadRetry");
            int isFavoriteIndex = a_2.b(cursor, "isFavorite");
            int planNameIndex = a_2.b(cursor, "planName");
            int planTypeIndex = a_2.b(cursor, "planType");
            int contentStreamDateIndex = a_2.b(cursor, "contentStreamDate");
            int contentStreamDurationIndex = a_2.b(cursor, "contentStreamDuration");
            int percentDownloadedIndex = a_2.b(cursor, "percentDownloaded");
            int contentStartDateIndex = a_2.b(cursor, "contentStartDate");
            int contentExpiryDateIndex = a_2.b(cursor, "contentExpiryDate");
            int contentPlayValidityIndex = a_2.b(cursor, "contentPlayValidity");
            int drmLicenseIndex = a_2.b(cursor, "drmLicense");
            int contentShareLinkIndex = a_2.b(cursor, "contentShareLink");
            int isSelectedIndex = a_2.b(cursor, "isSelected");
            int isDeletedIndex = a_2.b(cursor, "isDeleted");
            int restrictedDownloadIndex = a_2.b(cursor, "restrictedDownload");
            int downloadManagerExoPlayerIdIndex = a_2.b(cursor, "downloadManagerExoPlayerId");
            int sourceIndex = a_2.b(cursor, "source");
            int fPlaycountIndex = a_2.b(cursor, "f_playcount");
            // The last column's name comes from ColumnNames rather than a literal. Its value is
            // passed as the final constructor argument.
            int trailingColumnIndex = a_2.b(cursor, ColumnNames.trailingColumn);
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
}
