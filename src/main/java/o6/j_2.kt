package o6

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Room's RoomDatabase under the name the generated database implementation uses: f builds the
 * open helper, e the invalidation tracker, g/i/j give the auto-migrations, their specs and the
 * type converters each DAO needs; a is the open connection, f the registered callbacks and l
 * starts the invalidation tracker on a connection.
 */
abstract class j_2 : RoomDatabase() {

    abstract fun f(configuration: o6.b_2): t6.c_2

    abstract fun e(): InvalidationTracker

    abstract fun g(map: LinkedHashMap<*, *>): List<*>

    abstract fun i(): Set<Class<Any>>

    abstract fun j(): Map<Class<*>, List<Class<*>>>

    var a: u6.c_2? = null
        set(value) {
            field = value
            mDatabase = value?.db
        }

    val f: List<b_2>?
        get() = mCallbacks?.map { b_2(it) }

    fun l(db: u6.c_2) = internalInitInvalidationTracker(db.db)

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = f(o6.b_2(config)).helper

    override fun createInvalidationTracker(): InvalidationTracker = e()

    @Suppress("UNCHECKED_CAST")
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = g(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        i() as Set<Class<out AutoMigrationSpec>>

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = j()

    /** Empties every table the invalidation tracker watches, in one transaction. */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        val tables = ArrayList<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
            while (c.moveToNext()) tables.add(c.getString(0))
        }
        try {
            db.beginTransaction()
            for (table in tables) {
                if (table != "room_master_table" && table != "android_metadata" && !table.startsWith("sqlite_")) {
                    db.execSQL("DELETE FROM `$table`")
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** RoomDatabase.Callback: a runs its onOpen on the connection. */
    class b_2(private val callback: Callback) {
        fun a(db: u6.c_2) = callback.onOpen(db.db)
    }
}
