/*
 * Persists BodyRowsItemsItem rows through Room. The constructor builds an insertion adapter whose
 * nine bound parameters follow the column order of its INSERT OR REPLACE statement. That adapter
 * converts data to Gson JSON and turns both dates into text through the shared timestamp format.
 * onBodyRowItem runs one insert through the adapter inside a database transaction.
 */
package app.download.db

import com.google.gson.Gson
import com.ixtania.music.data.model.BodyRowsItemsItem
import converters.Logger2
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import util.DateFormats

class BodyRowsItemsItemDao_Impl : BodyItemDao {
    val __db: RoomDatabase
    val gsonConverter = Logger2()
    val __insertionAdapterOfBodyRowsItemsItem: EntityInsertionAdapter<BodyRowsItemsItem>
    constructor(database: RoomDatabase) : super() {
        this.__db = database
        this.__insertionAdapterOfBodyRowsItemsItem = object : EntityInsertionAdapter<BodyRowsItemsItem>(database) {
            override fun createQuery(): String {
                // OR REPLACE makes a row that clashes on a key overwrite the stored one. The
                // column list fixes bind indices 1 to 9, so change both together.
                return "INSERT OR REPLACE INTO `BodyRowsItemsItem` (`itemId`,`data`,`type`,`added_date_Time`,`itype`,`modified`,`remark`,`sr_no`,`adUnitId`) VALUES (?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(supportSQLiteStatement: SupportSQLiteStatement, bodyRowsItemsItem: BodyRowsItemsItem) {
                var modifiedText: String? = null
                // itemId is bound directly, so this column is never NULL in the row.
                supportSQLiteStatement.bindLong(1, bodyRowsItemsItem.itemId.toLong())
                val data = bodyRowsItemsItem.data
                // stored as Gson JSON, as the type converter writes it
                val dataJson: String? = Gson().toJson(data)
                if (dataJson == null) {
                    supportSQLiteStatement.bindNull(2)
                } else {
                    supportSQLiteStatement.bindString(2, dataJson)
                }
                if (bodyRowsItemsItem.type == null) {
                    supportSQLiteStatement.bindNull(3)
                } else {
                    supportSQLiteStatement.bindString(3, bodyRowsItemsItem.type!!)
                }
                val addedDateTime = bodyRowsItemsItem.addedDateTime
                val simpleDateFormat = DateFormats.timestampFormat
                // A null date binds SQL NULL; otherwise its text comes from
                // DateFormats.timestampFormat, the same format used for modified below.
                var format: String? = if (addedDateTime == null) null else simpleDateFormat.format(addedDateTime)
                if (format == null) {
                    supportSQLiteStatement.bindNull(4)
                } else {
                    supportSQLiteStatement.bindString(4, format)
                }
                if (bodyRowsItemsItem.itype == null) {
                    supportSQLiteStatement.bindNull(5)
                } else {
                    // Integer values widen to Long, the only integer type that
                    // SupportSQLiteStatement binds.
                    supportSQLiteStatement.bindLong(5, bodyRowsItemsItem.itype!!.toLong())
                }
                val modified = bodyRowsItemsItem.modified
                if (modified != null) {
                    modifiedText = DateFormats.timestampFormat.format(modified)
                }
                if (modifiedText == null) {
                    supportSQLiteStatement.bindNull(6)
                } else {
                    supportSQLiteStatement.bindString(6, modifiedText)
                }
                if (bodyRowsItemsItem.remark == null) {
                    supportSQLiteStatement.bindNull(7)
                } else {
                    supportSQLiteStatement.bindString(7, bodyRowsItemsItem.remark!!)
                }
                if (bodyRowsItemsItem.sr_no == null) {
                    supportSQLiteStatement.bindNull(8)
                } else {
                    supportSQLiteStatement.bindLong(8, bodyRowsItemsItem.sr_no!!.toLong())
                }
                if (bodyRowsItemsItem.adUnitId == null) {
                    supportSQLiteStatement.bindNull(9)
                } else {
                    supportSQLiteStatement.bindString(9, bodyRowsItemsItem.adUnitId)
                }
            }
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "Delete from BodyRowsItemsItem"
            }
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "Delete from BodyRowsItemsItem where itemId=?"
            }
        }
    }

    override fun onBodyRowItem(bodyRowsItemsItem: BodyRowsItemsItem) {
        this.__db.beginTransaction()
        // Room check that fails when this blocking call runs inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction()
        try {
            this.__insertionAdapterOfBodyRowsItemsItem.insert(bodyRowsItemsItem)
            // Reached only if insert returns normally. When insert throws, endTransaction in
            // finally ends the transaction without marking it successful, so the insert is rolled
            // back.
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }
}
