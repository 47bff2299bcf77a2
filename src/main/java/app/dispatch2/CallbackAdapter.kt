/*
 * Turns three untyped captured values into the inputs of whichever callback is invoked, casting
 * them differently in each method, so an instance is only usable in the role its values were built
 * for. onChanged follows a Resource's status to drive a fragment's progress bar, listener and
 * error snackbar. produce reads dropped-event rows from a cursor, groups them by name and
 * assembles a ClientMetrics from those groups, a time window read in a transaction, and storage
 * usage. apply hands a command to a session controller and returns a future filled on the
 * application handler. attachCompleter registers a capture callback that carries the given
 * completer.
 */
package app.dispatch2

import android.database.Cursor
import android.os.Handler
import androidx.lifecycle.Observer
import cameracore.CameraInfo
import cameraimpl.CameraDetails
import com.ixtania.music.ui.base.BaseFragment
import common.ForwardingTask
import common.HandlerUtil
import concurrent.AsyncTransform
import concurrent.ResultFuture
import concurrent.SettableResult
import executors.ExecutorProvider
import futures.FutureAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logging
import metrics.ClientMetrics
import metrics.DroppedEvent
import metrics.GlobalMetrics
import metrics.SourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow
import persistence.EventStore
import persistence.StoreConfig
import persistence.WindowReader
import results.PendingResult
import session.ResultFallback
import session.Session
import session.SessionImpl
import session.SessionStub
import app.state.Resource
import app.tasks.ActionRunnable2
import app.util2.SnackbarHelper
import java.util.Collections

