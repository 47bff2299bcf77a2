package app.download.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

/**
 * Inserts a downloaded item, replacing the row with the same aId; a null aId takes the next one.
 * Columns are bound in the order of the table, as DownloadedAudioUpdateAdapter binds them.
 */
public final class AudioInserter extends EntityInsertionAdapter<DownloadedAudio> {
    public AudioInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `downloaded_audio` (`aId`,`contentId`,`title`,`subTitle`,`playableUrl`,`downloadUrl`,`lyricsUrl`,`downloadManagerId`,`downloadedFilePath`,`totalDownloadBytes`,`downloadedBytes`,`downloadStatus`,`downloadNetworkType`,`createdDT`,`parentId`,`pName`,`pType`,`contentType`,`originalAlbumName`,`podcastAlbumName`,`releaseDate`,`actor`,`singer`,`lyricist`,`genre`,`subGenre`,`mood`,`tempo`,`language`,`musicDirectorComposer`,`releaseYear`,`category`,`rating`,`cast_enabled`,`ageRating`,`criticRating`,`keywords`,`episodeNumber`,`seasonNumber`,`subtitleEnabled`,`selectedSubtitleLanguage`,`lyricsType`,`userRating`,`videoQuality`,`audioQuality`,`label`,`labelId`,`isOriginal`,`contentPayType`,`itype`,`type`,`image`,`duration`,`cast`,`explicit`,`pid`,`movierights`,`attribute_censor_rating`,`nudity`,`playcount`,`s_artist`,`artist`,`lyricsLanguage`,`lyricsLanguageId`,`lyricsFilePath`,`fav_count`,`synopsis`,`description`,`vendor`,`countEraFrom`,`countEraTo`,`skipCreditET`,`skipCreditST`,`skipIntroET`,`skipIntroST`,`userId`,`thumbnailPath`,`pSubName`,`pReleaseDate`,`pDescription`,`pNudity`,`pRatingCritics`,`pMovieRights`,`pGenre`,`pLanguage`,`pImage`,`heading`,`downloadAll`,`parentThumbnailPath`,`downloadRetry`,`isFavorite`,`planName`,`planType`,`contentStreamDate`,`contentStreamDuration`,`percentDownloaded`,`contentStartDate`,`contentExpiryDate`,`contentPlayValidity`,`drmLicense`,`contentShareLink`,`isSelected`,`isDeleted`,`restrictedDownload`,`downloadManagerExoPlayerId`,`source`,`f_playcount`,`f_fav_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, DownloadedAudio downloadedAudio) {
        // Index 1 rewrites aId with its own value. Because the WHERE clause already matched that
        // value, the key of the row stays the same.
        if (downloadedAudio.getAId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, downloadedAudio.getAId());
        }
        if (downloadedAudio.getContentId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, downloadedAudio.getContentId());
        }
        if (downloadedAudio.getTitle() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, downloadedAudio.getTitle());
        }
        if (downloadedAudio.getSubTitle() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, downloadedAudio.getSubTitle());
        }
        if (downloadedAudio.getPlayableUrl() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, downloadedAudio.getPlayableUrl());
        }
        if (downloadedAudio.getDownloadUrl() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, downloadedAudio.getDownloadUrl());
        }
        if (downloadedAudio.getLyricsUrl() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, downloadedAudio.getLyricsUrl());
        }
        // Primitive numeric getters are bound with no null check, so these columns are always
        // written as integers, and zero stays zero rather than becoming NULL.
        supportSQLiteStatement.bindLong(8, downloadedAudio.getDownloadManagerId());
        if (downloadedAudio.getDownloadedFilePath() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, downloadedAudio.getDownloadedFilePath());
        }
        // The byte counts are bound as longs, so a size beyond the int range is kept whole.
        supportSQLiteStatement.bindLong(10, downloadedAudio.getTotalDownloadBytes());
        supportSQLiteStatement.bindLong(11, downloadedAudio.getDownloadedBytes());
        supportSQLiteStatement.bindLong(12, downloadedAudio.getDownloadStatus());
        supportSQLiteStatement.bindLong(13, downloadedAudio.getDownloadNetworkType());
        supportSQLiteStatement.bindLong(14, downloadedAudio.getCreatedDT());
        if (downloadedAudio.getParentId() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, downloadedAudio.getParentId());
        }
        if (downloadedAudio.getPName() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, downloadedAudio.getPName());
        }
        supportSQLiteStatement.bindLong(17, downloadedAudio.getPType());
        supportSQLiteStatement.bindLong(18, downloadedAudio.getContentType());
        if (downloadedAudio.getOriginalAlbumName() == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, downloadedAudio.getOriginalAlbumName());
        }
        if (downloadedAudio.getPodcastAlbumName() == null) {
            supportSQLiteStatement.bindNull(20);
        } else {
            supportSQLiteStatement.bindString(20, downloadedAudio.getPodcastAlbumName());
        }
        if (downloadedAudio.getReleaseDate() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindString(21, downloadedAudio.getReleaseDate());
        }
        if (downloadedAudio.getActor() == null) {
            supportSQLiteStatement.bindNull(22);
        } else {
            supportSQLiteStatement.bindString(22, downloadedAudio.getActor());
        }
        if (downloadedAudio.getSinger() == null) {
            supportSQLiteStatement.bindNull(23);
        } else {
            supportSQLiteStatement.bindString(23, downloadedAudio.getSinger());
        }
        if (downloadedAudio.getLyricist() == null) {
            supportSQLiteStatement.bindNull(24);
        } else {
            supportSQLiteStatement.bindString(24, downloadedAudio.getLyricist());
        }
        if (downloadedAudio.getGenre() == null) {
            supportSQLiteStatement.bindNull(25);
        } else {
            supportSQLiteStatement.bindString(25, downloadedAudio.getGenre());
        }
        if (downloadedAudio.getSubGenre() == null) {
            supportSQLiteStatement.bindNull(26);
        } else {
            supportSQLiteStatement.bindString(26, downloadedAudio.getSubGenre());
        }
        if (downloadedAudio.getMood() == null) {
            supportSQLiteStatement.bindNull(27);
        } else {
            supportSQLiteStatement.bindString(27, downloadedAudio.getMood());
        }
        if (downloadedAudio.getTempo() == null) {
            supportSQLiteStatement.bindNull(28);
        } else {
            supportSQLiteStatement.bindString(28, downloadedAudio.getTempo());
        }
        if (downloadedAudio.getLanguage() == null) {
            supportSQLiteStatement.bindNull(29);
        } else {
            supportSQLiteStatement.bindString(29, downloadedAudio.getLanguage());
        }
        if (downloadedAudio.getMusicDirectorComposer() == null) {
            supportSQLiteStatement.bindNull(30);
        } else {
            supportSQLiteStatement.bindString(30, downloadedAudio.getMusicDirectorComposer());
        }
        if (downloadedAudio.getReleaseYear() == null) {
            supportSQLiteStatement.bindNull(31);
        } else {
            supportSQLiteStatement.bindString(31, downloadedAudio.getReleaseYear());
        }
        if (downloadedAudio.getCategory() == null) {
            supportSQLiteStatement.bindNull(32);
        } else {
            supportSQLiteStatement.bindString(32, downloadedAudio.getCategory());
        }
        if (downloadedAudio.getRating() == null) {
            supportSQLiteStatement.bindNull(33);
        } else {
            supportSQLiteStatement.bindString(33, downloadedAudio.getRating());
        }
        // Boxed numeric fields are bound through intValue(). The value is stored as an INTEGER, or
        // as NULL when the field is unset.
        if (downloadedAudio.getCast_enabled() == null) {
            supportSQLiteStatement.bindNull(34);
        } else {
            supportSQLiteStatement.bindLong(34, downloadedAudio.getCast_enabled().intValue());
        }
        if (downloadedAudio.getAgeRating() == null) {
            supportSQLiteStatement.bindNull(35);
        } else {
            supportSQLiteStatement.bindString(35, downloadedAudio.getAgeRating());
        }
        if (downloadedAudio.getCriticRating() == null) {
            supportSQLiteStatement.bindNull(36);
        } else {
            supportSQLiteStatement.bindString(36, downloadedAudio.getCriticRating());
        }
        if (downloadedAudio.getKeywords() == null) {
            supportSQLiteStatement.bindNull(37);
        } else {
            supportSQLiteStatement.bindString(37, downloadedAudio.getKeywords());
        }
        if (downloadedAudio.getEpisodeNumber() == null) {
            supportSQLiteStatement.bindNull(38);
        } else {
            supportSQLiteStatement.bindString(38, downloadedAudio.getEpisodeNumber());
        }
        if (downloadedAudio.getSeasonNumber() == null) {
            supportSQLiteStatement.bindNull(39);
        } else {
            supportSQLiteStatement.bindString(39, downloadedAudio.getSeasonNumber());
        }
        if (downloadedAudio.getSubtitleEnabled() == null) {
            supportSQLiteStatement.bindNull(40);
        } else {
            supportSQLiteStatement.bindLong(40, downloadedAudio.getSubtitleEnabled().intValue());
        }
        if (downloadedAudio.getSelectedSubtitleLanguage() == null) {
            supportSQLiteStatement.bindNull(41);
        } else {
            supportSQLiteStatement.bindString(41, downloadedAudio.getSelectedSubtitleLanguage());
        }
        if (downloadedAudio.getLyricsType() == null) {
            supportSQLiteStatement.bindNull(42);
        } else {
            supportSQLiteStatement.bindString(42, downloadedAudio.getLyricsType());
        }
        if (downloadedAudio.getUserRating() == null) {
            supportSQLiteStatement.bindNull(43);
        } else {
            supportSQLiteStatement.bindString(43, downloadedAudio.getUserRating());
        }
        if (downloadedAudio.getVideoQuality() == null) {
            supportSQLiteStatement.bindNull(44);
        } else {
            supportSQLiteStatement.bindString(44, downloadedAudio.getVideoQuality());
        }
        if (downloadedAudio.getAudioQuality() == null) {
            supportSQLiteStatement.bindNull(45);
        } else {
            supportSQLiteStatement.bindString(45, downloadedAudio.getAudioQuality());
        }
        if (downloadedAudio.getLabel() == null) {
            supportSQLiteStatement.bindNull(46);
        } else {
            supportSQLiteStatement.bindString(46, downloadedAudio.getLabel());
        }
        if (downloadedAudio.getLabelId() == null) {
            supportSQLiteStatement.bindNull(47);
        } else {
            supportSQLiteStatement.bindString(47, downloadedAudio.getLabelId());
        }
        // isOriginal returns a nullable string, not a boolean, so it is stored as TEXT.
        if (downloadedAudio.isOriginal() == null) {
            supportSQLiteStatement.bindNull(48);
        } else {
            supportSQLiteStatement.bindString(48, downloadedAudio.isOriginal());
        }
        if (downloadedAudio.getContentPayType() == null) {
            supportSQLiteStatement.bindNull(49);
        } else {
            supportSQLiteStatement.bindString(49, downloadedAudio.getContentPayType());
        }
        if (downloadedAudio.getItype() == null) {
            supportSQLiteStatement.bindNull(50);
        } else {
            supportSQLiteStatement.bindLong(50, downloadedAudio.getItype().intValue());
        }
        if (downloadedAudio.getType() == null) {
            supportSQLiteStatement.bindNull(51);
        } else {
            supportSQLiteStatement.bindLong(51, downloadedAudio.getType().intValue());
        }
        if (downloadedAudio.getImage() == null) {
            supportSQLiteStatement.bindNull(52);
        } else {
            supportSQLiteStatement.bindString(52, downloadedAudio.getImage());
        }
        if (downloadedAudio.getDuration() == null) {
            supportSQLiteStatement.bindNull(53);
        } else {
            supportSQLiteStatement.bindLong(53, downloadedAudio.getDuration());
        }
        if (downloadedAudio.getCast() == null) {
            supportSQLiteStatement.bindNull(54);
        } else {
            supportSQLiteStatement.bindString(54, downloadedAudio.getCast());
        }
        if (downloadedAudio.getExplicit() == null) {
            supportSQLiteStatement.bindNull(55);
        } else {
            supportSQLiteStatement.bindLong(55, downloadedAudio.getExplicit().intValue());
        }
        if (downloadedAudio.getPid() == null) {
            supportSQLiteStatement.bindNull(56);
        } else {
            supportSQLiteStatement.bindString(56, downloadedAudio.getPid());
        }
        if (downloadedAudio.getMovierights() == null) {
            supportSQLiteStatement.bindNull(57);
        } else {
            supportSQLiteStatement.bindString(57, downloadedAudio.getMovierights());
        }
        if (downloadedAudio.getAttribute_censor_rating() == null) {
            supportSQLiteStatement.bindNull(58);
        } else {
            supportSQLiteStatement.bindString(58, downloadedAudio.getAttribute_censor_rating());
        }
        if (downloadedAudio.getNudity() == null) {
            supportSQLiteStatement.bindNull(59);
        } else {
            supportSQLiteStatement.bindString(59, downloadedAudio.getNudity());
        }
        if (downloadedAudio.getPlaycount() == null) {
            supportSQLiteStatement.bindNull(60);
        } else {
            supportSQLiteStatement.bindLong(60, downloadedAudio.getPlaycount().intValue());
        }
        if (downloadedAudio.getS_artist() == null) {
            supportSQLiteStatement.bindNull(61);
        } else {
            supportSQLiteStatement.bindString(61, downloadedAudio.getS_artist());
        }
        if (downloadedAudio.getArtist() == null) {
            supportSQLiteStatement.bindNull(62);
        } else {
            supportSQLiteStatement.bindString(62, downloadedAudio.getArtist());
        }
        if (downloadedAudio.getLyricsLanguage() == null) {
            supportSQLiteStatement.bindNull(63);
        } else {
            supportSQLiteStatement.bindString(63, downloadedAudio.getLyricsLanguage());
        }
        if (downloadedAudio.getLyricsLanguageId() == null) {
            supportSQLiteStatement.bindNull(64);
        } else {
            supportSQLiteStatement.bindString(64, downloadedAudio.getLyricsLanguageId());
        }
        if (downloadedAudio.getLyricsFilePath() == null) {
            supportSQLiteStatement.bindNull(65);
        } else {
            supportSQLiteStatement.bindString(65, downloadedAudio.getLyricsFilePath());
        }
        if (downloadedAudio.getFav_count() == null) {
            supportSQLiteStatement.bindNull(66);
        } else {
            supportSQLiteStatement.bindLong(66, downloadedAudio.getFav_count().intValue());
        }
        if (downloadedAudio.getSynopsis() == null) {
            supportSQLiteStatement.bindNull(67);
        } else {
            supportSQLiteStatement.bindString(67, downloadedAudio.getSynopsis());
        }
        if (downloadedAudio.getDescription() == null) {
            supportSQLiteStatement.bindNull(68);
        } else {
            supportSQLiteStatement.bindString(68, downloadedAudio.getDescription());
        }
        if (downloadedAudio.getVendor() == null) {
            supportSQLiteStatement.bindNull(69);
        } else {
            supportSQLiteStatement.bindString(69, downloadedAudio.getVendor());
        }
        if (downloadedAudio.getCountEraFrom() == null) {
            supportSQLiteStatement.bindNull(70);
        } else {
            supportSQLiteStatement.bindString(70, downloadedAudio.getCountEraFrom());
        }
        if (downloadedAudio.getCountEraTo() == null) {
            supportSQLiteStatement.bindNull(71);
        } else {
            supportSQLiteStatement.bindString(71, downloadedAudio.getCountEraTo());
        }
        if (downloadedAudio.getSkipCreditET() == null) {
            supportSQLiteStatement.bindNull(72);
        } else {
            supportSQLiteStatement.bindLong(72, downloadedAudio.getSkipCreditET().intValue());
        }
        if (downloadedAudio.getSkipCreditST() == null) {
            supportSQLiteStatement.bindNull(73);
        } else {
            supportSQLiteStatement.bindLong(73, downloadedAudio.getSkipCreditST().intValue());
        }
        if (downloadedAudio.getSkipIntroET() == null) {
            supportSQLiteStatement.bindNull(74);
        } else {
            supportSQLiteStatement.bindLong(74, downloadedAudio.getSkipIntroET().intValue());
        }
        if (downloadedAudio.getSkipIntroST() == null) {
            supportSQLiteStatement.bindNull(75);
        } else {
            supportSQLiteStatement.bindLong(75, downloadedAudio.getSkipIntroST().intValue());
        }
        if (downloadedAudio.getUserId() == null) {
            supportSQLiteStatement.bindNull(76);
        } else {
            supportSQLiteStatement.bindString(76, downloadedAudio.getUserId());
        }
        if (downloadedAudio.getThumbnailPath() == null) {
            supportSQLiteStatement.bindNull(77);
        } else {
            supportSQLiteStatement.bindString(77, downloadedAudio.getThumbnailPath());
        }
        if (downloadedAudio.getPSubName() == null) {
            supportSQLiteStatement.bindNull(78);
        } else {
            supportSQLiteStatement.bindString(78, downloadedAudio.getPSubName());
        }
        if (downloadedAudio.getPReleaseDate() == null) {
            supportSQLiteStatement.bindNull(79);
        } else {
            supportSQLiteStatement.bindString(79, downloadedAudio.getPReleaseDate());
        }
        if (downloadedAudio.getPDescription() == null) {
            supportSQLiteStatement.bindNull(80);
        } else {
            supportSQLiteStatement.bindString(80, downloadedAudio.getPDescription());
        }
        if (downloadedAudio.getPNudity() == null) {
            supportSQLiteStatement.bindNull(81);
        } else {
            supportSQLiteStatement.bindString(81, downloadedAudio.getPNudity());
        }
        if (downloadedAudio.getPRatingCritics() == null) {
            supportSQLiteStatement.bindNull(82);
        } else {
            supportSQLiteStatement.bindString(82, downloadedAudio.getPRatingCritics());
        }
        if (downloadedAudio.getPMovieRights() == null) {
            supportSQLiteStatement.bindNull(83);
        } else {
            supportSQLiteStatement.bindString(83, downloadedAudio.getPMovieRights());
        }
        if (downloadedAudio.getPGenre() == null) {
            supportSQLiteStatement.bindNull(84);
        } else {
            supportSQLiteStatement.bindString(84, downloadedAudio.getPGenre());
        }
        if (downloadedAudio.getPLanguage() == null) {
            supportSQLiteStatement.bindNull(85);
        } else {
            supportSQLiteStatement.bindString(85, downloadedAudio.getPLanguage());
        }
        if (downloadedAudio.getPImage() == null) {
            supportSQLiteStatement.bindNull(86);
        } else {
            supportSQLiteStatement.bindString(86, downloadedAudio.getPImage());
        }
        if (downloadedAudio.getHeading() == null) {
            supportSQLiteStatement.bindNull(87);
        } else {
            supportSQLiteStatement.bindString(87, downloadedAudio.getHeading());
        }
        // downloadAll, downloadRetry and isFavorite are bound as longs straight from their
        // getters, with no null branch.
        supportSQLiteStatement.bindLong(88, downloadedAudio.getDownloadAll());
        if (downloadedAudio.getParentThumbnailPath() == null) {
            supportSQLiteStatement.bindNull(89);
        } else {
            supportSQLiteStatement.bindString(89, downloadedAudio.getParentThumbnailPath());
        }
        supportSQLiteStatement.bindLong(90, downloadedAudio.getDownloadRetry());
        supportSQLiteStatement.bindLong(91, downloadedAudio.isFavorite());
        if (downloadedAudio.getPlanName() == null) {
            supportSQLiteStatement.bindNull(92);
        } else {
            supportSQLiteStatement.bindString(92, downloadedAudio.getPlanName());
        }
        supportSQLiteStatement.bindLong(93, downloadedAudio.getPlanType());
        supportSQLiteStatement.bindLong(94, downloadedAudio.getContentStreamDate());
        supportSQLiteStatement.bindLong(95, downloadedAudio.getContentStreamDuration());
        supportSQLiteStatement.bindLong(96, downloadedAudio.getPercentDownloaded());
        if (downloadedAudio.getContentStartDate() == null) {
            supportSQLiteStatement.bindNull(97);
        } else {
            supportSQLiteStatement.bindString(97, downloadedAudio.getContentStartDate());
        }
        if (downloadedAudio.getContentExpiryDate() == null) {
            supportSQLiteStatement.bindNull(98);
        } else {
            supportSQLiteStatement.bindString(98, downloadedAudio.getContentExpiryDate());
        }
        supportSQLiteStatement.bindLong(99, downloadedAudio.getContentPlayValidity());
        if (downloadedAudio.getDrmLicense() == null) {
            supportSQLiteStatement.bindNull(100);
        } else {
            supportSQLiteStatement.bindString(100, downloadedAudio.getDrmLicense());
        }
        if (downloadedAudio.getContentShareLink() == null) {
            supportSQLiteStatement.bindNull(101);
        } else {
            supportSQLiteStatement.bindString(101, downloadedAudio.getContentShareLink());
        }
        // isSelected, isDeleted and restrictedDownload are also bound as longs with no null
        // branch, so each always gets a stored value.
        supportSQLiteStatement.bindLong(102, downloadedAudio.isSelected());
        supportSQLiteStatement.bindLong(103, downloadedAudio.isDeleted());
        supportSQLiteStatement.bindLong(104, downloadedAudio.getRestrictedDownload());
        if (downloadedAudio.getDownloadManagerExoPlayerId() == null) {
            supportSQLiteStatement.bindNull(105);
        } else {
            supportSQLiteStatement.bindString(105, downloadedAudio.getDownloadManagerExoPlayerId());
        }
        if (downloadedAudio.getSource() == null) {
            supportSQLiteStatement.bindNull(106);
        } else {
            supportSQLiteStatement.bindString(106, downloadedAudio.getSource());
        }
        // The f_ counts are strings, unlike playcount and fav_count, which are bound as integers.
        if (downloadedAudio.getF_playcount() == null) {
            supportSQLiteStatement.bindNull(107);
        } else {
            supportSQLiteStatement.bindString(107, downloadedAudio.getF_playcount());
        }
        if (downloadedAudio.getF_fav_count() == null) {
            supportSQLiteStatement.bindNull(108);
        } else {
            supportSQLiteStatement.bindString(108, downloadedAudio.getF_fav_count());
        }
    }
}
