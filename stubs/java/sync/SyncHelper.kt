// Stands in for the MoEngage SDK's background sync (core module, not served): with no MoEngage
// server, a sync sends nothing and fails, a retry and the periodic sync are only remembered.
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

    class PeriodicScheduler {
        val scheduled = HashSet<String>()

        fun schedule(context: Context, syncType: String) {
            scheduled.add(syncType)
        }
    }
}
