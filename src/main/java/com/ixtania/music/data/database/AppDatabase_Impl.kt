/*
 * Declares the SQL schema of five tables (track, BodyRowsItemsItem, download_queue,
 * downloaded_audio and songDuration) and checks an opened database against it. f builds a k_2
 * around an anonymous k_2.a_2 whose methods create the tables, drop them, run registered callbacks
 * after storing db in field a, and compare each table's expected columns with what d_2.a returns
 * for it. That k_2 is wrapped in a t6.c_2.b_2, and configuration.c.a turns it into the object f
 * returns. e gives a Room InvalidationTracker the same five table names, and j maps five DAO
 * classes to empty lists. Each of the four DAO accessors creates its object once under a lock on
 * this and reuses it afterwards.
 */
package com.ixtania.music.data.database

import ui.text.QjH.YmMvGAjrZpOg
import androidx.fragment.app.hLdO.eYraKlaxjr
import androidx.room.InvalidationTracker
import com.facebook.common.XBBD.CGnU
import com.google.android.gms.common.util.concurrent.qIm.qaKDxH
import com.moengage.core.internal.security.pl.TPOXELT
import com.newrelic.agent.android.instrumentation.io.SzCc.RbWLiqqrgqQ
import com.newrelic.com.google.gson.stream.yxnf.WUdTibhAHwKtj
import app.download.db.BodyItemDao as BodyRowsDao
import app.download.db.BodyRowsItemsItemDao_Impl as BodyRowsDao_Impl
import app.download.db.DownloadQueueDao
import dao.DownloadQueueDao_Impl
import app.download.db.DownloadedAudioDao
import app.download.db.DownloadedAudioDaoImpl as DownloadedAudioDao_Impl
import dao.SongDurationDao
import db.TrackRepository as TrackDao
import db.TrackDao as TrackDao_Impl
import hr.NW.zRDWpXLTZUkg
import java.util.Collections
import notification.config.UumzDywCa
import mr.FU.YfImcGlFyqvP
import o6.j_2
import o6.k_2
import q6.d_2
import s7.gL.DBcD

/**
 * Every override below builds new collections or objects on each call. The only state kept between
 * calls is the four DAO fields and whatever the callback in f writes into the inherited field a.
 */
