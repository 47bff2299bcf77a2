package u6

import androidx.sqlite.db.SupportSQLiteDatabase

/** SupportSQLiteDatabase under the name the generated code uses: D runs one SQL statement. */
class c_2(@JvmField val db: SupportSQLiteDatabase) {
    fun D(sql: String) = db.execSQL(sql)
}
