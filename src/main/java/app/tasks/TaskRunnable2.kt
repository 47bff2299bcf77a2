/*
 * Runs one of twenty-one small callbacks chosen by taskId, casting target and value to what that
 * branch expects. The branches cover camera use-case detachment and closing, capture and playback
 * notifications, a media library reply, settings and install pings, a lazily filled set, download
 * observer fan-out and a view fade-out. Branch 0 is the longest: it detaches use cases, then
 * either reconfigures the camera for those left or walks it toward closed depending on its state.
 */
package app.tasks

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.camera.view.PreviewView
import androidx.media3.ui.PlayerView
import androidx.room.e_2
import app.appevents.EventsLogger
import app.async.MainExecutor
import app.async.MediaConverters
import app.async.MediaSessionPlayer
import app.async.PlayerEvent
import app.async.PlayerEvents
import app.async.PlayerHolder
import app.async.SessionCore
import app.async.SessionImpl
import app.async.SessionStub
import app.bridge.CameraStates
import app.compat.BrowserService
import app.config.DispatchRunnable
import app.crash.CrashShieldRegistry as CrashShield
import app.decoder.DecoderCounters
import app.di.LazySet
import app.dispatch4.CameraSessions
import download.tasks.DownloadQueue2
import app.eventsupport.PayloadBuilder
import app.fetch.DownloadItem
import app.fetch.DownloadListener
import app.fetchcore.ChangeReason
import app.fetchcore.DownloadObserver
import app.fetchcore.ObserverBatchListener
import app.fetchdb.DownloadRecord
import app.futures.PendingResult
import app.hls.HlsChunk
import app.hls.HlsPeriod
import app.hls.HlsStreamWrapper
import app.inject.Provider
import app.internal.AttributionIds
import app.internal.SdkUtils
import app.mediautil.MediaLog
import app.network.BandwidthMeter
import app.network.NetworkTypeObserver
import app.player.PlayerTask
import app.playerui.ControllerOverlay
import app.sdk.ApiRequest
import app.sdk.SdkException
import settings.ShieldSettings
import app.tasks2.CaptureResult
import app.tasks2.PreviewUseCase
import app.util.CameraEvents
import app.video.VideoEvents
import com.ixtania.myplay.activity.R
import `in`.dortarix.hypersdk.core.DortarixServices
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import org.json.JSONException

