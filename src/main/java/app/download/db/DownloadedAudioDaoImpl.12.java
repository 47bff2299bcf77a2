package app.download.db;

import af.constants.AppConstants;

import android.database.Cursor;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import java.util.ArrayList;

import o6.j_2;
import o6.l_2;
import q6.a_2;
import q6.b_2;
import t6.f_2;

public final class DownloadedAudioDaoImpl implements DownloadedAudioDao {
    public final j_2 database;
    public final AudioStatementB deletionAdapter;

    // One row per parent name among the downloaded items of parent type 16.
    @Override
    public ArrayList<DownloadedAudio> getGroupedDownloadedAudio() {
        // SQLite lets select * run with Group By pName, but every non-grouped column then comes
        // from one arbitrary row of each group, so only pName is reliable per result row. All rows
        // with a NULL pName fall into a single group.
        String sql = "select * from downloaded_audio where pType=16 Group By pName";
        l_2 roomQuery = l_2.h(0, sql);
        database.b();
        // The cursor is closed and the query released in the finally block below, so this must
        // stay outside the try only while nothing between here and the try can throw.
        Cursor cursor = b_2.b(database, roomQuery, false);
        try {
            // Column positions are looked up by name once, before the loop, so the per-row reads
            // do not depend on the table's column order and no name lookup is repeated for each
            // row.
            int indexAId = a_2.b(cursor, "aId");
            int indexContentId = a_2.b(cursor, "contentId");
            int indexTitle = a_2.b(cursor, "title");
            int indexSubTitle = a_2.b(cursor, "subTitle");
            int indexPlayableUrl = a_2.b(cursor, "playableUrl");
            int indexDownloadUrl = a_2.b(cursor, "downloadUrl");
            int indexLyricsUrl = a_2.b(cursor, "lyricsUrl");
            int indexDownloadManagerId = a_2.b(cursor, "downloadManagerId");
            int indexDownloadedFilePath = a_2.b(cursor, "downloadedFilePath");
            int indexTotalDownloadBytes = a_2.b(cursor, "totalDownloadBytes");
            int indexDownloadedBytes = a_2.b(cursor, "downloadedBytes");
            int indexDownloadStatus = a_2.b(cursor, "downloadStatus");
            int indexDownloadNetworkType = a_2.b(cursor, "downloadNetworkType");
            int indexCreatedDT = a_2.b(cursor, "createdDT");
            int indexParentId = a_2.b(cursor, "parentId");
            int indexPName = a_2.b(cursor, "pName");
            int indexPType = a_2.b(cursor, "pType");
            int indexContentType = a_2.b(cursor, "contentType");
            int indexOriginalAlbumName = a_2.b(cursor, "originalAlbumName");
            int indexPodcastAlbumName = a_2.b(cursor, "podcastAlbumName");
            int indexReleaseDate = a_2.b(cursor, "releaseDate");
            int indexActor = a_2.b(cursor, "actor");
            int indexSinger = a_2.b(cursor, "singer");
            int indexLyricist = a_2.b(cursor, "lyricist");
            int indexGenre = a_2.b(cursor, "genre");
            int indexSubGenre = a_2.b(cursor, "subGenre");
            int indexMood = a_2.b(cursor, "mood");
            int indexTempo = a_2.b(cursor, "tempo");
            int indexLanguage = a_2.b(cursor, "language");
            int indexMusicDirectorComposer = a_2.b(cursor, "musicDirectorComposer");
            int indexReleaseYear = a_2.b(cursor, "releaseYear");
            int indexCategory = a_2.b(cursor, "category");
            int indexRating = a_2.b(cursor, "rating");
            int indexCastEnabled = a_2.b(cursor, "cast_enabled");
            int indexAgeRating = a_2.b(cursor, "ageRating");
            int indexCriticRating = a_2.b(cursor, "criticRating");
            int indexKeywords = a_2.b(cursor, "keywords");
            int indexEpisodeNumber = a_2.b(cursor, "episodeNumber");
            int indexSeasonNumber = a_2.b(cursor, "seasonNumber");
            int indexSubtitleEnabled = a_2.b(cursor, "subtitleEnabled");
            int indexSelectedSubtitleLanguage = a_2.b(cursor, "selectedSubtitleLanguage");
            int indexLyricsType = a_2.b(cursor, "lyricsType");
            int indexUserRating = a_2.b(cursor, "userRating");
            int indexVideoQuality = a_2.b(cursor, "videoQuality");
            int indexAudioQuality = a_2.b(cursor, "audioQuality");
            int indexLabel = a_2.b(cursor, "label");
            int indexLabelId = a_2.b(cursor, "labelId");
            int indexIsOriginal = a_2.b(cursor, "isOriginal");
            int indexContentPayType = a_2.b(cursor, "contentPayType");
            int indexItype = a_2.b(cursor, "itype");
            // This column's name comes from a shared constant rather than a literal, so renaming
            // the constant changes which column is read here.
            int indexExtraColumn = a_2.b(cursor, AppConstants.EXTRA_COLUMN);
            int indexImage = a_2.b(cursor, "image");
            int indexDuration = a_2.b(cursor, "duration");
            int indexCast = a_2.b(cursor, "cast");
            int indexExplicit = a_2.b(cursor, "explicit");
            int indexPid = a_2.b(cursor, "pid");
            int indexMovierights = a_2.b(cursor, "movierights");
            int indexAttributeCensorRating = a_2.b(cursor, "attribute_censor_rating");
            int indexNudity = a_2.b(cursor, "nudity");
            int indexPlaycount = a_2.b(cursor, "playcount");
            int indexSArtist = a_2.b(cursor, "s_artist");
            int indexArtist = a_2.b(cursor, "artist");
            int indexLyricsLanguage = a_2.b(cursor, "lyricsLanguage");
            int indexLyricsLanguageId = a_2.b(cursor, "lyricsLanguageId");
            int indexLyricsFilePath = a_2.b(cursor, "lyricsFilePath");
            int indexFavCount = a_2.b(cursor, "fav_count");
            int indexSynopsis = a_2.b(cursor, "synopsis");
            int indexDescription = a_2.b(cursor, "description");
            int indexVendor = a_2.b(cursor, "vendor");
            int indexCountEraFrom = a_2.b(cursor, "countEraFrom");
            int indexCountEraTo = a_2.b(cursor, "countEraTo");
            int indexSkipCreditET = a_2.b(cursor, "skipCreditET");
            int indexSkipCreditST = a_2.b(cursor, "skipCreditST");
            int indexSkipIntroET = a_2.b(cursor, "skipIntroET");
            int indexSkipIntroST = a_2.b(cursor, "skipIntroST");
            int indexUserId = a_2.b(cursor, "userId");
            int indexThumbnailPath = a_2.b(cursor, "thumbnailPath");
            int indexPSubName = a_2.b(cursor, "pSubName");
            int indexPReleaseDate = a_2.b(cursor, "pReleaseDate");
            int indexPDescription = a_2.b(cursor, "pDescription");
            int indexPNudity = a_2.b(cursor, "pNudity");
            int indexPRatingCritics = a_2.b(cursor, "pRatingCritics");
            int indexPMovieRights = a_2.b(cursor, "pMovieRights");
            int indexPGenre = a_2.b(cursor, "pGenre");
            int indexPLanguage = a_2.b(cursor, "pLanguage");
            int indexPImage = a_2.b(cursor, "pImage");
            int indexHeading = a_2.b(cursor, "heading");
            int indexDownloadAll = a_2.b(cursor, "downloadAll");
            int indexParentThumbnailPath = a_2.b(cursor, "parentThumbnailPath");
            int indexDownloadRetry = a_2.b(cursor, "downloadRetry");
            int indexIsFavorite = a_2.b(cursor, "isFavorite");
            int indexPlanName = a_2.b(cursor, "planName");
            int indexPlanType = a_2.b(cursor, "planType");
            int indexContentStreamDate = a_2.b(cursor, "contentStreamDate");
            int indexContentStreamDuration = a_2.b(cursor, "contentStreamDuration");
            int indexPercentDownloaded = a_2.b(cursor, "percentDownloaded");
            int indexContentStartDate = a_2.b(cursor, "contentStartDate");
            int indexContentExpiryDate = a_2.b(cursor, "contentExpiryDate");
            int indexContentPlayValidity = a_2.b(cursor, "contentPlayValidity");
            int indexDrmLicense = a_2.b(cursor, "drmLicense");
            int indexContentShareLink = a_2.b(cursor, "contentShareLink");
            int indexIsSelected = a_2.b(cursor, "isSelected");
            int indexIsDeleted = a_2.b(cursor, "isDeleted");
            int indexRestrictedDownload = a_2.b(cursor, "restrictedDownload");
            int indexDownloadManagerExoPlayerId = a_2.b(cursor, "downloadManagerExoPlayerId");
            int indexSource = a_2.b(cursor, "source");
            int indexFPlaycount = a_2.b(cursor, "f_playcount");
            int indexFFavCount = a_2.b(cursor, "f_fav_count");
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
     * Writes value into the row matched by id through a statement taken from deletionAdapter and
     * handed back afterwards.
     */
    @Override
    public void updateDownloadedFilePath(long id, String value) {
        database.b();
        f_2 statement = this.deletionAdapter.a();
        // id is bound at position 1 and value at position 2. These positions have to match the
        // placeholder order in the statement's SQL, so swapping them writes the id into the path
        // column or matches the wrong row.
        statement.e1(1, id);
        // A null value is bound through its own call instead of as a string, so the column is
        // stored as SQL NULL.
        if (value == null) {
            statement.C1(2);
        } else {
            statement.L0(2, value);
        }
        // Binding happens before this try, so an exception while binding skips the outer finally
        // below and the statement is never given back through c.
        try {
            database.c();
            try {
                // If this call throws, the following line is skipped while the inner finally still
                // runs, so the work done after c finishes without n having been called.
                statement.F();
                database.n();
            } finally {
                // Runs whether or not the statement succeeded, so every call to c above is always
                // paired with this call.
                database.k();
            }
        } finally {
            // The outer finally returns the statement to the adapter even when the transaction
            // block throws, so the same statement can be taken again by later calls.
            this.deletionAdapter.c(statement);
        }
    }
}
