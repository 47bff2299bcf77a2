package app.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import userdata.UserData
import java.util.concurrent.Executor

/**
 * A settings store's fetched and active values ([primaryStore] the fetched, [secondaryStore] and
 * [storage] the active ones): activating copies the fetched values over the active ones on [executor].
 */
class AuthRepository(@JvmField val executor: Executor) {
    @JvmField val primaryStore = Store()
    @JvmField val secondaryStore = Store()
    @JvmField val storage: Store = secondaryStore

    /** One set of values, kept in memory. */
    class Store {
        @Volatile private var data: UserData? = null

        fun fetch(): Task<UserData?> = Tasks.forResult(data)

        fun put(value: UserData): Task<Any?> {
            data = value
            return Tasks.forResult(value)
        }
    }
}
