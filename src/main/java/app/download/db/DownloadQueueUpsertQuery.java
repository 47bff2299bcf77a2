/*
 * Writes a changed DownloadQueue back to its existing download_queue row, matched by qId. Room's
 * EntityDeletionOrUpdateAdapter takes the UPDATE text from createQuery, compiles it and reuses it.
 * For each entity passed to its handle methods, the adapter calls bind to fill the placeholders,
 * runs the statement and counts the rows changed. bind walks the entity's getters in the exact
 * order of the SET list, so the SQL string and the bind indices form one contract and must change
 * together. No row is ever inserted: an entity whose qId matches nothing leaves the table
 * unchanged and counts as zero rows.
 */
package app.download.db;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Keeps no state of its own; the compiled statement belongs to Room's base class, which acquires
 * it around each write and releases it afterwards, so one instance can serve repeated updates on
 * the same RoomDatabase.
 */
public final class DownloadQueueUpsertQuery extends EntityDeletionOrUpdateAdapter<DownloadQueue> {
    public DownloadQueueUpsertQuery(final RoomDatabase __db) {
        super(__db);
    }

    /**
     * The base class calls this when it compiles the statement, not once per entity, so the text
     * must stay the same on every call.
     */
    @Override
    public final String createQuery() {
        // The SET list names 108 columns and the WHERE clause adds a 109th placeholder. bind fills
        // them by position, so the k-th column here takes index k: contentId is second and gets
        // index 2, and f_fav_count is last and gets index 108. OR ABORT makes a constraint
        // violation undo this statement's own changes and throw. qId also appears in SET but gets
        // the same value as the WHERE clause, so the key is rewritten unchanged.
        return "UPDATE OR ABORT `download_queue` SET `qId` = ?,`contentId` = ?,`title` = ?,`subTitle` = ?,`playableUrl` = ?,`downloadUrl` = ?,`lyricsUrl` = ?,`downloadManagerId` = ?,`downloadStatus` = ?,`parentId` = ?,`pName` = ?,`pType` = ?,`contentType` = ?,`originalAlbumName` = ?,`podcastAlbumName` = ?,`releaseDate` = ?,`actor` = ?,`singer` = ?,`lyricist` = ?,`genre` = ?,`subGenre` = ?,`mood` = ?,`tempo` = ?,`language` = ?,`musicDirectorComposer` = ?,`releaseYear` = ?,`category` = ?,`rating` = ?,`cast_enabled` = ?,`ageRating` = ?,`criticRating` = ?,`keywords` = ?,`episodeNumber` = ?,`seasonNumber` = ?,`subtitleEnabled` = ?,`selectedSubtitleLanguage` = ?,`lyricsType` = ?,`userRating` = ?,`videoQuality` = ?,`audioQuality` = ?,`label` = ?,`labelId` = ?,`isOriginal` = ?,`contentPayType` = ?,`itype` = ?,`type` = ?,`image` = ?,`duration` = ?,`cast` = ?,`explicit` = ?,`pid` = ?,`movierights` = ?,`attribute_censor_rating` = ?,`nudity` = ?,`playcount` = ?,`s_artist` = ?,`artist` = ?,`lyricsLanguage` = ?,`lyricsLanguageId` = ?,`lyricsFilePath` = ?,`fav_count` = ?,`synopsis` = ?,`description` = ?,`vendor` = ?,`countEraFrom` = ?,`countEraTo` = ?,`skipCreditET` = ?,`skipCreditST` = ?,`skipIntroET` = ?,`skipIntroST` = ?,`userId` = ?,`thumbnailPath` = ?,`pSubName` = ?,`pReleaseDate` = ?,`pDescription` = ?,`pNudity` = ?,`pRatingCritics` = ?,`pMovieRights` = ?,`pGenre` = ?,`pLanguage` = ?,`pImage` = ?,`heading` = ?,`downloadAll` = ?,`parentThumbnailPath` = ?,`downloadRetry` = ?,`isFavorite` = ?,`downloadedFilePath` = ?,`totalDownloadBytes` = ?,`downloadedBytes` = ?,`downloadNetworkType` = ?,`createdDT` = ?,`planName` = ?,`planType` = ?,`contentStreamDate` = ?,`contentStreamDuration` = ?,`percentDownloaded` = ?,`contentStartDate` = ?,`contentExpiryDate` = ?,`contentPlayValidity` = ?,`drmLicense` = ?,`contentShareLink` = ?,`isSelected` = ?,`isDeleted` = ?,`restrictedDownload` = ?,`downloadManagerExoPlayerId` = ?,`source` = ?,`f_playcount` = ?,`f_fav_count` = ? WHERE `qId` = ?";
    }

