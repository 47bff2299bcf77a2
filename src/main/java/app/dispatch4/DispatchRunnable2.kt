/*
 * Runs one of many deferred callbacks, chosen by an integer type, and forwards an untyped target
 * and payload to it. Each branch first casts target and payload to the classes it needs, so a type
 * paired with objects of other classes fails with ClassCastException inside run(). The class is a
 * Runnable, so every branch runs on whatever thread executes it. Branch 3 checks that this is the
 * main thread. The branches cover camera and preview surfaces, image capture delivery, media
 * session updates, graph batch results, download callbacks, in-app campaign refresh and calls into
 * static SDK helpers.
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.util.Pair
import android.view.Surface
import app.dispatch4.CapturedImage
import app.dispatch4.PreviewTarget
import camera.PreviewUseCase
import camera.SurfaceOutputEvent
import camera.SurfaceResult
import capture.CaptureHolder
import capture.CaptureRequestTracker
import com.appsflyer.internal.r8.AFj1lSDK
import com.appsflyer.internal.r8.AFj1qSDK
import downloadcallbacks.DownloadCallback
import downloads.DownloadCompletionHandler
import downloads.DownloadError
import downloads.DownloadItem
import graph.ApiResponse
import graph.GraphRequest
import graph.ResultDispatcher
import `in`.dortarix.hypersdk.analytics.LogSessioniser
import `in`.dortarix.hypersdk.core.DuiInterface
import `in`.dortarix.hypersdk.core.DortarixServices
import `in`.dortarix.hypersdk.safe.DortarixWebView
import inapp.campaign.InAppUtils
import inapp.campaign.InAppViewHolderRegistry
import inapp.RefreshFailedMessage
import androidx.media3.common.Timeline
import org.json.JSONObject
import processing.FrameCallbackHolder
import processing.SurfaceBinding
import processing.SurfaceListener
import sdk.SdkInstance
import app.async.MediaSessionPlayer
import app.async.MediaSessionState
import threads.Threads
import util.Consumer
import util.Preconditions
import video.VideoEventListener
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * type picks the branch in run(). Target and payload get a type only from the cast in that branch,
 * so all three must be built together to match.
 */
