/*
 * For the step from 5 to 6, adds '_extras' to 'requests' as non-null text whose default is the
 * literal '{}'.
 */
package app.ranges

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : BoundedRange(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_extras' TEXT NOT NULL DEFAULT '{}'")
    }
}
