/*
 * For the step from 2 to 3, adds '_enqueue_action' to 'requests' as a non-null integer, 0 in
 * existing rows.
 */
package app.ranges

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : BoundedRange(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_enqueue_action' INTEGER NOT NULL DEFAULT 0")
    }
}