class CallbackAdapter(
    @JvmField val compositeDisposable: Any?,
    @JvmField val step: Any?,
    @JvmField val mediaItem: Any?,
) : FutureAdapter.Resolver, AsyncTransform, EventStore.Producer, Observer<Any?> {

    override fun onChanged(value: Any?) {
        val fragment = compositeDisposable as BaseFragment
        val playlistName = step as String
        val contentId = mediaItem as String
        // Every cast here must hold: the first field a BaseFragment, the other two non-null
        // Strings and value a Resource, or the call fails before any status is handled.
        val resource = value as Resource<*>
        // 0: success, 1: error, 2: loading
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                // With no listener attached, success only hides the progress bar: no event is sent
                // and no action is reported.
                if (fragment.playlistActionListener != null) {
                    try {
                        // The launch returns at once, so the listener below is notified without
                        // waiting for the analytics call; the try only covers starting the
                        // coroutine, not failures inside it.
                        CoroutineScope(Dispatchers.IO).launch {
                            WebEngageEvents().playlistDeleteCardActions(playlistName, contentId)
                        }
                    } catch (ex: Exception) {
                    }
                    // A success whose data is null throws here before the listener is called, so
                    // the success path needs a Boolean payload.
                    fragment.playlistActionListener?.onPlaylistAction((resource.data as Boolean?)!!)
                }
            }

            1 -> {
                fragment.setProgressBarVisible(false)
                val context = fragment.requireContext()
                val view = fragment.requireView()
                // An error Resource must carry a message, and the fragment must still be attached
                // with a view, or this line throws instead of showing the snackbar.
                SnackbarHelper.showSnackbar(context, view, true, resource.message!!)
            }

            2 -> fragment.setProgressBarVisible(true)
        }
    }

    /**
     * Each row is read as a name in column 0, a reason code in column 1 and a long in column 2.
     * The events are appended to the map held in step, which is not cleared first, so entries
     * already in it are kept.
     */
    override fun produce(input: Any?): Any? {
        val sqLiteEventStore = compositeDisposable as EventStore
        @Suppress("UNCHECKED_CAST")
        val uploadedMap = step as MutableMap<String, MutableList<DroppedEvent>>
        val responseMap = mediaItem as ClientMetrics.Builder
        val result = input as Cursor
        while (result.moveToNext()) {
            val backendName = result.getString(0)
            val logSource = result.getInt(1)
            // Maps the stored reason code to a drop reason
            var reason = DroppedEvent.Reason.REASON_UNKNOWN
            // Both code 0 and any code outside 1..6 give REASON_UNKNOWN, but only the latter is
            // logged; for example code 2 gives CACHE_FULL, while code 9 logs and falls back to
            // REASON_UNKNOWN.
            if (logSource != 0) {
                reason = when (logSource) {
                    1 -> DroppedEvent.Reason.MESSAGE_TOO_OLD
                    2 -> DroppedEvent.Reason.CACHE_FULL
                    3 -> DroppedEvent.Reason.PAYLOAD_TOO_BIG
                    4 -> DroppedEvent.Reason.MAX_RETRIES_REACHED
                    5 -> DroppedEvent.Reason.INVALID_PAYLOD
                    6 -> DroppedEvent.Reason.SERVER_ERROR
                    else -> {
                        Logging.log(
                            logSource,
                            "SQLiteEventStore",
                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN"
                        )
                        DroppedEvent.Reason.REASON_UNKNOWN
                    }
                }
            }
            val logBundleId = result.getLong(2)
            // The first row for a name creates its list, so later rows with the same name join
            // that list in cursor order.
            if (!uploadedMap.containsKey(backendName)) {
                uploadedMap[backendName] = ArrayList()
            }
            uploadedMap[backendName]!!.add(DroppedEvent(logBundleId, reason))
        }

        // All entries in the map, including any that were there before this call, are appended to
        // the builder, each list wrapped read-only.
        for ((key, value) in uploadedMap.entries) {
            responseMap.sourceMetrics.add(SourceMetrics(key, Collections.unmodifiableList(value)))
        }

        // The current time goes to WindowReader together with the stored last_metrics_upload_ms
        // row to build the TimeWindow.
        val now = sqLiteEventStore.clock.getTime()
        val database = sqLiteEventStore.getDatabase()
        // endTransaction in finally always runs, but the transaction is marked successful only
        // when readCursor returns and its result casts to TimeWindow; any failure there propagates
        // out of produce.
        database.beginTransaction()
        val window = try {
            val value = EventStore.readCursor(
                database.rawQuery(
                    "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                    arrayOf<String>()
                ),
                WindowReader(now)
            ) as TimeWindow
            database.setTransactionSuccessful()
            value
        } finally {
            database.endTransaction()
        }
        responseMap.window = window

        // Used storage is page_size times page_count, for example 4096-byte pages times 250 pages
        // gives 1,024,000 bytes; the limit beside it comes from StoreConfig.defaultConfig.
        val pageCount = sqLiteEventStore.getDatabase().compileStatement("PRAGMA page_count").use { it.simpleQueryForLong() }
        val usedBytes =
            sqLiteEventStore.getDatabase().compileStatement("PRAGMA page_size").use { it.simpleQueryForLong() } * pageCount
        val maxBytes = StoreConfig.defaultConfig.maxStorageSize
        responseMap.globalMetrics = GlobalMetrics(StorageMetrics(usedBytes, maxBytes))
        responseMap.appNamespace = sqLiteEventStore.appNamespaceProvider.get()
        // The result is built from the builder fields set above, so every step before this must
        // finish first; the source metrics list is exposed read-only.
        return ClientMetrics(
            responseMap.window,
            Collections.unmodifiableList(responseMap.sourceMetrics),
            responseMap.globalMetrics,
            responseMap.appNamespace
        )
    }

    /**
     * The command and the input list are wrapped in an ActionRunnable2 run for the given
     * controller. The PendingResult it yields is forwarded into a new SettableResult by a
     * ForwardingTask passed to HandlerUtil.postOrRun with the application handler, so the caller
     * may get the future before it is complete.
     */
    override fun apply(input: Any?): ResultFuture<*> {
        val sessionImpl = compositeDisposable as SessionImpl
        val controller = step as Session.Controller
        val command = mediaItem as SessionStub.Command
        val items = input as List<*>
        val handler: Handler = sessionImpl.applicationHandler
        val pending: PendingResult = sessionImpl.runForController(
            controller,
            ActionRunnable2(sessionImpl, command, controller, items, 1)
        )
        val fallback = ResultFallback(0)
        val resultHolder = SettableResult<Any?>()
        HandlerUtil.postOrRun(handler, ForwardingTask(resultHolder, pending, fallback, 0))
        return resultHolder
    }

    /**
     * The callback is added to the pending list before it is registered on the immediate executor,
     * so it is already tracked when a result arrives. The step value must be both a CameraInfo and
     * a CameraDetails for the two casts to succeed.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): Any? {
        val captureRequest = step as CameraInfo
        @Suppress("UNCHECKED_CAST")
        val pendingCaptureCallbackRequest = mediaItem as MutableList<Any?>
        val callback = CameraCaptureCallbacks(completer, captureRequest)
        pendingCaptureCallbackRequest.add(callback)
        (captureRequest as CameraDetails).addCaptureCallback(ExecutorProvider.immediate(), callback)
        return "waitForCaptureResult"
    }
}
