// Stands in for the MoEngage SDK's database adapter (core module, not served): the SDK's database
// on the device, which holds the inbox's MESSAGES table; rows are read through QueryParams (columns,
// where clause, order) and written, updated and deleted by table.
package storage.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.storage.QueryParams
import db.query.QueryClause

class DbAdapter(context: Context) {

    private class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "moe_inbox", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE MESSAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT, gtime INTEGER, msg TEXT, " +
                    "msgclicked INTEGER DEFAULT 0, msgttl INTEGER, msg_tag TEXT, campaign_id TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private val helper = DatabaseHelper(context)

    fun query(tableName: String, queryParams: QueryParams): Cursor? = helper.readableDatabase.query(
        tableName, queryParams.projection, queryParams.queryUri?.selection, queryParams.queryUri?.selectionArgs,
        queryParams.groupBy, queryParams.having, queryParams.sortOrder,
        if (queryParams.limit == -1) null else queryParams.limit.toString()
    )

    fun insert(tableName: String, contentValues: ContentValues): Long =
        helper.writableDatabase.insert(tableName, null, contentValues)

    fun update(tableName: String, contentValues: ContentValues, whereClause: QueryClause?): Int =
        helper.writableDatabase.update(tableName, contentValues, whereClause?.selection, whereClause?.selectionArgs)

    fun delete(tableName: String, whereClause: QueryClause?): Int =
        helper.writableDatabase.delete(tableName, whereClause?.selection, whereClause?.selectionArgs)
}
