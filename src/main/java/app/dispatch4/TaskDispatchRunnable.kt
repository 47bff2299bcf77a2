/*
 * Runs one of many deferred actions, chosen by an integer type, on an untyped target and payload,
 * in the same scheme as DispatchRunnable2. Branches cover camera session and status callbacks,
 * folding playback updates into a player, decoder counters, DRM session pre-acquisition and legacy
 * media session results. Others cover finishing a scheduled job, running one download and
 * broadcasting a queue reset, download list updates and the SDK app-open sequence. Several
 * branches catch Throwable or Exception so that a failure is logged or reported rather than thrown
 * to the executing thread. Any type outside 0..13 goes to the Renderer helper.
 */
package app.dispatch4

import analytics.EventProperties
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import core.lifecycle.AppOpenAccountDisabledMessage
import core.lifecycle.AppOpenMessage
import core.lifecycle.AppOpenMessage2
import core.lifecycle.AppOpenSdkDisabledMessage
import camera.CameraStatus
import camera.SurfaceResult
import checks.Assertions
import com.appsflyer.internal.r8.AFj1lSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import sdk.core.InitTask
import sdk.core.ModuleRegistry
import core.SdkInstanceRegistry
import app.json.CoreUtils
import downloadcallbacks.DownloadCallback
import downloader.DownloadManager
import downloadhelpers.DownloadDelegate
import downloads.DownloadItem
import drm.SessionManager
import eventtasks.EventTrackRunnable
import futures.PendingResult
import `in`.dortarix.hypersdk.core.Renderer
import jobs.SdkJob
import logging.Logger
import media.Format
import mediacommon.Log
import mediacompat.LegacyBrowserService
import mediatasks.MediaPlaybackTask
import observers.ObservableSource
import playback.DecoderCounters
import playback.PlaylistTimeline
import analytics.ScreenNameTracker
import session.LegacySessionCallback
import session.SessionHost
import session.SessionImpl
import session.SessionResult
import sessiontasks.SessionRunnable
import syncconfig.PeriodicSyncConfig
import util.Consumer
import video.VideoEventListener
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class TaskDispatchRunnable (val type: Int, val target: Any?, val payload: Any?): Runnable{
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val holder = target as CameraSessions.CameraSessionHolder
                val session = payload as CameraCaptureSession
                holder.callback.onClosed(session)
            }
            1 -> {
                val status = target as CameraStatus
                val observer = payload as ObservableSource.Observer<CameraStatus>
                observer.onNewData(status)
            }
            2 -> {
                val consumer = target as Consumer<SurfaceResult>
                val surface = payload as Surface
                // This matches branch 2 of DispatchRunnable2, but the SurfaceResult carries code 4
                // instead of 3.
                consumer.accept(SurfaceResult(4, surface))
            }
            3 -> {
                val player = target as androidx.media3.exoplayer.f_2
                val update = payload as androidx.media3.exoplayer.h_2.d_2
                // H is reduced by update.c, and the rest of the branch runs only once H is 0. For
                // example, with H=2 and two updates each carrying c=1, the first leaves H at 1 and
                // does nothing more, and the second brings it to 0 and goes on.
                player.H -= update.c
                val pendingAcks = player.H
                if (update.d) {
                    player.I = update.e
                    player.J = true
                }
                if (pendingAcks == 0) {
                    val timeline = update.b.timeline
                    // k0 and l0 are reset to -1 and 0 only when the timeline in j0 had content and
                    // the new one is empty.
                    if (!player.j0.timeline.isEmpty() && timeline.isEmpty()) {
                        player.k0 = -1
                        player.l0 = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = (timeline as PlaylistTimeline).timelines.asList()
                        // The playlist's per-item timelines must line up one-to-one with player.o,
                        // because they are assigned by index.
                        Assertions.checkState(timelines.size == player.o.size)
                        for (i in timelines.indices) {
                            (player.o.get(i) as androidx.media3.exoplayer.f_2.d_2).c = timelines.get(i)
                        }
                    }
                    var positionDiscontinuity = true
                    val startPositionUs: Long
                    // Without J there is never a discontinuity. With J set, the position is
                    // unchanged only when both the period id and the requested position equal
                    // those in j0.
                    if (player.J) {
                        if (update.b.periodId.equals(player.j0.periodId) &&
                                    update.b.requestedPositionUs == player.j0.positionUs) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.isEmpty() && !update.b.periodId.isAd()) {
                                val playbackInfo = update.b
                                val periodId = playbackInfo.periodId
                                val requestedPositionUs = playbackInfo.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.n
                                timeline.getPeriodByUid(periodUid, period)
                                // getPeriodByUid fills the reused period object player.n. The
                                // start is the requested position plus the period's offset in its
                                // window. For example, 5,000,000 us requested with an offset of
                                // 2,000,000 us gives 7,000,000 us.
                                startPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                startPositionUs = update.b.requestedPositionUs
                            }
                        } else {
                            // -9223372036854775807 is Long.MIN_VALUE + 1. It is passed wherever no
                            // start position is computed.
                            startPositionUs = -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuity = false
                        startPositionUs = -9223372036854775807L
                    }
                    player.J = false
                    player.L1(update.b, 1, positionDiscontinuity, player.I, startPositionUs, -1, false)
                }
            }
            4 -> {
                val dispatcher = target as VideoEventListener.EventDispatcher
                val counters = payload as DecoderCounters
                // makes counter updates from other threads visible
                synchronized(counters) {}
                val listener = dispatcher.listener
                listener.onEnabled(counters)
            }
            5 -> {
                val holder = target as SessionManager.PreacquiredReference
                val format = payload as Format
                val manager = holder.outer
                // A DRM session is acquired only while prepareCount is non-zero and the holder is
                // not released. playbackLooper must then be non-null, or !! throws. The holder is
                // added to preacquiredReferences only after a successful acquire.
                if ((manager.prepareCount != 0) && !holder.isReleased) {
                    val looper = manager.playbackLooper!!
                    holder.session = manager.acquireSession(looper, holder.eventDispatcher, format, false)
                    manager.preacquiredReferences.add(holder)
                }
            }
            6 -> {
                val task = target as MediaPlaybackTask
                val event = payload as MediaPlaybackTask.MediaPlaybackEvent
                task.listener.onEvent(task, task.streamId, task.streamIndex, task.streamData, event)
            }
            7 -> {
                // future.get() blocks this thread until the result is ready.
                val future: Future<*> = target as PendingResult<*>
                val completer = payload as LegacyBrowserService.ActionResult
                val error: Exception = try {
                    val sessionResult = future.get() as SessionResult?
                    Assertions.checkNotNull(sessionResult, "SessionResult must not be null")
                    completer.sendResult(sessionResult!!.extras)
                    // On success, the early return skips the warning and sendError below.
                    return
                } catch (e: CancellationException) {
                    e
                } catch (e: ExecutionException) {
                    e
                } catch (e: InterruptedException) {
                    e
                }
                // Cancellation, execution failure and interruption all end here. They are logged
                // and reported to the completer as an error.
                Log.warn("MLSLegacyStub", "Custom action failed", error)
                completer.sendError()
            }
            8 -> {
                val callback = target as LegacySessionCallback
                val controller = payload as SessionHost.ControllerInfo
                val session = callback.sessionImpl
                session.dispatchCommand(
                    controller,
                    Int.MIN_VALUE,
                    1,
                    SessionImpl.wrapTask(
                        SessionRunnable(6, session, controller)
                    )
                )
            }
            9 -> {
                AFj1lSDK.b(target as AFj1lSDK, payload as Runnable)
            }
            10 -> {
                val service = target as JobInfoSchedulerService
                val params = payload as JobParameters
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                service.jobFinished(params, false)
            }
            11 -> {
                val download = target as DownloadItem
                val manager = payload as DownloadManager
                // The thread is renamed as namespace-id, for example "main-42". Any exception
                // while renaming is ignored, so it never stops the download.
                try { Thread.currentThread()
                    .name = download.namespace + "-" + download.id
                } catch (e: Exception) {}
                try {
                    val downloadTask = manager.createDownloadTask(download)
                    // The check, the delegate setup and the registration in activeDownloads and
                    // downloadTracker all happen under manager.lock. The task itself runs outside
                    // the lock, on this thread.
                    val start: Boolean = synchronized(manager.lock) {
                        if (manager.activeDownloads.containsKey(download.id)) {
                            downloadTask.setDelegate(
                                DownloadDelegate(
                                    manager.infoUpdater,
                                    manager.settings.completionHandler,
                                    manager.retryEnabled,
                                    manager.progressInterval
                                )
                            )
                            manager.activeDownloads[download.id] = downloadTask
                            manager.downloadTracker.track(download.id, downloadTask)
                            manager.logger.debug("DownloadManager starting download $download")
                            true
                        } else
                            false
                    }
                    if (start) downloadTask.run()
                    manager.removeDownload(download)
                    // downloadCounter is decremented only when nothing above threw. An exception
                    // skips it and goes to the error log.
                    manager.downloadCounter.decrement()
                } catch (e: Exception) {
                    manager.logger.error("DownloadManager failed to start download $download", e)
                } finally {
                    manager.removeDownload(download)
                    val intent = Intent("com.sampleapp.fetch2.action.QUEUE_BACKOFF_RESET")
                    // setPackage limits delivery of the broadcast to receivers in this app's own
                    // package.
                    intent.setPackage(manager.context.packageName)
                    intent.putExtra("com.sampleapp.fetch2.extra.NAMESPACE", manager.namespace)
                    manager.context.sendBroadcast(intent)
                }
            }
            12 -> {
                val callback = target as DownloadCallback<*>?
                val args = payload as List<DownloadItem>
                // A null callback means the update list is dropped.
                callback?.onDownloadsUpdated(args)
            }
            13 -> {
                val task: InitTask = target as InitTask
                val context = payload as Context
                // The order matters. The handler is prepared before the enabled check. The SDK is
                // initialized and sync is scheduled with 3600000 ms (one hour) before the
                // remote-config check. State updates come before data sync, screen-name tracking
                // and finishAppOpen.
                val handler = task.appOpenHandler
                val sdkInstance = handler.sdkInstance
                try {
                    val logger = sdkInstance.logger
                    val initConfig = sdkInstance.initConfig
                    Logger.logWithDefaults(logger, 0, AppOpenMessage(handler), 3)
                    handler.prepare(context)
                    // Either disabled check returns from inside the try, which skips all later
                    // steps without any error log.
                    if (!CoreUtils.isSdkEnabled(context, sdkInstance)) {
                        Logger.logWithDefaults(sdkInstance.logger, 0, AppOpenSdkDisabledMessage(handler), 3)
                        return
                    }
                    CoreUtils.initializeSdk(context, sdkInstance)
                    ModuleRegistry.getSyncManager(sdkInstance).scheduleSync(context, 3600000L)

                    if (!sdkInstance.remoteConfig.isAppEnabled) {
                        Logger.logWithDefaults(sdkInstance.logger, 0, AppOpenAccountDisabledMessage(handler), 3)
                        return
                    }
                    val eventProperties = EventProperties()
                    val appId = sdkInstance.instanceMeta.instanceId
                    val instance = SdkInstanceRegistry.getInstanceForAppId(appId)
                    // The activity-start event is tracked only when an instance is registered for
                    // this instance id. If none is registered, this step is skipped and the rest
                    // still runs.
                    if (instance != null) {
                        instance.taskHandler.execute(
                            SdkJob(
                                "TRACK_EVENT",
                                false,
                                EventTrackRunnable(instance, context, "EVENT_ACTION_ACTIVITY_START", eventProperties, 2)
                            )
                        )
                    }
                    handler.updateUserState(context)
                    val repository = ModuleRegistry.getRepository(context, sdkInstance)
                    repository.initializeDeviceProperties()
                    handler.updateDeviceState(context)

                    // When the user has opted out of tracking, the sync config is replaced with
                    // PeriodicSyncConfig(5, true).
                    if (repository.isTrackingOptedOut()) {
                        initConfig.syncConfig = PeriodicSyncConfig(5, true)
                    }

                    val cachedRepository = ModuleRegistry.getRepository(context, sdkInstance)
                    // Stale data is cleared only when the last sync is more than one hour old. For
                    // example, a last sync at T with the current time at T + 3,600,001 ms clears
                    // it.
                    if (60 * 60L * 1000 + cachedRepository.getLastSyncTime()
                        < System.currentTimeMillis()
                    ) {
                        cachedRepository.clearStaleData()
                    }
                    handler.syncData(context)
                    ScreenNameTracker(sdkInstance).trackScreenNames(context)
                    handler.finishAppOpen(context)
                } catch (exception: Throwable) {
                    sdkInstance.logger.log(1, exception, AppOpenMessage2(handler))
                }
            }
            else -> {
                Renderer.b(target as Renderer, payload as String)
            }
        }
    }
}
