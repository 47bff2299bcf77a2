// Stands in for the Facebook SDK's app-event pipeline (not rebuilt: analytics service); events are kept in memory and a flush drops them.
package app.appevents

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** The app events waiting to be sent, by app; a flush takes them all. */
object EventQueue {
    @JvmField val tag: String = "AppEventQueue"
    @JvmField val flushThreshold = 100
    @JvmField val collection = EventCollection()
    @JvmField val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @Volatile @JvmField var pendingFlush: ScheduledFuture<*>? = null
    @JvmField val flushRunnable = Runnable {
        pendingFlush = null
        flush(FlushCause.TIMER)
    }

    /** Takes every waiting event; there is no analytics service to send them to. */
    @JvmStatic
    fun flush(cause: FlushCause): Int = synchronized(collection) { collection.drain() }

    /** The waiting events, one list per app. */
    class EventCollection {
        private val buckets = HashMap<AppIdPair, MutableList<AppEventRecord>>()

        fun bucketFor(pair: AppIdPair): MutableList<AppEventRecord>? = buckets.getOrPut(pair) { ArrayList() }

        fun eventCount(): Int = buckets.values.sumOf { it.size }

        fun drain(): Int {
            val count = eventCount()
            buckets.clear()
            return count
        }
    }
}
