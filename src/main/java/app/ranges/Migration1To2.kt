/*
 * For the step from 1 to 2, adds a nullable text column '_tag' to 'requests', defaulting to NULL.
 */
package app.ranges

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : BoundedRange(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_tag' TEXT NULL DEFAULT NULL")
    }
}