class DispatchRunnable2 (val type: Int, val target: Any?, val payload: Any?): Runnable{
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any type outside 0..18 falls through to the DortarixWebView branch, so an unknown type is
        // never ignored.
        when (type) {
            0 -> {
                val holder = target as CameraSessions.CameraSessionHolder
                val session = payload as CameraCaptureSession
                holder.callback.onConfigured(session)
            }
            1 -> {
                val callback = target as PreviewUseCase.RequestCallback
                val preview = payload as PreviewTarget
                callback.onSurfaceRequested(preview)
            }
            2 ->{
                val consumer = target as Consumer<SurfaceResult>
                val surface = payload as Surface
                // The consumer gets a SurfaceResult with code 3. Branch 2 of TaskDispatchRunnable
                // passes the same kind of surface with code 4 instead.
                consumer.accept(SurfaceResult(3, surface))
            }
            3 -> {
                val holder = target as CaptureHolder
                val image = payload as CapturedImage
                val request = holder.request as CaptureRequestTracker
                Threads.checkMainThread()
                // An aborted request drops the image without delivering it. Otherwise the capture
                // future must already be done, or checkState throws with the quoted message before
                // markComplete runs.
                if (!request.isAborted) {
                    Preconditions.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        request.captureFuture.isDone
                    )
                    request.markComplete()
                    Threads.checkMainThread()
                    val pictureRequest = request.pictureRequest
                    // The image goes out through the picture request's own callback executor, so
                    // the callback runs wherever that executor runs it, not necessarily on this
                    // thread.
                    pictureRequest.getCallbackExecutor().execute(androidx.activity.o_2(2, pictureRequest, image))
                }
            }
            4 -> {
                val listener = target as SurfaceListener
                val previewTarget = payload as PreviewTarget
                // attachedSurfaces goes up before the surface is created. setActive and prepare
                // run before textureId is read, because the SurfaceTexture below is built on that
                // id.
                listener.attachedSurfaces++
                val session = listener.session
                session.setActive(true)
                session.prepare()
                val textureId = session.textureId
                val texture = SurfaceTexture(textureId)
                // The default buffer size matches the requested resolution. For example, a
                // 1280x720 preview target gives a 1280x720 buffer.
                texture.setDefaultBufferSize(previewTarget.resolution.width, previewTarget.resolution.height)
                val surface = Surface(texture)
                val binding = SurfaceBinding(listener, texture, surface)
                previewTarget.provideSurface(surface, listener.executor, binding)
                // The frame listener is set only after the surface and its binding have been
                // handed to the preview target. Frames are then reported to listener on
                // listener.handler.
                texture.setOnFrameAvailableListener(listener, listener.handler)
            }
            5 -> {
                val holder = target as FrameCallbackHolder
                val reference = payload as AtomicReference<*>
                (reference.get() as Consumer<SurfaceOutputEvent>).accept(SurfaceOutputEvent(holder))
            }
            6 -> {
                val observer = target as androidx.lifecycle.e_2
                val runnable = payload as Runnable
                // offer reports a full queue by returning false rather than blocking, and that
                // becomes an IllegalStateException. a() runs only after a successful enqueue.
                if (!observer.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                observer.a()
            }
            7 -> {
                val dispatcher = target as VideoEventListener.EventDispatcher
                val e = payload as Exception
                dispatcher.listener.onCodecError(e)
            }
            8 -> {
                val state = target as MediaSessionState
                val player = payload as MediaSessionPlayer
                // The playback state is pushed to the session before the timeline listener is
                // told, so the listener fires after the session update.
                val playbackState = player.createPlaybackState()
                state.sessionCompat.setPlaybackState(playbackState)
                // 17 is the command that allows reading the timeline
                val timeline = if (player.getAvailableCommands().contains(17)) player.getCurrentTimeline() else Timeline.EMPTY
                state.timelineListener.onTimelineChanged(timeline)
            }
            9 -> {
                // Branches 9, 10 and 16 to 18, and the else branch, pass the cast target and
                // payload straight to static helpers. A wrong class throws ClassCastException
                // before the call.
                AFj1lSDK.e(target as AFj1lSDK, payload as Runnable)
            }
            10 -> {
                AFj1qSDK.a(target as AFj1qSDK, payload as Context)
            }
            11 -> {
                val callbacks = target as ArrayList<*>
                val dispatcher = payload as ResultDispatcher

                // Each per-request callback gets its own response first, in list order. Only after
                // all of them does every batch callback receive the whole dispatcher.
                for (res in callbacks as ArrayList<Pair<GraphRequest.ResponseCallback, ApiResponse>>) {
                    res.first.onCompleted(res.second)
                }
                for (callback in dispatcher.callbacks as ArrayList<ResultDispatcher.CallbackAdapter>) {
                    callback.onBatchCompleted(dispatcher)
                }
            }
            12 ->{
                target as com.google.firebase.messaging.k_2
                val intent = payload as Intent
                // The cast of target only checks its class. The static call uses only the intent.
                com.google.firebase.messaging.k_2.a(intent)
            }
            13 ->{
                val callback = target as DownloadCallback<*>
                val error = payload as DownloadError
                callback.onError(error)
            }
            14 ->{
                val handler = target as DownloadCompletionHandler
                val download = payload as DownloadItem
                handler.onDownload(download)
            }
            15 ->{
                val instance = target as SdkInstance
                val context = payload as Context
                // The controller is looked up outside the try, but getRepository is inside it, so
                // a failure while getting the repository is logged like a refresh failure.
                // Campaigns refresh and the sync state resets only when in-app is enabled for this
                // context and instance.
                val controller = InAppViewHolderRegistry.getController(instance)
                val sdkInstance = controller.sdkInstance
                try {
                    val repository = InAppViewHolderRegistry.getRepository(context, sdkInstance)
                    if (InAppUtils.isInAppEnabled(context, sdkInstance)) {
                        controller.refreshCampaigns(context)
                        repository.resetSyncState()
                    }
                } catch (throwable: Throwable) {
                    // Any Throwable, Errors included, is logged at level 1 with a
                    // RefreshFailedMessage and is not rethrown to the thread running this task.
                    sdkInstance.logger.log(1, throwable, RefreshFailedMessage(controller))
                }
            }
            16 -> {
                LogSessioniser.g(target as LogSessioniser, payload as JSONObject)
            }
            17 -> {
                DuiInterface.l(target as DuiInterface, payload as String)
            }
            18 -> {
                DortarixServices.l(target as DortarixServices, payload as JSONObject)
            }
            else -> {
                val webView = target as DortarixWebView
                DortarixWebView.a(payload as String, webView)
            }
        }
    }
}