class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  var trackDao: TrackDao_Impl? = null

  /**
   * Lazily filled by bodyRowsDao() under the same double-checked pattern as trackDao; null means
   * not yet created.
   */
  @Volatile
  @JvmField
  var bodyRowsDao: BodyRowsDao_Impl? = null

  @Volatile
  @JvmField
  var downloadQueueDao: DownloadQueueDao_Impl? = null

  /**
   * Lazily filled by downloadedAudioDao(); once set, every later call returns this same instance.
   */
  @Volatile
  @JvmField
  var downloadedAudioDao: DownloadedAudioDao_Impl? = null

  /**
   * Builds a k_2 from configuration and the anonymous k_2.a_2(26) object below, passes it with
   * configuration.a and configuration.b into a t6.c_2.b_2, and returns what configuration.c.a
   * makes from that. Nothing is cached here, so each call produces a new helper.
   */
  public override fun f(configuration: o6.b_2): t6.c_2 {
    // The literal passed right after this object is the same string that a writes into
    // room_master_table. When editing either one, keep the two identical.
    val _openCallback: k_2 = k_2(configuration, object : k_2.a_2(26) {
      // Every statement uses IF NOT EXISTS, so running a against a database that already has these
      // tables leaves their rows alone. It also leaves their columns as they are, so an old table
      // with a different shape survives here and only shows up as a mismatch in g.
      public override fun a(db: u6.c_2) {
        // uniquePosition is the AUTOINCREMENT key, so SQLite never hands out the key of a deleted
        // row again. id is a separate NOT NULL column with no uniqueness, so the same id can sit
        // in several rows. Eight TEXT columns are NOT NULL: state plus the seven from
        // attributeCensorRating to movierights. Any insert must supply all of them.
        db.D("CREATE TABLE IF NOT EXISTS `track` (`uniquePosition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `image` TEXT, `url` TEXT, `drmlicence` TEXT, `defaultAlbumArtRes` INTEGER NOT NULL, `state` TEXT NOT NULL, `songLyricsUrl` TEXT, `heading` TEXT, `artistName` TEXT, `playerType` TEXT, `isLiked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `parentId` TEXT, `pName` TEXT, `pSubName` TEXT, `pImage` TEXT, `pType` INTEGER NOT NULL, `contentType` INTEGER NOT NULL, `explicit` INTEGER NOT NULL, `restrictedDownload` INTEGER NOT NULL, `attributeCensorRating` TEXT NOT NULL, `pid` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `favCount` TEXT NOT NULL, `urlKey` TEXT NOT NULL, `onErrorPlayableUrl` TEXT NOT NULL, `movierights` TEXT NOT NULL)")
        // itemId is the key through a table-level PRIMARY KEY clause without AUTOINCREMENT.
        // Inserting a second row with an existing itemId breaks the key. adUnitId is the only NOT
        // NULL text column here.
        db.D("CREATE TABLE IF NOT EXISTS `BodyRowsItemsItem` (`itemId` INTEGER NOT NULL, `data` TEXT, `type` TEXT, `added_date_Time` TEXT, `itype` INTEGER, `modified` TEXT, `remark` TEXT, `sr_no` INTEGER, `adUnitId` TEXT NOT NULL, PRIMARY KEY(`itemId`))")
        // The key qId has no NOT NULL marker, unlike track's uniquePosition. Several integer
        // columns are NOT NULL here but nullable in downloaded_audio: cast_enabled,
        // subtitleEnabled, itype, type, duration, explicit, playcount, fav_count and the four skip
        // columns. Copying a downloaded_audio row whose cast_enabled is null into this table
        // therefore fails.
        db.D("CREATE TABLE IF NOT EXISTS `download_queue` (`qId` INTEGER PRIMARY KEY AUTOINCREMENT, `contentId` TEXT, `title` TEXT, `subTitle` TEXT, `playableUrl` TEXT, `downloadUrl` TEXT, `lyricsUrl` TEXT, `downloadManagerId` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `parentId` TEXT, `pName` TEXT, `pType` INTEGER NOT NULL, `contentType` INTEGER NOT NULL, `originalAlbumName` TEXT, `podcastAlbumName` TEXT, `releaseDate` TEXT, `actor` TEXT, `singer` TEXT, `lyricist` TEXT, `genre` TEXT, `subGenre` TEXT, `mood` TEXT, `tempo` TEXT, `language` TEXT, `musicDirectorComposer` TEXT, `releaseYear` TEXT, `category` TEXT, `rating` TEXT, `cast_enabled` INTEGER NOT NULL, `ageRating` TEXT, `criticRating` TEXT, `keywords` TEXT, `episodeNumber` TEXT, `seasonNumber` TEXT, `subtitleEnabled` INTEGER NOT NULL, `selectedSubtitleLanguage` TEXT, `lyricsType` TEXT, `userRating` TEXT, `videoQuality` TEXT, `audioQuality` TEXT, `label` TEXT, `labelId` TEXT, `isOriginal` TEXT, `contentPayType` TEXT, `itype` INTEGER NOT NULL, `type` INTEGER NOT NULL, `image` TEXT, `duration` INTEGER NOT NULL, `cast` TEXT, `explicit` INTEGER NOT NULL, `pid` TEXT, `movierights` TEXT, `attribute_censor_rating` TEXT, `nudity` TEXT, `playcount` INTEGER NOT NULL, `s_artist` TEXT, `artist` TEXT, `lyricsLanguage` TEXT, `lyricsLanguageId` TEXT, `lyricsFilePath` TEXT, `fav_count` INTEGER NOT NULL, `synopsis` TEXT, `description` TEXT, `vendor` TEXT, `countEraFrom` TEXT, `countEraTo` TEXT, `skipCreditET` INTEGER NOT NULL, `skipCreditST` INTEGER NOT NULL, `skipIntroET` INTEGER NOT NULL, `skipIntroST` INTEGER NOT NULL, `userId` TEXT, `thumbnailPath` TEXT, `pSubName` TEXT, `pReleaseDate` TEXT, `pDescription` TEXT, `pNudity` TEXT, `pRatingCritics` TEXT, `pMovieRights` TEXT, `pGenre` TEXT, `pLanguage` TEXT, `pImage` TEXT, `heading` TEXT, `downloadAll` INTEGER NOT NULL, `parentThumbnailPath` TEXT, `downloadRetry` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `downloadedFilePath` TEXT NOT NULL, `totalDownloadBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `downloadNetworkType` INTEGER NOT NULL, `createdDT` INTEGER NOT NULL, `planName` TEXT NOT NULL, `planType` INTEGER NOT NULL, `contentStreamDate` INTEGER NOT NULL, `contentStreamDuration` INTEGER NOT NULL, `percentDownloaded` INTEGER NOT NULL, `contentStartDate` TEXT NOT NULL, `contentExpiryDate` TEXT NOT NULL, `contentPlayValidity` INTEGER NOT NULL, `drmLicense` TEXT NOT NULL, `contentShareLink` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `restrictedDownload` INTEGER NOT NULL, `downloadManagerExoPlayerId` TEXT NOT NULL, `source` TEXT NOT NULL, `f_playcount` TEXT NOT NULL, `f_fav_count` TEXT NOT NULL)")
        // Holds 108 columns like download_queue: the key is aId instead of qId, and the other
        // names are the same but in a different order. The download progress columns come right
        // after downloadManagerId, so positional INSERTs written for one table do not fit the
        // other.
        db.D("CREATE TABLE IF NOT EXISTS `downloaded_audio` (`aId` INTEGER PRIMARY KEY AUTOINCREMENT, `contentId` TEXT, `title` TEXT, `subTitle` TEXT, `playableUrl` TEXT, `downloadUrl` TEXT, `lyricsUrl` TEXT, `downloadManagerId` INTEGER NOT NULL, `downloadedFilePath` TEXT NOT NULL, `totalDownloadBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `downloadNetworkType` INTEGER NOT NULL, `createdDT` INTEGER NOT NULL, `parentId` TEXT, `pName` TEXT, `pType` INTEGER NOT NULL, `contentType` INTEGER NOT NULL, `originalAlbumName` TEXT, `podcastAlbumName` TEXT, `releaseDate` TEXT, `actor` TEXT, `singer` TEXT, `lyricist` TEXT, `genre` TEXT, `subGenre` TEXT, `mood` TEXT, `tempo` TEXT, `language` TEXT, `musicDirectorComposer` TEXT, `releaseYear` TEXT, `category` TEXT, `rating` TEXT, `cast_enabled` INTEGER, `ageRating` TEXT, `criticRating` TEXT, `keywords` TEXT, `episodeNumber` TEXT, `seasonNumber` TEXT, `subtitleEnabled` INTEGER, `selectedSubtitleLanguage` TEXT, `lyricsType` TEXT, `userRating` TEXT, `videoQuality` TEXT, `audioQuality` TEXT, `label` TEXT, `labelId` TEXT, `isOriginal` TEXT, `contentPayType` TEXT, `itype` INTEGER, `type` INTEGER, `image` TEXT, `duration` INTEGER, `cast` TEXT, `explicit` INTEGER, `pid` TEXT, `movierights` TEXT, `attribute_censor_rating` TEXT, `nudity` TEXT, `playcount` INTEGER, `s_artist` TEXT, `artist` TEXT, `lyricsLanguage` TEXT, `lyricsLanguageId` TEXT, `lyricsFilePath` TEXT, `fav_count` INTEGER, `synopsis` TEXT, `description` TEXT, `vendor` TEXT, `countEraFrom` TEXT, `countEraTo` TEXT, `skipCreditET` INTEGER, `skipCreditST` INTEGER, `skipIntroET` INTEGER, `skipIntroST` INTEGER, `userId` TEXT, `thumbnailPath` TEXT, `pSubName` TEXT, `pReleaseDate` TEXT, `pDescription` TEXT, `pNudity` TEXT, `pRatingCritics` TEXT, `pMovieRights` TEXT, `pGenre` TEXT, `pLanguage` TEXT, `pImage` TEXT, `heading` TEXT, `downloadAll` INTEGER NOT NULL, `parentThumbnailPath` TEXT, `downloadRetry` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `planName` TEXT NOT NULL, `planType` INTEGER NOT NULL, `contentStreamDate` INTEGER NOT NULL, `contentStreamDuration` INTEGER NOT NULL, `percentDownloaded` INTEGER NOT NULL, `contentStartDate` TEXT NOT NULL, `contentExpiryDate` TEXT NOT NULL, `contentPlayValidity` INTEGER NOT NULL, `drmLicense` TEXT NOT NULL, `contentShareLink` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `restrictedDownload` INTEGER NOT NULL, `downloadManagerExoPlayerId` TEXT NOT NULL, `source` TEXT NOT NULL, `f_playcount` TEXT NOT NULL, `f_fav_count` TEXT NOT NULL)")
        // `ixtania_user_id` and `current_timestampm` are the only NOT NULL text columns here.
        // Inserting a row without them fails with a constraint error.
        db.D("CREATE TABLE IF NOT EXISTS `songDuration` (`uniquePosition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ixtania_user_id` TEXT NOT NULL, `user_streamed_min` INTEGER, `entry_created_time` TEXT, `first_stream_start_time` TEXT, `activity_last_updated` TEXT, `current_timestampm` TEXT NOT NULL, `Is_first_stream_started` INTEGER, `stream_max_min_allowed` INTEGER)")
        // This table is written without backticks and keeps its rows across b, which drops only
        // the five data tables.
        db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 means running a again overwrites that one row
        // rather than adding a second.
        db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63159573cb341e58c0ac8894b432a3b9')")
      }

      // Drops the five data tables in the same order a creates them. IF EXISTS keeps a missing
      // table from raising an error. All rows in those tables are lost, while room_master_table
      // and its row are left in place. Afterwards it walks the callback list held in f.
      public override fun b(db: u6.c_2) {
        db.D("DROP TABLE IF EXISTS `track`")
        db.D("DROP TABLE IF EXISTS `BodyRowsItemsItem`")
        db.D("DROP TABLE IF EXISTS `download_queue`")
        db.D("DROP TABLE IF EXISTS `downloaded_audio`")
        db.D("DROP TABLE IF EXISTS `songDuration`")
        val _callbacks: List<j_2.b_2>? = this@AppDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback: j_2.b_2 in _callbacks) {
            // callbacks have nothing to run on destructive migration
          }
        }
      }

      public override fun c(db: u6.c_2) {
        val _callbacks: List<j_2.b_2>? = this@AppDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback: j_2.b_2 in _callbacks) {
            // callbacks have nothing to run on create
          }
        }
      }

      // The order matters: db goes into the inherited field a first, then l(db) runs, and only
      // then does each callback in f receive db through its a method. Code reached from l or the
      // callbacks can therefore already read field a. A null list in f skips the loop.
      public override fun d(db: u6.c_2) {
        this@AppDatabase_Impl.a = db
        this@AppDatabase_Impl.l(db)
        val _callbacks: List<j_2.b_2>? = this@AppDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback: j_2.b_2 in _callbacks) {
            _callback.a(db)
          }
        }
      }

      public override fun e() {
      }

      public override fun f(db: u6.c_2) {
        q6.b_2.a(db)
      }

      // Checks the five tables one at a time in CREATE order and returns at the first mismatch, so
      // later tables are not compared then. For each table it fills a map from column name to
      // d_2.a_2, wraps it with empty foreign-key and index sets in a d_2, and compares that with
      // d_2.a(db, tableName). It returns k_2.b_2(true, null) only when all five are equal.
      public override fun g(db: u6.c_2): k_2.b_2 {
        // The 30 passed to HashMap is only an initial capacity matching track's 30 columns. A new
        // column still needs its own put line below and a matching column in a's CREATE statement.
        val _columnsTrack: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(30)
        // The first argument is 1 only for the key column and 0 elsewhere, and the fifth follows
        // the NOT NULL markers in a. For example, uniquePosition gets 1 and true, state gets 0 and
        // true, and title gets 0 and false. Changing a column's nullability in a without changing
        // it here makes g report track as mismatched.
        _columnsTrack.put("uniquePosition", d_2.a_2(1, "uniquePosition", "INTEGER", null, true, 1))
        _columnsTrack.put("id", d_2.a_2(0, "id", "INTEGER", null, true, 1))
        _columnsTrack.put("title", d_2.a_2(0, "title", "TEXT", null, false, 1))
        _columnsTrack.put("subTitle", d_2.a_2(0, "subTitle", "TEXT", null, false, 1))
        _columnsTrack.put("image", d_2.a_2(0, "image", "TEXT", null, false, 1))
        _columnsTrack.put("url", d_2.a_2(0, "url", "TEXT", null, false, 1))
        _columnsTrack.put("drmlicence", d_2.a_2(0, "drmlicence", "TEXT", null, false, 1))
        _columnsTrack.put("defaultAlbumArtRes", d_2.a_2(0, "defaultAlbumArtRes", "INTEGER", null, true, 1))
        _columnsTrack.put("state", d_2.a_2(0, "state", "TEXT", null, true, 1))
        _columnsTrack.put("songLyricsUrl", d_2.a_2(0, "songLyricsUrl", "TEXT", null, false, 1))
        _columnsTrack.put("heading", d_2.a_2(0, "heading", "TEXT", null, false, 1))
        _columnsTrack.put("artistName", d_2.a_2(0, "artistName", "TEXT", null, false, 1))
        _columnsTrack.put("playerType", d_2.a_2(0, "playerType", "TEXT", null, false, 1))
        _columnsTrack.put("isLiked", d_2.a_2(0, "isLiked", "INTEGER", null, true, 1))
        _columnsTrack.put("isDownloaded", d_2.a_2(0, "isDownloaded", "INTEGER", null, true, 1))
        _columnsTrack.put("parentId", d_2.a_2(0, "parentId", "TEXT", null, false, 1))
        _columnsTrack.put("pName", d_2.a_2(0, "pName", "TEXT", null, false, 1))
        _columnsTrack.put("pSubName", d_2.a_2(0, "pSubName", "TEXT", null, false, 1))
        _columnsTrack.put("pImage", d_2.a_2(0, "pImage", "TEXT", null, false, 1))
        _columnsTrack.put("pType", d_2.a_2(0, "pType", "INTEGER", null, true, 1))
        _columnsTrack.put("contentType", d_2.a_2(0, "contentType", "INTEGER", null, true, 1))
        _columnsTrack.put("explicit", d_2.a_2(0, "explicit", "INTEGER", null, true, 1))
        _columnsTrack.put("restrictedDownload", d_2.a_2(0, "restrictedDownload", "INTEGER", null, true, 1))
        _columnsTrack.put("attributeCensorRating", d_2.a_2(0, "attributeCensorRating", "TEXT", null, true, 1))
        _columnsTrack.put("pid", d_2.a_2(0, "pid", "TEXT", null, true, 1))
        _columnsTrack.put("shareUrl", d_2.a_2(0, "shareUrl", "TEXT", null, true, 1))
        _columnsTrack.put("favCount", d_2.a_2(0, "favCount", "TEXT", null, true, 1))
        _columnsTrack.put("urlKey", d_2.a_2(0, "urlKey", "TEXT", null, true, 1))
        _columnsTrack.put("onErrorPlayableUrl", d_2.a_2(0, "onErrorPlayableUrl", "TEXT", null, true, 1))
        _columnsTrack.put("movierights", d_2.a_2(0, "movierights", "TEXT", null, true, 1))
        // Sets of Nothing can never hold an element, so the expected description lists no foreign
        // keys and no indices, just as a declares none.
        val _foreignKeysTrack: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesTrack: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoTrack: d_2 = d_2("track", _columnsTrack, _foreignKeysTrack, _indicesTrack)
        val _existingTrack: d_2 = d_2.a(db, "track")
        // Equality of the two d_2 objects decides the result. Any difference in a column's name,
        // type, key position or the boolean flag produces a mismatch.
        if (!_infoTrack.equals(_existingTrack)) {
          // The message names the table and model class, then the expected and found descriptions
          // in that order. If track matches but BodyRowsItemsItem does not, the result is false
          // with a message starting "BodyRowsItemsItem(", and the three later tables are never
          // checked.
          return k_2.b_2(false, ("track(com.ixtania.music.player.audioplayer.model.Track).\n"
              + " Expected:\n" + _infoTrack + "\n" + " Found:\n" + _existingTrack))
        }
        // Nine entries, one per column of BodyRowsItemsItem in a. itemId gets key position 1 and
        // true because its CREATE clause says INTEGER NOT NULL with PRIMARY KEY(itemId).
        val _columnsBodyRowsItemsItem: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(9)
        _columnsBodyRowsItemsItem.put("itemId", d_2.a_2(1, "itemId", "INTEGER", null, true, 1))
        _columnsBodyRowsItemsItem.put("data", d_2.a_2(0, "data", "TEXT", null, false, 1))
        _columnsBodyRowsItemsItem.put("type", d_2.a_2(0, "type", RbWLiqqrgqQ.pyGFdrXsZsA, null, false, 1))
        _columnsBodyRowsItemsItem.put("added_date_Time", d_2.a_2(0, "added_date_Time", "TEXT", null, false, 1))
        _columnsBodyRowsItemsItem.put("itype", d_2.a_2(0, "itype", "INTEGER", null, false, 1))
        _columnsBodyRowsItemsItem.put("modified", d_2.a_2(0, "modified", "TEXT", null, false, 1))
        _columnsBodyRowsItemsItem.put("remark", d_2.a_2(0, "remark", zRDWpXLTZUkg.EaopK, null, false, 1))
        _columnsBodyRowsItemsItem.put("sr_no", d_2.a_2(0, "sr_no", "INTEGER", null, false, 1))
        _columnsBodyRowsItemsItem.put("adUnitId", d_2.a_2(0, "adUnitId", "TEXT", null, true, 1))
        val _foreignKeysBodyRowsItemsItem: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesBodyRowsItemsItem: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoBodyRowsItemsItem: d_2 = d_2("BodyRowsItemsItem", _columnsBodyRowsItemsItem, _foreignKeysBodyRowsItemsItem,
            _indicesBodyRowsItemsItem)
        val _existingBodyRowsItemsItem: d_2 = d_2.a(db, "BodyRowsItemsItem")
        if (!_infoBodyRowsItemsItem.equals(_existingBodyRowsItemsItem)) {
          return k_2.b_2(false, ("BodyRowsItemsItem(com.ixtania.music.data.model.BodyRowsItemsItem).\n"
              + " Expected:\n" + _infoBodyRowsItemsItem + "\n" + " Found:\n" + _existingBodyRowsItemsItem))
        }
        // The capacity 108 equals the number of put calls that follow. The NOT NULL flags here
        // differ from downloaded_audio's for the integer columns listed at the CREATE statement,
        // so the two maps cannot be copied into each other unchanged.
        val _columnsDownloadQueue: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(108)
        // qId is the key (position 1) but gets false because its CREATE text has no NOT NULL.
        // Adding NOT NULL in a requires flipping this to true.
        _columnsDownloadQueue.put("qId", d_2.a_2(1, "qId", "INTEGER", null, false, 1))
        _columnsDownloadQueue.put("contentId", d_2.a_2(0, "contentId", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("title", d_2.a_2(0, "title", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("subTitle", d_2.a_2(0, "subTitle", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("playableUrl", d_2.a_2(0, "playableUrl", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("downloadUrl", d_2.a_2(0, "downloadUrl", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("lyricsUrl", d_2.a_2(0, "lyricsUrl", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("downloadManagerId", d_2.a_2(0, "downloadManagerId", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("downloadStatus", d_2.a_2(0, "downloadStatus", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("parentId", d_2.a_2(0, "parentId", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pName", d_2.a_2(0, "pName", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pType", d_2.a_2(0, "pType", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("contentType", d_2.a_2(0, "contentType", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("originalAlbumName", d_2.a_2(0, eYraKlaxjr.kqOuHvf, "TEXT", null, false, 1))
        _columnsDownloadQueue.put("podcastAlbumName", d_2.a_2(0, "podcastAlbumName", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("releaseDate", d_2.a_2(0, "releaseDate", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("actor", d_2.a_2(0, "actor", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("singer", d_2.a_2(0, "singer", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("lyricist", d_2.a_2(0, "lyricist", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("genre", d_2.a_2(0, "genre", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("subGenre", d_2.a_2(0, "subGenre", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("mood", d_2.a_2(0, "mood", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("tempo", d_2.a_2(0, "tempo", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("language", d_2.a_2(0, "language", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("musicDirectorComposer", d_2.a_2(0, "musicDirectorComposer", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("releaseYear", d_2.a_2(0, "releaseYear", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("category", d_2.a_2(0, "category", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("rating", d_2.a_2(0, "rating", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("cast_enabled", d_2.a_2(0, "cast_enabled", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put(UumzDywCa.JFZsPFYeBTp, d_2.a_2(0, "ageRating", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("criticRating", d_2.a_2(0, "criticRating", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("keywords", d_2.a_2(0, "keywords", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("episodeNumber", d_2.a_2(0, "episodeNumber", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("seasonNumber", d_2.a_2(0, "seasonNumber", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("subtitleEnabled", d_2.a_2(0, "subtitleEnabled", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("selectedSubtitleLanguage", d_2.a_2(0, "selectedSubtitleLanguage", "TEXT", null, false,
            1))
        _columnsDownloadQueue.put("lyricsType", d_2.a_2(0, "lyricsType", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("userRating", d_2.a_2(0, "userRating", "TEXT", null, false, 1))
        _columnsDownloadQueue.put(WUdTibhAHwKtj.QzAzLLBSAz, d_2.a_2(0, "videoQuality", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("audioQuality", d_2.a_2(0, "audioQuality", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("label", d_2.a_2(0, "label", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("labelId", d_2.a_2(0, "labelId", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("isOriginal", d_2.a_2(0, "isOriginal", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("contentPayType", d_2.a_2(0, "contentPayType", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("itype", d_2.a_2(0, "itype", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("type", d_2.a_2(0, "type", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("image", d_2.a_2(0, "image", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("duration", d_2.a_2(0, "duration", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("cast", d_2.a_2(0, "cast", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("explicit", d_2.a_2(0, "explicit", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("pid", d_2.a_2(0, "pid", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("movierights", d_2.a_2(0, "movierights", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("attribute_censor_rating", d_2.a_2(0, "attribute_censor_rating", "TEXT", null, false,
            1))
        _columnsDownloadQueue.put("nudity", d_2.a_2(0, "nudity", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("playcount", d_2.a_2(0, "playcount", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("s_artist", d_2.a_2(0, "s_artist", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("artist", d_2.a_2(0, "artist", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("lyricsLanguage", d_2.a_2(0, "lyricsLanguage", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("lyricsLanguageId", d_2.a_2(0, "lyricsLanguageId", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("lyricsFilePath", d_2.a_2(0, "lyricsFilePath", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("fav_count", d_2.a_2(0, "fav_count", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("synopsis", d_2.a_2(0, "synopsis", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("description", d_2.a_2(0, "description", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("vendor", d_2.a_2(0, "vendor", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("countEraFrom", d_2.a_2(0, "countEraFrom", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("countEraTo", d_2.a_2(0, "countEraTo", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("skipCreditET", d_2.a_2(0, "skipCreditET", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("skipCreditST", d_2.a_2(0, "skipCreditST", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("skipIntroET", d_2.a_2(0, "skipIntroET", YmMvGAjrZpOg.cHpVVSjj, null, true, 1))
        _columnsDownloadQueue.put("skipIntroST", d_2.a_2(0, "skipIntroST", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("userId", d_2.a_2(0, "userId", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("thumbnailPath", d_2.a_2(0, "thumbnailPath", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pSubName", d_2.a_2(0, "pSubName", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pReleaseDate", d_2.a_2(0, "pReleaseDate", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pDescription", d_2.a_2(0, "pDescription", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pNudity", d_2.a_2(0, "pNudity", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pRatingCritics", d_2.a_2(0, "pRatingCritics", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pMovieRights", d_2.a_2(0, "pMovieRights", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pGenre", d_2.a_2(0, "pGenre", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pLanguage", d_2.a_2(0, "pLanguage", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("pImage", d_2.a_2(0, "pImage", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("heading", d_2.a_2(0, "heading", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("downloadAll", d_2.a_2(0, "downloadAll", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("parentThumbnailPath", d_2.a_2(0, "parentThumbnailPath", "TEXT", null, false, 1))
        _columnsDownloadQueue.put("downloadRetry", d_2.a_2(0, "downloadRetry", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("isFavorite", d_2.a_2(0, "isFavorite", "INTEGER", null, true, 1))
        // From downloadedFilePath down to f_fav_count every entry is true, matching the NOT NULL
        // block that closes download_queue's CREATE statement. Inserts must fill all of them.
        _columnsDownloadQueue.put("downloadedFilePath", d_2.a_2(0, "downloadedFilePath", "TEXT", null, true, 1))
        _columnsDownloadQueue.put("totalDownloadBytes", d_2.a_2(0, "totalDownloadBytes", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("downloadedBytes", d_2.a_2(0, "downloadedBytes", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("downloadNetworkType", d_2.a_2(0, "downloadNetworkType", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("createdDT", d_2.a_2(0, "createdDT", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("planName", d_2.a_2(0, "planName", "TEXT", null, true, 1))
        _columnsDownloadQueue.put("planType", d_2.a_2(0, "planType", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("contentStreamDate", d_2.a_2(0, "contentStreamDate", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("contentStreamDuration", d_2.a_2(0, "contentStreamDuration", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("percentDownloaded", d_2.a_2(0, "percentDownloaded", qaKDxH.QGihV, null, true, 1))
        _columnsDownloadQueue.put("contentStartDate", d_2.a_2(0, "contentStartDate", "TEXT", null, true, 1))
        _columnsDownloadQueue.put("contentExpiryDate", d_2.a_2(0, "contentExpiryDate", "TEXT", null, true, 1))
        _columnsDownloadQueue.put("contentPlayValidity", d_2.a_2(0, "contentPlayValidity", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("drmLicense", d_2.a_2(0, "drmLicense", "TEXT", null, true, 1))
        _columnsDownloadQueue.put("contentShareLink", d_2.a_2(0, "contentShareLink", "TEXT", null, true, 1))
        _columnsDownloadQueue.put("isSelected", d_2.a_2(0, "isSelected", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("isDeleted", d_2.a_2(0, "isDeleted", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("restrictedDownload", d_2.a_2(0, "restrictedDownload", "INTEGER", null, true, 1))
        _columnsDownloadQueue.put("downloadManagerExoPlayerId", d_2.a_2(0, "downloadManagerExoPlayerId", "TEXT", null, true,
            1))
        _columnsDownloadQueue.put("source", d_2.a_2(0, "source", "TEXT", null, true, 1))
        _columnsDownloadQueue.put("f_playcount", d_2.a_2(0, "f_playcount", "TEXT", null, true, 1))
        _columnsDownloadQueue.put("f_fav_count", d_2.a_2(0, "f_fav_count", "TEXT", null, true, 1))
        val _foreignKeysDownloadQueue: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesDownloadQueue: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoDownloadQueue: d_2 = d_2("download_queue", _columnsDownloadQueue, _foreignKeysDownloadQueue, _indicesDownloadQueue)
        val _existingDownloadQueue: d_2 = d_2.a(db, "download_queue")
        if (!_infoDownloadQueue.equals(_existingDownloadQueue)) {
          return k_2.b_2(false, ("download_queue(com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue).\n"
              + " Expected:\n" + _infoDownloadQueue + "\n" + " Found:\n" + _existingDownloadQueue))
        }
        // Same 108 columns as download_queue under aId, checked as a separate d_2. Passing the
        // download_queue check says nothing about this table.
        val _columnsDownloadedAudio: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(108)
        // aId, like qId, is the key with false because a declares it without NOT NULL.
        _columnsDownloadedAudio.put("aId", d_2.a_2(1, "aId", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("contentId", d_2.a_2(0, "contentId", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("title", d_2.a_2(0, "title", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("subTitle", d_2.a_2(0, "subTitle", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("playableUrl", d_2.a_2(0, "playableUrl", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("downloadUrl", d_2.a_2(0, "downloadUrl", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("lyricsUrl", d_2.a_2(0, "lyricsUrl", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("downloadManagerId", d_2.a_2(0, "downloadManagerId", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("downloadedFilePath", d_2.a_2(0, "downloadedFilePath", "TEXT", null, true, 1))
        _columnsDownloadedAudio.put("totalDownloadBytes", d_2.a_2(0, "totalDownloadBytes", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put(YfImcGlFyqvP.FcV, d_2.a_2(0, "downloadedBytes", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("downloadStatus", d_2.a_2(0, "downloadStatus", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("downloadNetworkType", d_2.a_2(0, "downloadNetworkType", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("createdDT", d_2.a_2(0, "createdDT", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("parentId", d_2.a_2(0, "parentId", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pName", d_2.a_2(0, "pName", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pType", d_2.a_2(0, "pType", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("contentType", d_2.a_2(0, "contentType", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("originalAlbumName", d_2.a_2(0, "originalAlbumName", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("podcastAlbumName", d_2.a_2(0, "podcastAlbumName", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("releaseDate", d_2.a_2(0, "releaseDate", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("actor", d_2.a_2(0, "actor", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("singer", d_2.a_2(0, "singer", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("lyricist", d_2.a_2(0, "lyricist", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("genre", d_2.a_2(0, "genre", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("subGenre", d_2.a_2(0, "subGenre", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("mood", d_2.a_2(0, "mood", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("tempo", d_2.a_2(0, TPOXELT.PGOHLIE, "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("language", d_2.a_2(0, "language", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("musicDirectorComposer", d_2.a_2(0, "musicDirectorComposer", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("releaseYear", d_2.a_2(0, "releaseYear", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("category", d_2.a_2(0, "category", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("rating", d_2.a_2(0, "rating", "TEXT", null, false, 1))
        // From here on, many integer columns get false while their download_queue counterparts get
        // true. cast_enabled is one example, and subtitleEnabled, itype, type, duration, explicit,
        // playcount, fav_count and the skip columns follow the same pattern.
        _columnsDownloadedAudio.put("cast_enabled", d_2.a_2(0, "cast_enabled", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("ageRating", d_2.a_2(0, "ageRating", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("criticRating", d_2.a_2(0, "criticRating", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("keywords", d_2.a_2(0, "keywords", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("episodeNumber", d_2.a_2(0, "episodeNumber", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("seasonNumber", d_2.a_2(0, "seasonNumber", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("subtitleEnabled", d_2.a_2(0, "subtitleEnabled", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("selectedSubtitleLanguage", d_2.a_2(0, "selectedSubtitleLanguage", "TEXT", null, false,
            1))
        _columnsDownloadedAudio.put("lyricsType", d_2.a_2(0, "lyricsType", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("userRating", d_2.a_2(0, "userRating", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("videoQuality", d_2.a_2(0, "videoQuality", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("audioQuality", d_2.a_2(0, "audioQuality", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("label", d_2.a_2(0, "label", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("labelId", d_2.a_2(0, "labelId", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("isOriginal", d_2.a_2(0, "isOriginal", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("contentPayType", d_2.a_2(0, "contentPayType", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("itype", d_2.a_2(0, YfImcGlFyqvP.DgAPaTEAwBSV, "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("type", d_2.a_2(0, "type", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("image", d_2.a_2(0, "image", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put(YfImcGlFyqvP.iOe, d_2.a_2(0, "duration", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("cast", d_2.a_2(0, "cast", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("explicit", d_2.a_2(0, "explicit", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("pid", d_2.a_2(0, "pid", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("movierights", d_2.a_2(0, "movierights", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("attribute_censor_rating", d_2.a_2(0, "attribute_censor_rating", "TEXT", null, false,
            1))
        _columnsDownloadedAudio.put("nudity", d_2.a_2(0, "nudity", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("playcount", d_2.a_2(0, "playcount", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("s_artist", d_2.a_2(0, "s_artist", DBcD.NTJldIhqgM, null, false, 1))
        _columnsDownloadedAudio.put("artist", d_2.a_2(0, "artist", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("lyricsLanguage", d_2.a_2(0, "lyricsLanguage", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("lyricsLanguageId", d_2.a_2(0, "lyricsLanguageId", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("lyricsFilePath", d_2.a_2(0, "lyricsFilePath", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("fav_count", d_2.a_2(0, "fav_count", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("synopsis", d_2.a_2(0, "synopsis", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("description", d_2.a_2(0, "description", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("vendor", d_2.a_2(0, "vendor", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("countEraFrom", d_2.a_2(0, "countEraFrom", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("countEraTo", d_2.a_2(0, "countEraTo", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("skipCreditET", d_2.a_2(0, "skipCreditET", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("skipCreditST", d_2.a_2(0, "skipCreditST", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("skipIntroET", d_2.a_2(0, "skipIntroET", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("skipIntroST", d_2.a_2(0, "skipIntroST", "INTEGER", null, false, 1))
        _columnsDownloadedAudio.put("userId", d_2.a_2(0, "userId", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("thumbnailPath", d_2.a_2(0, "thumbnailPath", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pSubName", d_2.a_2(0, "pSubName", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pReleaseDate", d_2.a_2(0, "pReleaseDate", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pDescription", d_2.a_2(0, "pDescription", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pNudity", d_2.a_2(0, "pNudity", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pRatingCritics", d_2.a_2(0, "pRatingCritics", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pMovieRights", d_2.a_2(0, "pMovieRights", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pGenre", d_2.a_2(0, "pGenre", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pLanguage", d_2.a_2(0, "pLanguage", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("pImage", d_2.a_2(0, "pImage", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("heading", d_2.a_2(0, "heading", "TEXT", null, false, 1))
        // downloadAll, downloadRetry, isFavorite and the columns from planName onward return to
        // true, matching the NOT NULL markers in downloaded_audio's CREATE statement.
        _columnsDownloadedAudio.put(CGnU.dHv, d_2.a_2(0, "downloadAll", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("parentThumbnailPath", d_2.a_2(0, "parentThumbnailPath", "TEXT", null, false, 1))
        _columnsDownloadedAudio.put("downloadRetry", d_2.a_2(0, "downloadRetry", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("isFavorite", d_2.a_2(0, "isFavorite", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("planName", d_2.a_2(0, "planName", "TEXT", null, true, 1))
        _columnsDownloadedAudio.put("planType", d_2.a_2(0, "planType", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("contentStreamDate", d_2.a_2(0, "contentStreamDate", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("contentStreamDuration", d_2.a_2(0, "contentStreamDuration", "INTEGER", null, true,
            1))
        _columnsDownloadedAudio.put("percentDownloaded", d_2.a_2(0, "percentDownloaded", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("contentStartDate", d_2.a_2(0, "contentStartDate", "TEXT", null, true, 1))
        _columnsDownloadedAudio.put("contentExpiryDate", d_2.a_2(0, "contentExpiryDate", "TEXT", null, true, 1))
        _columnsDownloadedAudio.put("contentPlayValidity", d_2.a_2(0, "contentPlayValidity", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("drmLicense", d_2.a_2(0, "drmLicense", "TEXT", null, true, 1))
        _columnsDownloadedAudio.put("contentShareLink", d_2.a_2(0, "contentShareLink", "TEXT", null, true, 1))
        _columnsDownloadedAudio.put("isSelected", d_2.a_2(0, "isSelected", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("isDeleted", d_2.a_2(0, "isDeleted", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("restrictedDownload", d_2.a_2(0, "restrictedDownload", "INTEGER", null, true, 1))
        _columnsDownloadedAudio.put("downloadManagerExoPlayerId", d_2.a_2(0, "downloadManagerExoPlayerId", "TEXT", null, true,
            1))
        _columnsDownloadedAudio.put("source", d_2.a_2(0, "source", "TEXT", null, true, 1))
        _columnsDownloadedAudio.put("f_playcount", d_2.a_2(0, "f_playcount", "TEXT", null, true, 1))
        _columnsDownloadedAudio.put("f_fav_count", d_2.a_2(0, "f_fav_count", "TEXT", null, true, 1))
        val _foreignKeysDownloadedAudio: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesDownloadedAudio: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoDownloadedAudio: d_2 = d_2("downloaded_audio", _columnsDownloadedAudio, _foreignKeysDownloadedAudio,
            _indicesDownloadedAudio)
        val _existingDownloadedAudio: d_2 = d_2.a(db, "downloaded_audio")
        if (!_infoDownloadedAudio.equals(_existingDownloadedAudio)) {
          return k_2.b_2(false, ("downloaded_audio(com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio).\n"
              + " Expected:\n" + _infoDownloadedAudio + "\n" + " Found:\n" + _existingDownloadedAudio))
        }
        // Nine entries for songDuration. Only uniquePosition, ixtania_user_id and
        // current_timestampm get true, mirroring its three NOT NULL columns.
        val _columnsSongDuration: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(9)
        // uniquePosition repeats track's key name and definition, but the two tables' key
        // sequences are separate.
        _columnsSongDuration.put("uniquePosition", d_2.a_2(1, "uniquePosition", "INTEGER", null, true, 1))
        _columnsSongDuration.put("ixtania_user_id", d_2.a_2(0, "ixtania_user_id", "TEXT", null, true, 1))
        _columnsSongDuration.put("user_streamed_min", d_2.a_2(0, "user_streamed_min", "INTEGER", null, false, 1))
        _columnsSongDuration.put("entry_created_time", d_2.a_2(0, "entry_created_time", "TEXT", null, false, 1))
        _columnsSongDuration.put("first_stream_start_time", d_2.a_2(0, "first_stream_start_time", "TEXT", null, false, 1))
        _columnsSongDuration.put("activity_last_updated", d_2.a_2(0, "activity_last_updated", "TEXT", null, false, 1))
        _columnsSongDuration.put("current_timestampm", d_2.a_2(0, "current_timestampm", "TEXT", null, true, 1))
        _columnsSongDuration.put("Is_first_stream_started", d_2.a_2(0, "Is_first_stream_started", "INTEGER", null, false,
            1))
        _columnsSongDuration.put("stream_max_min_allowed", d_2.a_2(0, "stream_max_min_allowed", "INTEGER", null, false,
            1))
        val _foreignKeysSongDuration: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesSongDuration: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoSongDuration: d_2 = d_2("songDuration", _columnsSongDuration, _foreignKeysSongDuration, _indicesSongDuration)
        val _existingSongDuration: d_2 = d_2.a(db, "songDuration")
        // Last of the five checks; reaching it means the four earlier tables already matched.
        if (!_infoSongDuration.equals(_existingSongDuration)) {
          return k_2.b_2(false, ("songDuration(com.ixtania.music.data.model.SongDurationModel).\n" + " Expected:\n"
              + _infoSongDuration + "\n" + " Found:\n" + _existingSongDuration))
        }
        // The only success path: all five d_2 comparisons passed. The null second argument pairs
        // with true, where each failure path supplies a message instead.
        return k_2.b_2(true, null)
      }
    }, "63159573cb341e58c0ac8894b432a3b9", WUdTibhAHwKtj.HXUmCLDxtAiibQH)
    // The trailing false and the open callback are the only values this class adds. The other two
    // arguments are taken unchanged from configuration.
    val _sqliteConfig: t6.c_2.b_2 = t6.c_2.b_2(configuration.a, configuration.b, _openCallback, false)
    // The object returned is whatever configuration.c.a builds from _sqliteConfig. This class
    // keeps no reference to it.
    val _helper: t6.c_2 = configuration.c.a(_sqliteConfig)
    return _helper
  }

  /**
   * Both maps are empty, so no table is registered as a shadow of another and no view depends on
   * any table. The tracker covers just the five names passed after them.
   */
  public override fun e(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // These names must match a's table names exactly, including the capitals in BodyRowsItemsItem
    // and songDuration. A table left out would not be reported to the tracker's observers.
    // room_master_table is not listed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "track", "BodyRowsItemsItem", "download_queue",
        "downloaded_audio", "songDuration")
  }

  /**
   * Ignores map and returns a new empty list on every call, so no migration objects come from this
   * class.
   */
  public override fun g(map: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: ArrayList<Any> = ArrayList<Any>()
    return _autoMigrations
  }

  /**
   * Returns a new empty set on every call; this class supplies no type converter classes.
   */
  public override fun i(): Set<Class<Any>> {
    val _typeConvertersSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _typeConvertersSet
  }

  /**
   * Maps five DAO classes, each found through its import alias, to an empty list of classes. A new
   * map is built on each call.
   */
  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typesToDaos: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typesToDaos.put(TrackDao::class.java, Collections.emptyList())
    _typesToDaos.put(BodyRowsDao::class.java, Collections.emptyList())
    _typesToDaos.put(DownloadQueueDao::class.java, Collections.emptyList())
    _typesToDaos.put(DownloadedAudioDao::class.java, Collections.emptyList())
    _typesToDaos.put(SongDurationDao::class.java, Collections.emptyList())
    return _typesToDaos
  }

  /**
   * Double-checked lazy creation. Most calls take the unlocked branch once the field is set, and
   * only the first callers contend for the lock on this.
   */
  public override fun trackDao(): TrackDao {
    // Plain volatile read. If another thread already stored the object, it is returned without
    // locking.
    if (trackDao != null) {
      return trackDao!!
    } else {
      // The lock is the database object itself, the same monitor the other three accessors use.
      // Creating one DAO therefore briefly blocks creation of the others.
      synchronized(this) {
        // Checked again inside the lock because another thread may have assigned the field between
        // the unlocked read and entering synchronized. Without this check, two instances could be
        // created and one overwritten.
        if(trackDao == null) {
          trackDao = TrackDao_Impl(this)
        }
        // By this point the field was either already set or assigned just above while holding the
        // lock, so !! sees a non-null value.
        return trackDao!!
      }
    }
  }

  /**
   * Same double-checked pattern as trackDao, filling bodyRowsDao once with a BodyRowsDao_Impl
   * built from this database.
   */
  public override fun bodyRowsDao(): BodyRowsDao {
    if (bodyRowsDao != null) {
      return bodyRowsDao!!
    } else {
      synchronized(this) {
        if(bodyRowsDao == null) {
          bodyRowsDao = BodyRowsDao_Impl(this)
        }
        return bodyRowsDao!!
      }
    }
  }

  /**
   * Same pattern for downloadQueueDao. The instance gets this database in its constructor and is
   * shared by all callers afterwards.
   */
  public override fun downloadQueueDao(): DownloadQueueDao {
    if (downloadQueueDao != null) {
      return downloadQueueDao!!
    } else {
      synchronized(this) {
        if(downloadQueueDao == null) {
          downloadQueueDao = DownloadQueueDao_Impl(this)
        }
        return downloadQueueDao!!
      }
    }
  }

  /**
   * Same pattern for downloadedAudioDao, guarded by the same lock on this as the other three
   * accessors.
   */
  public override fun downloadedAudioDao(): DownloadedAudioDao {
    if (downloadedAudioDao != null) {
      return downloadedAudioDao!!
    } else {
      synchronized(this) {
        if(downloadedAudioDao == null) {
          downloadedAudioDao = DownloadedAudioDao_Impl(this)
        }
        return downloadedAudioDao!!
      }
    }
  }
}
