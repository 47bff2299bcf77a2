/*
 * Dispatches small deferred jobs by opcode, with two untyped arguments cast per branch in the same
 * way as ActionRunnable; a mismatched argument type fails with ClassCastException when run
 * executes. The jobs span future chaining, media session commands, event queueing, preference
 * writes, download notifications and SDK init callbacks. Several branches sit behind crash-guard
 * checks, so a disabled class is skipped and its failures are reported to the guard instead of
 * thrown. Opcode 23 is the background half of a keyboard load: it builds the keyboard and posts
 * ActionRunnable opcode 12 to a handler, whose final branch delivers the outcome. Opcodes with no
 * branch of their own, such as 4 and 22, reach the final branch.
 */
package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.Surface
import androidx.profileinstaller.ProfileInstallerInitializer
import app.adapters.FutureAdapter
import app.appevents.AppEventRecord
import app.appevents.AppIdPair
import app.appevents.EventLogger
import app.appevents.EventQueue
import app.appevents.FlushCause
import app.appevents.FlushMode
import app.appevents.UserDataCache
import app.async.ControllerFuture
import app.async.MediaSessionApi
import app.async.MediaSessionCore
import app.async.SessionController
import app.async.SessionHelper
import app.async.SessionStub
import app.bridge.Logger
import app.cameras.CameraAvailabilityTracker
import app.capture.CaptureListener
import app.capture.CaptureTracker
import app.chains.FutureChains
import app.commands.PlainCommand
import app.download.DownloadCompletionHandler
import app.download.DownloadEntry
import app.downloadcore.DownloadCallback
import app.downloadstore.DownloadItem
import app.events.EventSink
import app.executors.DirectExecutors
import app.futures.BaseFuture
import app.futures.ListenableTask
import app.futures.SettableResult
import app.hooks.SdkInitListener
import app.hookutil.ListenerSupport
import sdk.init.InitialisationHandler
import app.initialisation.OnSdkInitListenersUnregisteringLog
import sdk.init.OnSdkInitPrefixLog
import app.keyboard.KeyboardBuildException
import app.keyboard.KeyboardBuilder
import app.keyboard.KeyboardLoadTask
import app.ondevice.DeviceEventSender
import app.ondevice.ServiceConnector
import app.packages.PackageHandler
import app.profile.ClearDataLog
import app.profile.SdkDataHelper
import app.registry.CallbackRegistry
import app.crash.CrashShieldRegistry as CrashGuard
import model.SdkInstance
import app.source.SourceApi
import app.strictmode.PolicyViolation
import app.strictmode.StrictModeState
import app.util.PlatformUtil
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import `in`.dortarix.hypersdk.analytics.LogManager
import `in`.dortarix.hypersdk.analytics.LogSessioniserExp
import java.util.Random
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class MultiTaskRunnable(
    val opcode: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {

        when (opcode) {

            0 -> {
                val controller = first as ScheduledRequest
                val listener = second as FutureAdapter.ResultSink
                // The request time is read once and handed to the resolver. FutureChains.propagate
                // then passes the resolver future's outcome to the listener on the executor from
                // DirectExecutors.direct().
                val withTimeoutOrNull = controller.requestTime()
                FutureChains.propagate(
                    true,
                    FutureAdapter.toFuture(ScheduledRequestResolver(controller, withTimeoutOrNull)),
                    listener,
                    DirectExecutors.direct()
                )
            }

            1 -> {
                val textureRenderer2 = first as Surface
                val textureRenderer = second as SurfaceTexture
                // Releases the Surface first and then the SurfaceTexture; neither can be used
                // after this.
                textureRenderer2.release()
                textureRenderer.release()
            }

            2 -> {
                val notifier = first as CameraAvailabilityTracker.CallbackEntry
                val id = second as String
                notifier.callback.onCameraAvailable(id)
            }

            3 -> {
                val self = first as CaptureTracker
                val listener = second as CaptureListener

                self.listeners.remove(listener)
            }


            5 -> {
                val p0 = first as String
                val v = second as PolicyViolation
                val log = StrictModeState.defaultPolicy
                // Logs the violation, then throws it. The thread running this runnable ends with
                // an uncaught exception unless its caller catches it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $p0", v)
                throw v
            }

            6 -> {
                val a = first as androidx.media3.exoplayer.m_2.a_2
                val iVar = second as Pair<*, *>
                val `this$0` = a.`this$0`
                val i = iVar.first as Int
                val drmSessionEventDispatcher = iVar.second as SourceApi.PeriodId
                // Same unpacking as ActionRunnable opcode 3, but the Int and the PeriodId go to g
                // instead of e.
                `this$0`.h.g(i, drmSessionEventDispatcher)
            }

            7 -> {
                val p0 = first as PackageHandler.Callback
                val packageName = second as String
                val `this$0` = p0
                val c = PlatformUtil.sdkInt
                `this$0`.delegate.onPackage(packageName)
            }

            8 -> {
                val args = first as EventSink.EventArgs
                val other = second as EventSink

                other.dispatch(args.primary, args.secondary)
            }

            9 -> {
                val lock = first as ControllerFuture
                val r = second as SessionController

                val v = ControllerFuture.flags
                // A cancelled future hands the controller to no one, so it is released here
                // instead of being left open.
                if (lock.state is BaseFuture.Cancelled) {
                    r.release()
                }
            }

            10 -> {
                val lock = first as SettableResult
                val r: Future<*> = second as ListenableTask

                val v = SessionHelper.stateCode
                if (lock.state is BaseFuture.Cancelled) {
                    // cancel(false) stops the task if it has not started, but does not interrupt
                    // it once it is running.
                    r.cancel(false)
                }
            }

            11 -> {
                val lock = first as MediaSessionCore
                val r = second as MediaSessionApi.ClientInfo

                lock.stub.dispatchCommand(
                    r,
                    Integer.MIN_VALUE,
                    11,
                    SessionStub.wrapCommand(PlainCommand())
                )
            }

            12 -> {
                val p0 = first as ProfileInstallerInitializer
                val p1 = second
                // On API 28 and later, an asynchronous main-thread handler is used, whose messages
                // are not held back by synchronization barriers; older versions use a normal
                // main-thread handler.
                val h =
                    if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(
                        Looper.getMainLooper()
                    ) else Handler(Looper.getMainLooper())
                // The delay is 5000 plus nextInt(1000), a value from 0 to 999, so the job runs
                // 5000 to 5999 ms later. coerceAtLeast(1) keeps nextInt's bound positive, which
                // nextInt requires.
                h.postDelayed(
                    androidx.activity.n_2(p1 as Context, 9),
                    (Random().nextInt(1000.coerceAtLeast(1)) + 5000).toLong()
                )
            }

            13 -> {
                val p0 = first as androidx.window.layout.u_2.b_2
                val p1 = second as androidx.window.layout.a0_2
                p0.c.accept(p1)
            }

            14 -> {
                val arg0 = first as AppIdPair
                val arg1 = second as AppEventRecord
                val queueTag = EventQueue.tag
                if (!CrashGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        val collection = EventQueue.collection
                        // The event goes into the bucket for its app-id pair under the
                        // collection's lock; when bucketFor returns null, the event is dropped.
                        synchronized(collection) {
                            val bucket = collection.bucketFor(arg0)
                            bucket?.add(arg1)
                        }
                        val loggerTag = EventLogger.tag
                        // Flushes at once when the flush mode is not EXPLICIT_ONLY and the count
                        // exceeds flushThreshold; with a threshold of 100, the 101st queued event
                        // triggers it. Otherwise, if no flush is pending, one is scheduled 15
                        // seconds out, and later events reuse that pending flush.
                        if (EventLogger.Defaults.flushMode() != FlushMode.EXPLICIT_ONLY &&
                            EventQueue.collection.eventCount() > EventQueue.flushThreshold
                        ) {
                            EventQueue.flush(FlushCause.EVENT_THRESHOLD)
                        } else if (EventQueue.pendingFlush == null) {
                            EventQueue.pendingFlush =
                                EventQueue.scheduler.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        // Any failure is handed to the crash guard for EventQueue instead of
                        // reaching the runner.
                        CrashGuard.handle(EventQueue::class.java, e)
                    }
                }
            }

            15 -> {
                val arg0 = first as String
                val arg1 = second as String
                val store = UserDataCache.instance
                if (!CrashGuard.isDisabled(UserDataCache::class.java)) {
                    try {
                        // Initializes the cache on first use, so sharedPreferences is set before
                        // it is read.
                        if (!UserDataCache.initialized.get()) {
                            UserDataCache.instance.initialize()
                        }
                        val prefs: SharedPreferences = UserDataCache.sharedPreferences
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so this branch does not block on storage.
                        prefs.edit().putString(arg0, arg1).apply()
                    } catch (e: Throwable) {
                        CrashGuard.handle(UserDataCache::class.java, e)
                    }
                }
            }

            16 -> {
                val arg0 = first as String
                val arg1 = second as AppEventRecord
                val sender = DeviceEventSender.instance
                if (!CrashGuard.isDisabled(DeviceEventSender::class.java)) {
                    try {
                        val connector = ServiceConnector.instance
                        val list = listOf(arg1)
                        // The event is wrapped in a one-element list and sent as custom app events
                        // with the first argument. Each class has its own guard: a failure inside
                        // sendEvents is reported against ServiceConnector, anything else against
                        // DeviceEventSender.
                        if (!CrashGuard.isDisabled(ServiceConnector::class.java)) {
                            try {
                                ServiceConnector.instance.sendEvents(
                                    ServiceConnector.EventKind.CUSTOM_APP_EVENTS,
                                    arg0,
                                    list
                                )
                            } catch (e: Throwable) {
                                CrashGuard.handle(ServiceConnector::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(DeviceEventSender::class.java, e)
                    }
                }
            }

            17 -> {
                val p0 = first as FirebaseMessaging
                val p1 = second as TaskCompletionSource<Any?>
                // Completes the task source with the result of a(), or with the exception it
                // throws. Only Exception is caught, so an Error escapes to the runner.
                try {
                    p1.setResult(p0.a())
                } catch (e: Exception) {
                    p1.setException(e)
                }
            }

            18 -> {
                val item = first as DownloadItem
                val listener = second as DownloadCompletionHandler
                // Dispatches by the position of the item's status constant.
                when (item.status.ordinal) {
                    // Ordinals 0 and 2, and any above 9, fall to the empty else and notify
                    // nothing. Because matching is by ordinal, reordering or inserting status
                    // constants changes which callback fires.
                    1 ->
                        listener.onQueued(item, false)

                    3 ->
                        listener.onPaused(item)

                    4 -> {
                        listener.onCompleted(item)
                    }

                    5 ->
                        listener.onCancelled(item)

                    6 ->
                        listener.onError(item, item.error, null)

                    7 ->
                        listener.onRemoved(item)

                    8 ->
                        listener.onDeleted(item)

                    9 ->
                        listener.onAdded(item)

                    else -> {}
                }
            }

            19 -> {
                val listener = first as DownloadCallback?
                val downloads = second as List<DownloadEntry>
                // A null callback skips delivery of the list.
                listener?.onResult(downloads)
            }

            20 -> {
                val p0 = first as SdkDataHelper
                val p1 = second as Context
                // The clear is logged before it runs.
                Logger.log(p0.sdkInstance.logger, 3, ClearDataLog(p0), 2)
                p0.clearData(p1)
            }

            21 -> {
                val sdkInstance = first as SdkInstance
                val initialisationHandler = second as InitialisationHandler
                try {
                    val logConfig = Logger.config
                    Logger.Shared.print(
                        0,
                        OnSdkInitListenersUnregisteringLog(initialisationHandler),
                        3
                    )
                    val registry = CallbackRegistry.instance
                    val appId = sdkInstance.identity.appId
                    // The init listener is looked up by the instance's app id. When one is
                    // registered, the instance is bound through ListenerSupport before notifyInit;
                    // when none is, only the log entry remains.
                    val callbackHandler =
                        CallbackRegistry.initListeners.get(appId) as SdkInitListener?
                    if (callbackHandler != null) {
                        ListenerSupport.bindInstance(sdkInstance)
                        callbackHandler.notifyInit()
                    }
                } catch (t: Throwable) {
                    val logger2 = sdkInstance.logger
                    logger2.logThrowable(
                        1,
                        t,
                        OnSdkInitPrefixLog(initialisationHandler)
                    )
                }
            }

            23 -> {
                val gVar = first as KeyboardLoadTask
                val handler = second as Handler
                val builder = KeyboardBuilder()
                // Runs the build on the current thread, and records the builder on the task first
                // so the finishing branch in ActionRunnable can flag it cancelled. A
                // KeyboardBuildException turns into false; any other exception escapes, and
                // nothing is posted.
                gVar.builder = builder
                var z = true
                try {
                    gVar.result = builder.build(gVar.source)
                } catch (e2: KeyboardBuildException) {
                    z = false
                }
                // The outcome is posted as ActionRunnable opcode 12. That class has no case of its
                // own for 12, so its final branch runs on the handler's thread.
                handler.post(ActionRunnable(12, gVar, z))
            }

            24 -> {
                val p0 = first as Context
                LogManager.b(p0, second as String)
            }

            else -> {
                val logSessioniserExp = first as LogSessioniserExp
                val storageJsonObject = second as JSONObject
                LogSessioniserExp.a(logSessioniserExp, storageJsonObject)
            }
        }
    }
}
