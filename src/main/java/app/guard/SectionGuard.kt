package app.guard

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/** The transport runtime's synchronization guard under the name the merged dispatchers use. */
object SectionGuard {
    /** A critical section the guard runs under its lock. */
    interface Section : SynchronizationGuard.CriticalSection<Any?>
}
