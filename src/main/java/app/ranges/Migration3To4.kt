/*
 * For the step from 3 to 4, adds '_identifier' to 'requests' as a non-null integer, 0 in existing
 * rows.
 */
package app.ranges

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : BoundedRange(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_identifier' INTEGER NOT NULL DEFAULT 0")
    }
}
