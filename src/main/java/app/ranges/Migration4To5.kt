/*
 * For the step from 4 to 5, adds '_download_on_enqueue' to 'requests' as a non-null integer, 1 in
 * existing rows.
 */
package app.ranges

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : BoundedRange(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_download_on_enqueue' INTEGER NOT NULL DEFAULT 1")
    }
}
