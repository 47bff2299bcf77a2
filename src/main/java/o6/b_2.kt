package o6

import android.content.Context
import androidx.room.DatabaseConfiguration

/**
 * Room's DatabaseConfiguration as the generated database implementation reads it: a is the
 * context, b the database name (null in memory), c the factory of the SQLite open helper.
 */
class b_2(configuration: DatabaseConfiguration) {
    @JvmField val a: Context = configuration.context

    @JvmField val b: String? = configuration.name

    @JvmField val c: t6.c_2.Factory = t6.c_2.Factory(configuration.sqliteOpenHelperFactory)

    @JvmField val configuration: DatabaseConfiguration = configuration
}
