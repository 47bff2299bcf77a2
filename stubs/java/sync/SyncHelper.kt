// Stands in for the MoEngage SDK's background sync (core module, not served): with no MoEngage
// server, a sync sends nothing and fails, a retry and the periodic sync are only remembered; the
// events saved for a later upload ([store]) and the uploads asked for ([scheduler]) are kept.
package sync

import android.content.Context
import model.SyncJobMeta

object SyncHelper {
    val periodicScheduler = PeriodicScheduler()
    var retries = 0

    fun syncData(context: Context, canAuthenticate: Boolean): Boolean = false

    fun scheduleRetry(jobMeta: SyncJobMeta, context: Context, canAuthenticate: Boolean) {
        retries++
    }

    val store = Store()
    val scheduler = Scheduler()

    /** The saved events, by the context they go under. */
    class Store {
        val saved = LinkedHashMap<requests.ServiceParams, MutableList<requests.DataRequest>>()

        fun save(params: requests.ServiceParams, request: requests.DataRequest) {
            saved.getOrPut(params) { ArrayList() }.add(request)
        }
    }

    /** The uploads asked for: each context with its attempt number. */
    class Scheduler {
        val scheduled = LinkedHashMap<requests.ServiceParams, Int>()

        fun schedule(params: requests.ServiceParams, attempt: Int) {
            scheduled[params] = attempt
        }
    }

    class PeriodicScheduler {
        val scheduled = HashSet<String>()

        fun schedule(context: Context, syncType: String) {
            scheduled.add(syncType)
        }
    }
}
