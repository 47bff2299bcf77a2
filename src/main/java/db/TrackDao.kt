/*
 * Stores and reads `Track` rows in the `track` table of a Room database, implementing
 * `TrackRepository` with hand-written statements. Writes go through one insertion adapter that
 * turns each `Track` into a 30-parameter `INSERT OR REPLACE`, and deletes go through reusable
 * shared statements. Reads run a full-table query and rebuild each `Track` column by column.
 * `PlayState` is stored as its name text and decoded back, and most nullable text columns come
 * back as empty strings. Every public method checks it is off the main thread first, and every
 * write runs inside its own transaction.
 */
package db

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import player.model.PlayState
import player.model.Track

/**
 * All work goes through the single `database` passed in, and the adapter and shared statements
 * below are bound to it at construction.
 */
class TrackDao(private val database: RoomDatabase) : TrackRepository {

    /**
     * Builds and binds the insert for one `Track`, and `insertAll` hands it a whole list inside
     * one transaction.
     */
    private val insertTrackStatement: EntityInsertionAdapter<Track> =
        object : EntityInsertionAdapter<Track>(database) {
            override fun createQuery(): String {
                // The column list and the `?` placeholders are in the same order, and `bind` fills
                // parameters 1 to 30 in that order, so adding or moving a column means changing
                // all three together. `nullif(?, 0)` turns a bound `uniquePosition` of 0 into
                // NULL. For example, a `Track` with `uniquePosition` 0 is written with NULL in
                // that column, while 7 is written as 7. With `OR REPLACE`, a row that clashes on a
                // unique or primary key is replaced rather than failing the insert.
                return ("INSERT OR REPLACE INTO `track` (`uniquePosition`,`id`,`title`,`subTitle`,"+
                        "`image`,`url`,`drmlicence`,`defaultAlbumArtRes`,`state`,`songLyricsUrl`,`heading`,"+
                        "`artistName`,`playerType`,`isLiked`,`isDownloaded`,`parentId`,`pName`,`pSubName`,"+
                        "`pImage`,`pType`,`contentType`,`explicit`,`restrictedDownload`,`attributeCensorRating`,"+
                        "`pid`,`shareUrl`,`favCount`,`urlKey`,`onErrorPlayableUrl`,`movierights`) "+
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
            }

            // Each nullable text field is bound as SQL NULL when null and as text otherwise. The
            // non-null numeric and boolean fields are bound as longs.
            override fun bind(statement: SupportSQLiteStatement, value: Track) {
                statement.bindLong(1, value.uniquePosition)
                statement.bindLong(2, value.trackId)
                if (value.title == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.title!!)
                }
                if (value.subTitle == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.subTitle!!)
                }
                if (value.image == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, value.image!!)
                }
                if (value.url == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, value.url!!)
                }
                if (value.drmLicence == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, value.drmLicence!!)
                }
                statement.bindLong(8, value.defaultAlbumArtRes.toLong())
                // Writes the enum as its exact name text, and `getAll` decodes only these four
                // strings. The `when` has no `else`, so a new `PlayState` value fails to compile
                // here until it gets a stored name.
                val state: String = when(value.state) {
                    PlayState.PLAYING -> "PLAYING"
                    PlayState.PAUSED -> "PAUSED"
                    PlayState.PLAYED -> "PLAYED"
                    PlayState.IN_QUEUE -> "IN_QUEUE"
                }
                statement.bindString(9, state)
                if (value.songLyricsUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, value.songLyricsUrl!!)
                }
                if (value.heading == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, value.heading!!)
                }
                if (value.artistName == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, value.artistName!!)
                }
                if (value.playerType == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, value.playerType!!)
                }
                // Booleans are stored as 1 or 0, and `getAll` treats any non-zero value as true.
                statement.bindLong(14, if (value.isLiked) 1 else 0)
                statement.bindLong(15, if (value.isDownloaded) 1 else 0)
                if (value.parentId == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, value.parentId!!)
                }
                if (value.pName == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, value.pName!!)
                }
                if (value.pSubName == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, value.pSubName!!)
                }
                if (value.pImage == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, value.pImage!!)
                }
                // These four `Int` fields are widened to `Long` for binding and read back with
                // `getInt`.
                statement.bindLong(20, value.pType.toLong())
                statement.bindLong(21, value.contentType.toLong())
                statement.bindLong(22, value.explicit.toLong())
                statement.bindLong(23, value.restrictedDownload.toLong())
                if (value.attributeCensorRating == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, value.attributeCensorRating!!)
                }
                if (value.pid == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindString(25, value.pid!!)
                }
                if (value.shareUrl == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, value.shareUrl!!)
                }
                if (value.favCount == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, value.favCount!!)
                }
                if (value.urlKey == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, value.urlKey!!)
                }
                if (value.onErrorPlayableUrl == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, value.onErrorPlayableUrl!!)
                }
                if (value.movierights == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, value.movierights!!)
                }
            }

        }

    /**
     * Each `SharedSQLiteStatement` compiles its SQL once and hands out the same statement through
     * `acquire`/`release`. The delete methods bind their parameter afresh on each call.
     */
    private val deleteTrackByPositionStatement: SharedSQLiteStatement =
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "Delete from track where uniquePosition =(?)"
            }

        }
    private val deleteTrackByIdStatement: SharedSQLiteStatement =
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "Delete from track where id =(?)"
            }
        }

    private val deleteAllTracksStatement: SharedSQLiteStatement =
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "Delete from track"
            }
        }

    private val deleteTracksByStateStatement: SharedSQLiteStatement =
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "Delete from track where state =(?)"
            }
        }

    /**
     * Returns every row as a new `Track`, in the order the cursor yields them. An empty table
     * gives an empty list.
     */
    override fun getAll(): ArrayList<Track> {
        val list: ArrayList<Track>
        // The query takes 0 bind arguments and is returned to Room's pool in the `finally` below.
        val roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from track", 0)
        database.assertNotMainThread()
        val query: Cursor = dbQuery(database, roomSQLiteQuery, false, null)
        try {
            // Column positions are looked up by name once, before the loop.
            // `getColumnIndexOrThrow` throws if the table lacks any of these 30 columns, so the
            // read fails before any row is built.
            val uniquePosition: Int = getColumnIndexOrThrow(query, "uniquePosition")
            val id: Int = getColumnIndexOrThrow(query, "id")
            val title: Int = getColumnIndexOrThrow(query, "title")
            val subTitle: Int = getColumnIndexOrThrow(query, "subTitle")
            val image: Int = getColumnIndexOrThrow(query, "image")
            val url: Int = getColumnIndexOrThrow(query, "url")
            val drmlicence: Int = getColumnIndexOrThrow(query, "drmlicence")
            val defaultAlbumArtRes: Int = getColumnIndexOrThrow(query, "defaultAlbumArtRes")
            val state: Int = getColumnIndexOrThrow(query, "state")
            val songLyricsUrl: Int = getColumnIndexOrThrow(query, "songLyricsUrl")
            val heading: Int = getColumnIndexOrThrow(query, "heading")
            val artistName: Int = getColumnIndexOrThrow(query, "artistName")
            val playerType: Int = getColumnIndexOrThrow(query, "playerType")
            val isLiked: Int = getColumnIndexOrThrow(query, "isLiked")
            val isDownloaded: Int = getColumnIndexOrThrow(query, "isDownloaded")
            val parentId: Int = getColumnIndexOrThrow(query, "parentId")
            val pName: Int = getColumnIndexOrThrow(query, "pName")
            val pSubName: Int = getColumnIndexOrThrow(query, "pSubName")
            val pImage: Int = getColumnIndexOrThrow(query, "pImage")
            val pType: Int = getColumnIndexOrThrow(query, "pType")
            val contentType: Int = getColumnIndexOrThrow(query, "contentType")
            val explicit: Int = getColumnIndexOrThrow(query, "explicit")
            val restrictedDownload: Int = getColumnIndexOrThrow(query, "restrictedDownload")
            val attributeCensorRating: Int = getColumnIndexOrThrow(query, "attributeCensorRating")
            val pid: Int = getColumnIndexOrThrow(query, "pid")
            val shareUrl: Int = getColumnIndexOrThrow(query, "shareUrl")
            val favCount: Int = getColumnIndexOrThrow(query, "favCount")
            val urlKey: Int = getColumnIndexOrThrow(query, "urlKey")
            val onErrorPlayableUrl: Int = getColumnIndexOrThrow(query, "onErrorPlayableUrl")
            val movierights: Int = getColumnIndexOrThrow(query, "movierights")
            // The list is sized up front from the cursor's row count.
            val _result = ArrayList<Track>(query.getCount())
            while (query.moveToNext()) {
                val item = Track()
                item.uniquePosition = query.getLong(uniquePosition)
                item.trackId = query.getLong(id)
                // For most nullable text columns, a NULL read back becomes an empty string. A
                // `Track` saved with a null `title` therefore returns with `title == ""`, not
                // null.
                item.title = if (query.isNull(title)) "" else query.getString(title)
                item.subTitle = if (query.isNull(subTitle)) "" else query.getString(subTitle)
                item.image = if (query.isNull(image)) "" else query.getString(image)
                item.url = if (query.isNull(url)) "" else query.getString(url)
                item.drmLicence = if (query.isNull(drmlicence)) "" else query.getString(drmlicence)
                item.defaultAlbumArtRes = query.getInt(defaultAlbumArtRes)
                // Decodes the name text written by `bind`. Any other stored text throws
                // `IllegalArgumentException`, which ends the whole read after the cursor is closed
                // in `finally`.
                val stateValue: String = query.getString(state)
                item.state = when(stateValue) {
                    "PLAYING" -> PlayState.PLAYING
                    "PAUSED" -> PlayState.PAUSED
                    "PLAYED" -> PlayState.PLAYED
                    "IN_QUEUE" -> PlayState.IN_QUEUE
                    else -> throw IllegalArgumentException(
                        "Can't convert value to enum, unknown value: " + stateValue
                    )
                }
                item.songLyricsUrl = if (query.isNull(songLyricsUrl)) "" else query.getString(songLyricsUrl)
                item.heading = if (query.isNull(heading)) "" else query.getString(heading)
                item.artistName = if (query.isNull(artistName)) "" else query.getString(artistName)
                // Unlike the other text columns, `playerType` and `parentId` keep NULL as null.
                item.playerType = if (query.isNull(playerType)) null else query.getString(playerType)
                val tmpIsLiked: Int = query.getInt(isLiked)
                item.isLiked = tmpIsLiked != 0
                val tmpIsDownloaded: Int = query.getInt(isDownloaded)
                item.isDownloaded = tmpIsDownloaded != 0
                item.parentId = if (query.isNull(parentId)) null else query.getString(parentId)
                item.pName = if (query.isNull(pName)) "" else query.getString(pName)
                item.pSubName = if (query.isNull(pSubName)) "" else query.getString(pSubName)
                item.pImage = if (query.isNull(pImage)) "" else query.getString(pImage)
                item.pType = query.getInt(pType)
                item.contentType = query.getInt(contentType)
                item.explicit = query.getInt(explicit)
                item.restrictedDownload = query.getInt(restrictedDownload)
                item.attributeCensorRating = if (query.isNull(attributeCensorRating)) "" else query.getString(attributeCensorRating)
                item.pid = if (query.isNull(pid)) "" else query.getString(pid)
                item.shareUrl = if (query.isNull(shareUrl)) "" else query.getString(shareUrl)
                item.favCount = if (query.isNull(favCount)) "" else query.getString(favCount)
                item.urlKey = if (query.isNull(urlKey)) "" else query.getString(urlKey)
                item.onErrorPlayableUrl = if (query.isNull(onErrorPlayableUrl)) "" else query.getString(
                    onErrorPlayableUrl
                )
                item.movierights = if (query.isNull(movierights)) "" else query.getString(movierights)
                _result.add(item)
            }
            list = _result
        } finally {
            // The cursor is closed and the query released even when a column lookup or the state
            // decoding throws.
            query.close()
            roomSQLiteQuery.release()
        }
        return list
    }

    /**
     * Inserts the whole list in one transaction. If any row throws, `setTransactionSuccessful` is
     * skipped and `endTransaction` rolls back, so none of the list is saved. An empty list commits
     * with no rows written.
     */
    override fun insertAll(list: ArrayList<Track>) {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            insertTrackStatement.insert(list)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Deletes every row whose `id` equals the given value. No match is not an error, and the
     * affected-row count is ignored.
     */
    override fun deleteById(id: Long) {
        database.assertNotMainThread()
        // The id is bound to the acquired shared statement before the transaction starts.
        val acquire: SupportSQLiteStatement = deleteTrackByIdStatement.acquire()
        acquire.bindLong(1, id)
        try {
            // The inner `finally` always ends the transaction, committing only if
            // `executeUpdateDelete` returned normally. The outer `finally` then returns the
            // statement for reuse, so the transaction is closed before the statement is released.
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteTrackByIdStatement.release(acquire)
        }
    }

    /**
     * Same flow as `deleteById`, but matches on `uniquePosition`. A row stored with NULL there
     * (inserted with position 0) is not matched by `= 0`, because a comparison with NULL is never
     * true.
     */
    override fun deleteByPosition(uniquePosition: Long) {
        database.assertNotMainThread()
        val acquire: SupportSQLiteStatement = deleteTrackByPositionStatement.acquire()
        acquire.bindLong(1, uniquePosition)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteTrackByPositionStatement.release(acquire)
        }
    }

    /**
     * Removes every row in its own transaction. The statement takes no parameters, so nothing is
     * bound before it runs.
     */
    override fun deleteAll() {
        database.assertNotMainThread()
        val acquire: SupportSQLiteStatement = deleteAllTracksStatement.acquire()

        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteAllTracksStatement.release(acquire)
        }
    }
}
