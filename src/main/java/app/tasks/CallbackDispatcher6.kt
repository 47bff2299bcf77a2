/*
 * Runs one of sixteen deferred actions chosen by kind, casting target to the type that action
 * needs, so one Runnable class can be posted for many unrelated callbacks. Kinds 0 to 14 each have
 * their own branch, and every other kind falls to the LogSessioniser branch. A target that does
 * not match its kind fails the cast with ClassCastException when run() executes.
 */
package app.tasks

import adapters.ContentAdapter
import android.os.RemoteException
import android.util.Log
import androidx.camera.core.c_2
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.room.e_2
import com.appsflyer.AFLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.ixtania.music.ui.main.view.activity.MainActivity
import `in`.dortarix.hypersdk.analytics.LogManager
import `in`.dortarix.hypersdk.analytics.LogSessioniser
import java.util.LinkedHashSet
import app.ui.adapter.CategoryRowsAdapter
import app.ui.adapter.CountryAdapter
import loader.DeferredLoader
import queue.RefCountedTask
import state.ContentPlayingState
import tracking.ResultCallback

class CallbackDispatcher6(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Each element of the set is handled in the set's insertion order, and each one is
            // passed to its own closed callback.
            0 -> (target as LinkedHashSet<StickyDataTypeData>).forEach { it.stateCallback().onClosed(it) }
            1 -> with(target as c_2) {
                // Under the lock on u, w is cleared, and v is taken and set to null before f
                // receives it. So a held value reaches f once and is gone for any later run.
                synchronized(u) {
                    w = null
                    val resource = v
                    if (resource != null) {
                        v = null
                        f(resource)
                    }
                }
            }
            2 -> with(target as DeferredLoader) {
                flushRequested = true
                flush()
            }
            3 -> with(target as DashMediaSource) { A(false) }
            4 -> with(target as ResultCallback) { deliver(null) }
            // refCount is decremented and stored first. From 3 it becomes 2 and the branch
            // returns; from 1 it becomes 0 and onReleased fires. From 0 it becomes -1, that value
            // stays stored, and the exception message is "-1".
            5 -> with(target as RefCountedTask) {
                (refCount - 1).also { refCount = it }.let { index ->
                    if (index > 0) return@with
                    if (index >= 0) {
                        releaseCallback.onReleased()
                    } else {
                        throw IllegalStateException(refCount.toString())
                    }
                }
            }
            6 -> with(target as e_2) {
                try {
                    val service = g
                    if (service != null) {
                        // The observer is added only after registerCallback returns. A
                        // RemoteException therefore leaves f unadded and is only logged.
                        e = service.registerCallback(h, a)
                        b.addObserver(f)
                    }
                } catch (ex: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", ex)
                }
            }
            7 -> AFLogger.c(target as Function1<*, *>)
            8 -> with(target as FirebaseMessaging) {
                if (isAutoInitEnabled) {
                    j()
                }
            }
            9 -> with(target as ContentAdapter) { notifyDataSetChanged() }
            10 -> with(target as CategoryRowsAdapter) { notifyDataSetChanged() }
            11 -> with(target as CountryAdapter) { notifyDataSetChanged() }
            12 -> with(target as ContentPlayingState) {
                isClickEnabled = true
            }
            13 -> MainActivity.runPendingTask(target as MainActivity)
            14 -> LogManager.c(target as LogManager)
            else -> LogSessioniser.b(target as LogSessioniser)
        }
    }
}
