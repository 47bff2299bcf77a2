package guard

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/** The transport runtime's synchronization guard (served): a [CriticalSection] runs under its lock. */
object LockGuard {
    fun interface CriticalSection<T> : SynchronizationGuard.CriticalSection<T>
}
