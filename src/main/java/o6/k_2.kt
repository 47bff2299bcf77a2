package o6

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's RoomOpenHelper under the name the generated database implementation uses: it opens the
 * database through the delegate and checks the stored identity hash.
 */
class k_2(configuration: o6.b_2, delegate: a_2, identityHash: String, legacyHash: String) :
    RoomOpenHelper(configuration.configuration, delegate, identityHash, legacyHash) {

    /**
     * RoomOpenHelper.Delegate: a creates the tables, b drops them, c and d run after creation and
     * on open, f before a migration and e after it, g validates the schema.
     */
    abstract class a_2(version: Int) : RoomOpenHelper.Delegate(version) {
        abstract fun a(db: u6.c_2)

        abstract fun b(db: u6.c_2)

        abstract fun c(db: u6.c_2)

        abstract fun d(db: u6.c_2)

        abstract fun e()

        abstract fun f(db: u6.c_2)

        abstract fun g(db: u6.c_2): b_2

        override fun createAllTables(db: SupportSQLiteDatabase) = a(u6.c_2(db))

        override fun dropAllTables(db: SupportSQLiteDatabase) = b(u6.c_2(db))

        override fun onCreate(db: SupportSQLiteDatabase) = c(u6.c_2(db))

        override fun onOpen(db: SupportSQLiteDatabase) = d(u6.c_2(db))

        override fun onPreMigrate(db: SupportSQLiteDatabase) = f(u6.c_2(db))

        override fun onPostMigrate(db: SupportSQLiteDatabase) = e()

        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult = g(u6.c_2(db))
    }

    /** RoomOpenHelper.ValidationResult: whether the schema matched, and what differed. */
    class b_2(isValid: Boolean, expectedFoundMsg: String?) : RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg)
}
