package t6

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** SupportSQLiteOpenHelper under the name the generated database implementation returns. */
class c_2(@JvmField val helper: SupportSQLiteOpenHelper) {

    /** SupportSQLiteOpenHelper.Configuration: the context, file name and open callback. */
    class b_2(context: Context, name: String?, callback: SupportSQLiteOpenHelper.Callback, useNoBackupDirectory: Boolean) {
        @JvmField val configuration = SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory)
    }

    /** SupportSQLiteOpenHelper.Factory: a creates the helper for a configuration. */
    class Factory(private val factory: SupportSQLiteOpenHelper.Factory) {
        fun a(configuration: b_2): c_2 = c_2(factory.create(configuration.configuration))
    }
}