    /**
     * Fills all 109 placeholders for one entity, counting from 1. Getters that can return null are
     * checked first and written with bindNull, because bindString and bindLong take no null.
     * Numeric getters go straight to bindLong, which widens any int to long. Every index from 1 to
     * 109 is set on each call, so no value from the previously bound entity survives on the reused
     * statement.
     */
    @Override
    public final void bind(final SupportSQLiteStatement statement,
            final DownloadQueue entity) {
        // qId is compared with null, so it is a boxed number; when present it is unboxed into a
        // long, so qId 42 binds as 42L at index 1.
        if (entity.getQId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getQId());
        }
        if (entity.getContentId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getContentId());
        }
        if (entity.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getSubTitle());
        }
        if (entity.getPlayableUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getPlayableUrl());
        }
        if (entity.getDownloadUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getDownloadUrl());
        }
        if (entity.getLyricsUrl() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getLyricsUrl());
        }
        // Values bound with bindLong and no null check can never become SQL NULL: the column
        // always gets the getter's number, so a 0 held in the entity overwrites whatever the row
        // stored before.
        statement.bindLong(8, entity.getDownloadManagerId());
        statement.bindLong(9, entity.getDownloadStatus());
        if (entity.getParentId() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getParentId());
        }
        if (entity.getPName() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getPName());
        }
        // contentType is the same column that the delete and status statements filter on, so
        // changing it here moves the row into or out of their matches.
        statement.bindLong(12, entity.getPType());
        statement.bindLong(13, entity.getContentType());
        if (entity.getOriginalAlbumName() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getOriginalAlbumName());
        }
        if (entity.getPodcastAlbumName() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.getPodcastAlbumName());
        }
        if (entity.getReleaseDate() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.getReleaseDate());
        }
        if (entity.getActor() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.getActor());
        }
        if (entity.getSinger() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.getSinger());
        }
        if (entity.getLyricist() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.getLyricist());
        }
        if (entity.getGenre() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, entity.getGenre());
        }
        if (entity.getSubGenre() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.getSubGenre());
        }
        if (entity.getMood() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.getMood());
        }
        if (entity.getTempo() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.getTempo());
        }
        if (entity.getLanguage() == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, entity.getLanguage());
        }
        if (entity.getMusicDirectorComposer() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, entity.getMusicDirectorComposer());
        }
        if (entity.getReleaseYear() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, entity.getReleaseYear());
        }
        if (entity.getCategory() == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, entity.getCategory());
        }
        if (entity.getRating() == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, entity.getRating());
        }
        // cast_enabled is a numeric column, separate from the nullable cast text bound at index
        // 49.
        statement.bindLong(29, entity.getCast_enabled());
        if (entity.getAgeRating() == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, entity.getAgeRating());
        }
        if (entity.getCriticRating() == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, entity.getCriticRating());
        }
        if (entity.getKeywords() == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, entity.getKeywords());
        }
        if (entity.getEpisodeNumber() == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, entity.getEpisodeNumber());
        }
        if (entity.getSeasonNumber() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, entity.getSeasonNumber());
        }
        // subtitleEnabled is bound as a number, while the selected subtitle language at index 36
        // is nullable text.
        statement.bindLong(35, entity.getSubtitleEnabled());
        if (entity.getSelectedSubtitleLanguage() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, entity.getSelectedSubtitleLanguage());
        }
        if (entity.getLyricsType() == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, entity.getLyricsType());
        }
        if (entity.getUserRating() == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, entity.getUserRating());
        }
        if (entity.getVideoQuality() == null) {
            statement.bindNull(39);
        } else {
            statement.bindString(39, entity.getVideoQuality());
        }
        if (entity.getAudioQuality() == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, entity.getAudioQuality());
        }
        if (entity.getLabel() == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, entity.getLabel());
        }
        if (entity.getLabelId() == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, entity.getLabelId());
        }
        // isOriginal is read as a string, not as a flag, so it follows the nullable-text pattern
        // and may be stored as NULL.
        if (entity.isOriginal() == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, entity.isOriginal());
        }
        if (entity.getContentPayType() == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, entity.getContentPayType());
        }
        // itype and type are neighbouring integer columns; if their indices were swapped, each
        // value would silently land in the other's column, because both accept integers and no
        // error would show it.
        statement.bindLong(45, entity.getItype());
        statement.bindLong(46, entity.getType());
        if (entity.getImage() == null) {
            statement.bindNull(47);
        } else {
            statement.bindString(47, entity.getImage());
        }
        // duration is bound as a number with no null check, unlike the cast text that follows it
        // at index 49.
        statement.bindLong(48, entity.getDuration());
        if (entity.getCast() == null) {
            statement.bindNull(49);
        } else {
            statement.bindString(49, entity.getCast());
        }
        // explicit, like duration, is a number bound directly.
        statement.bindLong(50, entity.getExplicit());
        if (entity.getPid() == null) {
            statement.bindNull(51);
        } else {
            statement.bindString(51, entity.getPid());
        }
        if (entity.getMovierights() == null) {
            statement.bindNull(52);
        } else {
            statement.bindString(52, entity.getMovierights());
        }
        if (entity.getAttribute_censor_rating() == null) {
            statement.bindNull(53);
        } else {
            statement.bindString(53, entity.getAttribute_censor_rating());
        }
        if (entity.getNudity() == null) {
            statement.bindNull(54);
        } else {
            statement.bindString(54, entity.getNudity());
        }
        // playcount here is numeric, while f_playcount at index 107 is a separate text column with
        // its own null check.
        statement.bindLong(55, entity.getPlaycount());
        if (entity.getS_artist() == null) {
            statement.bindNull(56);
        } else {
            statement.bindString(56, entity.getS_artist());
        }
        if (entity.getArtist() == null) {
            statement.bindNull(57);
        } else {
            statement.bindString(57, entity.getArtist());
        }
        if (entity.getLyricsLanguage() == null) {
            statement.bindNull(58);
        } else {
            statement.bindString(58, entity.getLyricsLanguage());
        }
        if (entity.getLyricsLanguageId() == null) {
            statement.bindNull(59);
        } else {
            statement.bindString(59, entity.getLyricsLanguageId());
        }
        if (entity.getLyricsFilePath() == null) {
            statement.bindNull(60);
        } else {
            statement.bindString(60, entity.getLyricsFilePath());
        }
        // fav_count is numeric; the text column f_fav_count at index 108 is stored independently,
        // and nothing here keeps the two in step.
        statement.bindLong(61, entity.getFav_count());
        if (entity.getSynopsis() == null) {
            statement.bindNull(62);
        } else {
            statement.bindString(62, entity.getSynopsis());
        }
        if (entity.getDescription() == null) {
            statement.bindNull(63);
        } else {
            statement.bindString(63, entity.getDescription());
        }
        if (entity.getVendor() == null) {
            statement.bindNull(64);
        } else {
            statement.bindString(64, entity.getVendor());
        }
        if (entity.getCountEraFrom() == null) {
            statement.bindNull(65);
        } else {
            statement.bindString(65, entity.getCountEraFrom());
        }
        if (entity.getCountEraTo() == null) {
            statement.bindNull(66);
        } else {
            statement.bindString(66, entity.getCountEraTo());
        }
        // The four skip values at indices 67 to 70 are plain numbers bound in the order of the SET
        // list: skipCreditET, skipCreditST, skipIntroET, skipIntroST.
        statement.bindLong(67, entity.getSkipCreditET());
        statement.bindLong(68, entity.getSkipCreditST());
        statement.bindLong(69, entity.getSkipIntroET());
        statement.bindLong(70, entity.getSkipIntroST());
        if (entity.getUserId() == null) {
            statement.bindNull(71);
        } else {
            statement.bindString(71, entity.getUserId());
        }
        if (entity.getThumbnailPath() == null) {
            statement.bindNull(72);
        } else {
            statement.bindString(72, entity.getThumbnailPath());
        }
        if (entity.getPSubName() == null) {
            statement.bindNull(73);
        } else {
            statement.bindString(73, entity.getPSubName());
        }
        if (entity.getPReleaseDate() == null) {
            statement.bindNull(74);
        } else {
            statement.bindString(74, entity.getPReleaseDate());
        }
        if (entity.getPDescription() == null) {
            statement.bindNull(75);
        } else {
            statement.bindString(75, entity.getPDescription());
        }
        if (entity.getPNudity() == null) {
            statement.bindNull(76);
        } else {
            statement.bindString(76, entity.getPNudity());
        }
        if (entity.getPRatingCritics() == null) {
            statement.bindNull(77);
        } else {
            statement.bindString(77, entity.getPRatingCritics());
        }
        if (entity.getPMovieRights() == null) {
            statement.bindNull(78);
        } else {
            statement.bindString(78, entity.getPMovieRights());
        }
        if (entity.getPGenre() == null) {
            statement.bindNull(79);
        } else {
            statement.bindString(79, entity.getPGenre());
        }
        if (entity.getPLanguage() == null) {
            statement.bindNull(80);
        } else {
            statement.bindString(80, entity.getPLanguage());
        }
        if (entity.getPImage() == null) {
            statement.bindNull(81);
        } else {
            statement.bindString(81, entity.getPImage());
        }
        if (entity.getHeading() == null) {
            statement.bindNull(82);
        } else {
            statement.bindString(82, entity.getHeading());
        }
        // downloadAll is a numeric column, bound directly between heading text and the nullable
        // parentThumbnailPath.
        statement.bindLong(83, entity.getDownloadAll());
        if (entity.getParentThumbnailPath() == null) {
            statement.bindNull(84);
        } else {
            statement.bindString(84, entity.getParentThumbnailPath());
        }
        // downloadRetry is written as given; no counting happens in this statement, so any
        // increment must already be in the entity.
        statement.bindLong(85, entity.getDownloadRetry());
        // isFavorite is bound as a number, not as text like isOriginal, so the column stores an
        // integer.
        statement.bindLong(86, entity.isFavorite());
        if (entity.getDownloadedFilePath() == null) {
            statement.bindNull(87);
        } else {
            statement.bindString(87, entity.getDownloadedFilePath());
        }
        // Byte counts go through bindLong, which holds 64 bits, so a total such as 3,000,000,000
        // bytes fits without overflow once it reaches this call.
        statement.bindLong(88, entity.getTotalDownloadBytes());
        statement.bindLong(89, entity.getDownloadedBytes());
        statement.bindLong(90, entity.getDownloadNetworkType());
        // createdDT is rewritten on every update with whatever the entity holds, so an entity that
        // still carries its loaded value keeps the original creation value.
        statement.bindLong(91, entity.getCreatedDT());
        if (entity.getPlanName() == null) {
            statement.bindNull(92);
        } else {
            statement.bindString(92, entity.getPlanName());
        }
        // planType, contentStreamDate and contentStreamDuration are all numeric columns bound
        // straight from their getters.
        statement.bindLong(93, entity.getPlanType());
        statement.bindLong(94, entity.getContentStreamDate());
        statement.bindLong(95, entity.getContentStreamDuration());
        // percentDownloaded is stored as given; nothing here derives it from downloadedBytes and
        // totalDownloadBytes or checks that it stays within 0 to 100.
        statement.bindLong(96, entity.getPercentDownloaded());
        // contentStartDate and contentExpiryDate are nullable text, whereas contentStreamDate at
        // index 94 is a number.
        if (entity.getContentStartDate() == null) {
            statement.bindNull(97);
        } else {
            statement.bindString(97, entity.getContentStartDate());
        }
        if (entity.getContentExpiryDate() == null) {
            statement.bindNull(98);
        } else {
            statement.bindString(98, entity.getContentExpiryDate());
        }
        // contentPlayValidity is numeric and bound with no null check.
        statement.bindLong(99, entity.getContentPlayValidity());
        if (entity.getDrmLicense() == null) {
            statement.bindNull(100);
        } else {
            statement.bindString(100, entity.getDrmLicense());
        }
        if (entity.getContentShareLink() == null) {
            statement.bindNull(101);
        } else {
            statement.bindString(101, entity.getContentShareLink());
        }
        // isSelected and isDeleted are numeric flags; setting isDeleted only changes that column
        // and leaves the row in place, since rows are removed only by the separate delete
        // statements.
        statement.bindLong(102, entity.isSelected());
        statement.bindLong(103, entity.isDeleted());
        // restrictedDownload is a number, bound directly like the other flags.
        statement.bindLong(104, entity.getRestrictedDownload());
        if (entity.getDownloadManagerExoPlayerId() == null) {
            statement.bindNull(105);
        } else {
            statement.bindString(105, entity.getDownloadManagerExoPlayerId());
        }
        if (entity.getSource() == null) {
            statement.bindNull(106);
        } else {
            statement.bindString(106, entity.getSource());
        }
        // f_playcount is text with a null check, unlike the numeric playcount at index 55.
        if (entity.getF_playcount() == null) {
            statement.bindNull(107);
        } else {
            statement.bindString(107, entity.getF_playcount());
        }
        // Index 108 is the last SET placeholder, so the WHERE key that follows takes index 109.
        if (entity.getF_fav_count() == null) {
            statement.bindNull(108);
        } else {
            statement.bindString(108, entity.getF_fav_count());
        }
        // qId again, for the WHERE clause
        if (entity.getQId() == null) {
            // A null qId binds NULL here, and because qId = NULL is never true in SQL, the update
            // then changes no row.
            statement.bindNull(109);
        } else {
            statement.bindLong(109, entity.getQId());
        }
    }
}
