/*
 * Lets unrelated deferred jobs share one Runnable type: camera callback removal and session
 * checks, image capture completion, GL output surface registration, audio and player events,
 * surface texture swaps, media session controller bookkeeping, crash-shielded analytics logging,
 * download delivery and hiding short-video controls. run casts first and second to the types the
 * opcode expects, so a mismatched pair fails with ClassCastException only when the job runs. Any
 * opcode outside 0 through 21, including a negative one, falls to the final HyperServices branch.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.Surface
import android.widget.ImageView
import app.applog.AppEventLogger
import app.audio.AudioOutput
import app.audio.AudioRenderer
import app.camera.OutputSurfaceRequest
import app.camera.SurfaceOutputRef
import app.capture.CaptureCallback
import app.checks.Checks
import app.collect.PlayerEventCollector
import app.compat.DeviceCallbacks
import app.config.DispatchRunnable
import app.crash.CrashShieldRegistry
import app.download.DownloadCallback
import app.effects.EffectProcessor
import app.effects.GlRenderer
import app.effects.OutputReleaseListener
import app.eventlog.EventLogger
import app.fetch.DownloadError
import app.futures.FutureBridge
import app.imagecapture.CaptureCallbackHolder
import app.imagecapture.CaptureRequestState
import app.login.LoginLogger
import app.media.PlaybackPlayer
import app.mediautil.MediaLog
import app.sdk.SdkContext
import app.session.LegacySessionBridge
import app.session.SessionCallbackBinder
import app.async.SessionCore
import session.SessionServiceStub
import app.shorts.ShortsAdapter
import app.threads.Threads
import app.video.SurfaceTextureHolder
import com.google.android.gms.tasks.TaskCompletionSource
import com.ixtania.music.utils.CommonUtils
import `in`.dortarix.hypernfc.NfcActivity
import `in`.dortarix.hypersdk.analytics.LogPusher
import `in`.dortarix.hypersdk.core.DortarixServices
import `in`.dortarix.hypersdk.core.SdkTracker
import `in`.dortarix.services.HyperServices
import org.json.JSONObject
import java.util.Queue

// Runs one of several deferred actions, selected by the opcode.
class BodyRowsDaoImpl(private val opcode: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        val target = this.first
        val argument = this.second
        when (this.opcode) {
            // Drops the callback from both the callback collection and the executor map, so
            // neither keeps an entry for a callback the other has lost.
            0 -> {
                val cameraHost = target as CameraHost
                val callback = argument as CaptureCallback
                val registry = cameraHost.callbackRegistry
                registry.callbacks.remove(callback)
                registry.callbackExecutors.remove(callback)
            }
            1 -> {
                val controllerInstance = target as CameraSessionHost
                @Suppress("UNCHECKED_CAST")
                val completer = argument as FutureBridge.Completer<Any?>
                val pendingCaptureInfo = controllerInstance.activeSession
                // With no active session the future completes with false; otherwise it completes
                // with whether the use case tracker reports the session's id as active.
                if (pendingCaptureInfo == null) {
                    completer.set(false)
                } else {
                    val cachedName = CameraSessionHost.idFor(pendingCaptureInfo)
                    completer.set(controllerInstance.useCaseTracker.isActive(cachedName))
                }
            }
            2 -> {
                val dispatcherInstance = target as DeviceCallbacks.Forwarder
                val cameraInstance = argument as CameraDevice
                // Relays the opened camera to the wrapped callback on whichever thread runs this
                // job.
                dispatcherInstance.callback.onOpened(cameraInstance)
            }
            3 -> {
                val listener = target as OutputSurfaceRequest.InfoListener
                val info = argument as OutputSurfaceRequest.Info
                listener.onInfoChanged(info)
            }
            4 -> {
                val holder = target as CaptureCallbackHolder
                val image = argument as androidx.camera.core.d_2
                val request = holder.request as CaptureRequestState
                // Must run on the main thread; an aborted request is skipped without touching the
                // image.
                Threads.checkMainThread()
                if (!request.isAborted) {
                    // The capture future has to be done before the final result, so the request is
                    // marked complete only after this state check passes.
                    Checks.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        request.captureFuture.isDone
                    )
                    request.markComplete()
                    val pipeline = request.pipeline
                    // The image is then handed to the pipeline's own executor, wrapped in
                    // DispatchRunnable opcode 4, rather than processed on this thread.
                    pipeline.getExecutor().execute(DispatchRunnable(4, pipeline, image))
                }
            }
            5 -> {
                val processor = target as EffectProcessor
                val output = argument as SurfaceOutputRef
                // The processor's executor and an OutputReleaseListener for this output are passed
                // along when the surface is obtained.
                val surface = output.getSurface(processor.executor, OutputReleaseListener(processor, output))
                val renderer = processor.renderer
                // The renderer must be initialized and called on its GL thread before its surface
                // map is touched.
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                val surfaceMap = renderer.outputSurfaceMap
                // A surface already in the map keeps its entry; a new one is added with the
                // NO_OUTPUT_SURFACE placeholder.
                if (!surfaceMap.containsKey(surface)) {
                    surfaceMap.put(surface, GlRenderer.NO_OUTPUT_SURFACE)
                }
                // The processor records which surface belongs to this output.
                processor.outputSurfaces.put(output, surface)
            }
            6 -> {
                val listener = target as AudioOutput.Listener
                val config = argument as AudioOutput.Config
                // The listener must actually be an AudioRenderer.OutputListener, since its
                // renderer's event dispatcher is reached through that type.
                val dispatcher = (listener as AudioRenderer.OutputListener).renderer.eventDispatcher
                val handler = dispatcher.handler
                // With no handler on the dispatcher the config is dropped; otherwise it is posted
                // as DispatchRunnable opcode 7.
                if (handler != null) {
                    handler.post(DispatchRunnable(7, dispatcher, config))
                }
            }
            7 -> {
                val collector = target as PlayerEventCollector
                val player = argument as PlaybackPlayer
                player.addListener(collector)
            }
            8 -> {
                val holder = target as SurfaceTextureHolder
                val texture = argument as SurfaceTexture
                // The old texture and surface are kept so they are released only after every
                // listener has switched to the new surface.
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                for (listener in holder.listeners) {
                    listener.onSurfaceChanged(surface)
                }
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            9 -> {
                val task = target as LegacySessionBridge.LegacyTask
                val controller = argument as SessionCore.ControllerInfo
                // Only RemoteException is caught and logged with the controller; other exceptions
                // propagate to whatever runs this job.
                try {
                    task.execute(controller)
                } catch (e: RemoteException) {
                    MediaLog.warn("MediaSessionLegacyStub", "Exception in $controller", e)
                }
            }
            10 -> {
                val stub = target as SessionServiceStub
                val callbackBinder = argument as SessionCallbackBinder
                val binder: IBinder = callbackBinder.asBinder()
                val controllers = stub.controllers
                // The controller is looked up by its callback binder; a binder with no registered
                // controller is ignored.
                val controller = controllers.getController(binder)
                if (controller != null) {
                    controllers.removeController(controller)
                }
            }
            11 -> {
                val stub = target as SessionServiceStub
                val controller = argument as SessionCore.ControllerInfo
                stub.controllers.addController(controller)
            }
            12 -> {
                val eventName = target as String
                val parameters = argument as Bundle
                // Skipped entirely while the crash shield has EventLogger disabled; any Throwable
                // during logging goes to the shield instead of propagating.
                if (!CrashShieldRegistry.isDisabled(EventLogger::class.java)) {
                    try {
                        val context = SdkContext.getApplicationContext()
                        // logEvent receives the Bundle first and the event name second.
                        AppEventLogger(context, null).logEvent(parameters, eventName)
                    } catch (e: Throwable) {
                        CrashShieldRegistry.handle(EventLogger::class.java, e)
                    }
                }
            }
            13 -> {
                val loginLogger = target as LoginLogger
                val bundle = argument as Bundle
                // Uses the same crash-shield guard, keyed on LoginLogger, around logging the login
                // heartbeat implicit event.
                if (!CrashShieldRegistry.isDisabled(LoginLogger::class.java)) {
                    try {
                        loginLogger.eventLogger.logImplicitEvent(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashShieldRegistry.handle(LoginLogger::class.java, e)
                    }
                }
            }
            14 -> {
                val messagingTask = target as com.google.firebase.messaging.p_2
                @Suppress("UNCHECKED_CAST")
                val source = argument as TaskCompletionSource<Any?>
                // The value from f() becomes the task result; an Exception thrown there becomes
                // the task's failure instead.
                try {
                    source.setResult(messagingTask.f())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            15 -> {
                val callback = target as DownloadCallback?
                val enqueuedPair = argument as Pair<*, *>
                // The callback may be null, in which case nothing happens; only the pair's second
                // element is delivered.
                if (callback != null) {
                    callback.deliver(enqueuedPair.second)
                }
            }
            16 -> {
                val callback = target as DownloadCallback
                val error = argument as DownloadError
                callback.deliver(error)
            }
            17 -> {
                val adapter = target as ShortsAdapter
                val holder = argument as ShortsAdapter.ShortViewHolder
                // The controls are hidden only when the adapter has a listener.
                if (adapter.listener != null) {
                    CommonUtils.logDebug("sdfsafaffs", "hide1")
                    val recyclerViewOptions = holder.binding.recyclerViewOptions
                    holder.hideView(recyclerViewOptions)
                    val binding = holder.binding
                    val rlBottomControllerMain = binding.rlBottomControllerMain
                    // The bottom controller slides by its positive width and the header by its
                    // negative width, so the two move in opposite directions.
                    holder.slideOut(
                        rlBottomControllerMain,
                        binding.rlBottomControllerMain.width.toFloat()
                    )
                    val rlHeader = binding.rlHeader
                    holder.slideOut(rlHeader, -rlHeader.width.toFloat())
                }
            }
            // Opcodes 18 to 21 and the default each pass target and argument to a static method on
            // the target's own class.
            18 -> NfcActivity.h2(target as NfcActivity, argument as ImageView)
            19 -> LogPusher.a(target as LogPusher, argument as Queue<*>)
            20 -> DortarixServices.i(target as DortarixServices, argument as androidx.fragment.app.FragmentActivity)
            21 -> SdkTracker.d(target as SdkTracker, argument as JSONObject)
            else -> HyperServices.h(target as HyperServices, argument as androidx.fragment.app.FragmentActivity)
        }
    }
}