public class TaskRunnable2(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
    @JvmField val value: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val q = target as CameraCoordinator
                val list = value as List<CameraCoordinator.UseCase>
                val obj1 = ArrayList<String>()
                var pV = false
                // Only attached use cases are removed; their ids are collected for the log, and a
                // PreviewUseCase among them sets pV.
                for (next in list) {
                    if (q.useCaseAttachState.isUseCaseAttached(next.useCaseId())) {
                        q.useCaseAttachState.attachInfoMap.remove(next.useCaseId())
                        obj1.add(next.useCaseId())
                        if (next.useCaseType() == PreviewUseCase::class.java) {
                            pV = true
                        }
                    }
                }
                // Nothing was attached, so there is no log and no reconfiguration.
                if (obj1.isEmpty()) {
                    return
                }
                q.debugLog("Use cases [" + TextUtils.join(", ", obj1) + "] now DETACHED for camera", null)
                if (pV) {
                    // After a preview detaches, zoomControl must exist; checkNotNull throws
                    // IllegalStateException otherwise.
                    checkNotNull(q.cameraControl.zoomControl)
                }
                q.updateSessionConfig()
                // With no active use cases left, focus control is deactivated instead of updating
                // the repeating request.
                if (q.useCaseAttachState.activeUseCases().isEmpty()) {
                    q.cameraControl.focusControl.isActive = false
                } else {
                    q.updateRepeatingRequest()
                }
                // If any use case is still attached, the capture session is reopened and reset,
                // and a coordinator in state 4 also reopens its device; the close path below is
                // skipped.
                if (!q.useCaseAttachState.attachedUseCases().isEmpty()) {
                    q.openCaptureSession()
                    q.resetCaptureSession()
                    if (q.state == 4) {
                        q.openCameraDevice()
                    }
                    return
                }
                // With nothing attached, config and capture session are reset, control is
                // deactivated and a new capture session object replaces the old one before
                // closing.
                q.cameraControl.resetSessionConfig()
                q.resetCaptureSession()
                q.cameraControl.setActive(false)
                q.captureSession = q.newCaptureSession()
                q.debugLog("Closing camera.", null)
                // The close step follows the ordinal: 1 checks there is no device and sets state
                // 1; 3 or 4 sets state 6 and closes the camera; 2 or 6 cancels any scheduled
                // reopen and sets state 6; any other is logged and ignored.
                val pV2 = CameraStates.toOrdinal(q.state)
                if (pV2 != 1) {
                    if (pV2 != 2) {
                        if (pV2 == 3 || pV2 == 4) {
                            q.setState(6)
                            q.closeCamera()
                            return
                        }
                        if (pV2 != 6) {
                            q.debugLog("close() ignored due to being in state: " + android.support.v4.media.session.e_2.l(q.state), null)
                            return
                        }
                    }
                    val a3 = q.stateCallback.cancelScheduledReopen()
                    q.setState(6)
                    // finishClose runs only when a scheduled reopen was actually cancelled, after
                    // checking that the session close is complete.
                    if (a3) {
                        CameraEvents.checkState(null, q.isSessionCloseComplete())
                        q.finishClose()
                    }
                    return
                }
                val z = q.cameraDevice == null
                CameraEvents.checkState(null, z)
                q.setState(1)
            }
            1 -> {
                val caHolder = target as CameraSessions.CameraSessionHolder
                caHolder.callback.onConfigureFailed(value as CameraCaptureSession)
            }
            2 -> {
                val aVar = target as app.tasks2.PreviewViewCallback
                val captureResult = value as CaptureResult
                aVar.`this$0`.v.a(captureResult)
            }
            3 -> {
                val wrapper = target as HlsStreamWrapper
                val chunk = value as HlsChunk
                // The chunk's playlist URL is passed to the period's playlist tracker for a
                // refresh.
                val playlistUrl = chunk.playlistUrl
                (wrapper.callback as HlsPeriod.StreamCallback).`this$0`.playlistTracker.refreshPlaylist(playlistUrl)
            }
            4 -> {
                val observer = target as NetworkTypeObserver
                val listener = value as NetworkTypeObserver.Listener
                listener.onRegistered(observer)
            }
            5 -> {
                val update = target as BandwidthMeter.NetworkTypeListener
                // The network type is read from the listener's observer when this runs, not when
                // it was queued.
                BandwidthMeter.onNetworkTypeChanged(value as BandwidthMeter, update.typeObserver.networkType)
            }
            6 -> {
                val dispatcher = target as VideoEvents.EventDispatcher
                val counters = value as DecoderCounters
                dispatcher.listener.onVideoDisabled(counters)
            }
            7 -> {
                val dVar = target as PlayerHolder
                val dVar2 = value as MediaSessionPlayer?
                dVar.player = dVar2
                if (dVar2 != null && dVar.ready) {
                    dVar.deliver(dVar2)
                }
                dVar.addListener(DispatchRunnable(9, dVar, dVar2), MainExecutor(dVar, 0))
            }
            8 -> {
                val gVar = target as PlayerEvent
                val aVar2 = value as PlayerEvents.Listener
                // Events marked released are dropped without reaching the listener.
                if (!gVar.released) {
                    aVar2.onEvent(gVar)
                }
            }
            9 -> {
                val future = target as PendingResult<*>
                val fVar = value as BrowserService.Result<Any?>
                // A null list is sent as null and any other list is converted to browser items;
                // cancellation, execution failure and interruption are logged and answered with
                // null so fVar still gets a reply.
                val error: Exception = try {
                    val list2 = future.get() as List<*>?
                    fVar.sendResult(if (list2 == null) null else MediaConverters.toBrowserItems(list2))
                    return
                } catch (e: CancellationException) {
                    e
                } catch (e: ExecutionException) {
                    e
                } catch (e: InterruptedException) {
                    e
                }
                MediaLog.warn("MLSLegacyStub", "Library operation failed", error)
                fVar.sendResult(null)
            }
            10 -> {
                val sessionImpl = target as SessionImpl
                val controller = value as SessionCore.ControllerInfo
                val stub = sessionImpl.stub
                stub.dispatchControllerTask(controller, Int.MIN_VALUE, 7, SessionStub.toSessionTask(PlayerTask(7)))
            }
            11 -> {
                val playerView = target as PlayerView
                val bitmap = value as Bitmap
                PlayerViewArtwork.a(playerView, bitmap)
            }
            12 -> {
                val roomTrackingObserver = target as e_2
                val strArr = value as Array<String>
                val invalidationTracker = roomTrackingObserver.b
                // The names are copied once, so every wrapper receives the same array, separate
                // from the caller's.
                val copyOf = Arrays.copyOf(strArr, strArr.size)
                synchronized(invalidationTracker.j) {
                    // The loop holds the map's lock; observers of type e_2.a are skipped and each
                    // other wrapper receives the copied names.
                    for ((observer, wrapper) in invalidationTracker.j) {
                        if (observer !is e_2.a) {
                            wrapper.b(copyOf)
                        }
                    }
                }
            }
            13 -> {
                val context = target as Context
                val applicationId = value as String
                val sdk = ShieldSettings
                // Nothing runs while CrashShield marks the settings object as crashing; a
                // Throwable escaping the inner block goes back to CrashShield.
                if (!CrashShield.isObjectCrashing(sdk)) {
                    try {
                        try {
                            val attributionIds = AttributionIds.fromContext(context)
                            val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The last ping time is kept per application id; 0 means none was
                            // recorded.
                            val pingKey = "ping" + applicationId
                            val lastPing = sharedPreferences.getLong(pingKey, 0L)
                            val payload = try {
                                PayloadBuilder.buildPayload(
                                    PayloadBuilder.EventType.MOBILE_INSTALL_EVENT,
                                    attributionIds,
                                    EventsLogger.getAnonymousDeviceId(context),
                                    ShieldSettings.getLimitEventUsage(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // A JSON failure becomes an SdkException, which the surrounding
                                // catch logs.
                                throw SdkException("An error occurred while publishing install.", e)
                            }
                            val path = String.format("%s/activities", applicationId)
                            val request = ApiRequest.newPostRequest(null, path, payload, null)
                            // Because && short-circuits, the request runs only when lastPing is 0;
                            // a result without error stores the current time, so later runs skip
                            // it.
                            if (lastPing == 0L && request.executeAndWait().error == null) {
                                val editor = sharedPreferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            SdkUtils.logd("Facebook-publish", e)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(sdk, e)
                    }
                }
            }
            14 -> {
                val lazySet = target as LazySet<Any?>
                val provider = value as Provider<Any?>
                // Under the set's lock, providers are queued until actualSet exists; after that
                // each provider is resolved at once and its value added.
                synchronized(lazySet) {
                    if (lazySet.actualSet == null) {
                        lazySet.providers.add(provider)
                    } else {
                        lazySet.actualSet.add(provider.get())
                    }
                }
            }
            15 -> {
                val observerManager = target as ObserverBatchListener?
                val downloadsWithObservers = value as List<Pair<*, *>>
                // A null manager means no call; otherwise each pair is rebuilt with the download's
                // request in place of the item, keeping the observer.
                if (observerManager != null) {
                    val requestsWithObservers = ArrayList<Pair<Any?, Any?>>(downloadsWithObservers.size)
                    for (pair in downloadsWithObservers) {
                        requestsWithObservers.add(Pair((pair.first as DownloadItem).request, pair.second))
                    }
                    observerManager.onRequestsChanged(requestsWithObservers)
                }
            }
            16 -> {
                val download = target as DownloadItem
                // Each observer in value gets OBSERVER_ATTACHED for this download.
                for (observer in value as List<DownloadObserver>) {
                    observer.onChanged(download, ChangeReason.OBSERVER_ATTACHED)
                }
            }
            17 -> {
                val queue = target as DownloadQueue2
                val downloadSnapshot = value as DownloadItem
                // Listeners are notified while queue.lock is held, so code locking the same object
                // cannot change them in the middle of the loop.
                synchronized(queue.lock) {
                    val iterator3 = queue.listeners.iterator()
                    // Every registered listener is notified.
                    while (iterator3.hasNext()) {
                        (iterator3.next() as DownloadListener).onEvent(downloadSnapshot)
                    }
                }
            }
            18 -> {
                val observer = target as DownloadObserver
                val startedDownload = value as DownloadItem
                observer.onChanged(startedDownload, ChangeReason.DOWNLOAD_REMOVED)
            }
            19 -> {
                val readyBottomSheet = target as View
                val tempVisibilityView = value as ControllerOverlay
                // Unless the view is already GONE, a 300 ms fade-out is attached and the view is
                // set GONE; fillAfter false keeps no transformation afterwards.
                if (readyBottomSheet.visibility != 8) {
                    val fadeOutAnim = AnimationUtils.loadAnimation(tempVisibilityView.context, R.anim.fade_out)
                    fadeOutAnim.duration = 300L
                    fadeOutAnim.fillAfter = false
                    readyBottomSheet.animation = fadeOutAnim
                    readyBottomSheet.visibility = View.GONE
                }
            }
            else -> {
                val dortarixServices = target as DortarixServices
                val string = value as String
                DortarixServices.f(dortarixServices, string)
            }
        }
    }

    /**
     * Builds taskId 16 with the item as target and the observer list as value, the order branch 16
     * reads them in.
     */
    constructor(observers: ArrayList<*>, downloadItem: DownloadRecord) : this(16, downloadItem, observers)
}
