/*
 * For the step from 6 to 7, adds two non-null integer columns to 'requests',
 * '_auto_retry_max_attempts' and '_auto_retry_attempts', each with default '0'.
 */
package app.ranges

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : BoundedRange(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_max_attempts' INTEGER NOT NULL DEFAULT '0'")
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_attempts' INTEGER NOT NULL DEFAULT '0'")
    }
}
