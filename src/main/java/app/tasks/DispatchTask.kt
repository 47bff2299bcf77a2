/*
 * Runs one of many unrelated jobs, chosen by the integer kind, against a target and payload
 * captured at construction, casting both to the types that kind expects. Most kinds are one-line
 * callback deliveries. Kind 12 streams one byte range of a sliced download into a shared output
 * and a per-slice count file, and kind 15 sends a download update to the queue's listeners. Kind
 * 17 syncs remote config, and kind 20 shows a pending in-app campaign on an activity. A target or
 * payload of the wrong type fails with ClassCastException when run, and any kind outside 0 through
 * 22 goes to the renderer branch.
 */
package app.tasks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import app.async.MediaSessionCallbackHelper
import app.async.MediaSessionPlayer
import app.async.MediaSessionState
import app.crash.CrashShieldRegistry
import app.dispatch4.CameraSessionHelper
import app.dispatch4.CameraSessions
import app.modules.CampaignSyncFailureMessage
import app.modules.CampaignSyncerHolder
import app.ui.observer.ListenerArgs
import app.ui.observer.PlaybackMessageException
import audio.AudioEvents
import callbacks.CallbackQueue
import com.appsflyer.internal.r8.AFj1lSDK
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerFragment
import download.tasks.DownloadQueue2
import downloader.DownloadTask
import downloads.DownloadCompletionHandler
import downloads.DownloadError
import downloads.DownloadItem
import errors.DownloadException
import events.EventNotifier
import fetch.DownloadCallback
import fetch.FileSlice
import fetch.FileUtils
import fetch.SliceRequester
import fetch.SliceState
import inapp.campaign.ConfigChangeHandler
import inapp.campaign.InAppCampaignDisplayTask
import inapp.campaign.InAppErrorTask
import inapp.campaign.InAppPreferences
import inapp.campaign.InAppRunnableFactory
import inapp.campaign.InAppUtils
import inapp.campaign.InAppViewHolderRegistry
import inappmodels.InAppNativeCampaign
import indexing.IndexingManager
import `in`.dortarix.hypersdk.core.DuiInterface
import `in`.dortarix.hypersdk.core.Renderer
import instances.SdkInstance
import java.io.RandomAccessFile
import java.util.Objects
import jobs.JobRunner
import logging.PlayerLog
import logs.Logger
import mediatasks.MediaPlaybackTask
import remoteconfig.BlankInstanceIdMessage
import remoteconfig.RemoteConfigHandler
import remoteconfig.SyncFailedMessage
import remoteconfig.SyncProceedMessage
import remoteconfig.SyncSkippedMessage
import remoteconfig.SyncStartMessage
import renderer.RendererEvents
import requests.DownloadUtils
import results.ResultDispatcher
import sdk.core.InitTask
import sdk.core.ModuleRegistry
import sdkexceptions.SdkNotInitializedException
import search.SearchFilterTask
import support.TypeChecks

// Runs one of several unrelated tasks, selected by kind, on the captured target and payload.
class DispatchTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Downloads the part of one slice still missing, from startBytes + downloaded up to endBytes,
     * and always ends by calling task.onSliceFinished in finally. Exceptions are stored in
     * task.lastError rather than thrown, so the outcome reaches the caller only through the task.
     */
    private fun downloadSlice() {
            val task = target as DownloadTask
            val slice = payload as FileSlice
            try {
            // Naming the thread after namespace, id and slice position only labels it; any failure
            // is ignored so it cannot stop the download.
            Thread.currentThread().name = "${task.downloadInfo().namespace}-${task.downloadInfo().id}-Slice-${slice.position}"
        } catch (e: Exception) {}

        // Separate progress snapshot handed to the delegate; only its downloaded field is
        // refreshed later, inside the write loop.
        val state = SliceState().apply {
            id = slice.id
            position = slice.position
            downloaded = slice.downloaded
            startBytes = slice.startBytes
            endBytes = slice.endBytes
        }
        // Start and end of the range use the request builder's defaults.
        val req = DownloadUtils.getRequestInfo(task.downloadInfo(), slice.startBytes + slice.downloaded, segment = slice.position + 1)

        var response: SliceRequester.HttpResponseHolder? = null
        var rAccessFile: RandomAccessFile? = null

        try {
            // Per-slice metadata file opened read-write; the loop keeps it holding only the
            // slice's downloaded count as a single long.
            val file = RandomAccessFile(FileUtils.getFile(DownloadUtils.getSliceMetaPath(slice.id, slice.position, task.tempDirectory)), "rw")
            rAccessFile = file
            response = task.downloader.execute(req, task.interruptMonitor)
            // Streaming proceeds only when the task is neither terminated nor interrupted and the
            // response exists and succeeded; otherwise the else branch turns the reason into a
            // DownloadException.
            if (!task.terminated && !task.interrupted && response != null && response.isSuccessful) {
                task.downloader.onResponseReceived(req)
                // Reads happen in 8 KiB chunks, and the first read is done before the loop so its
                // condition can test for end of stream (-1). A null byteStream leaves readBytes at
                // -1, so the loop never runs.
                val buffer = ByteArray(8 * 1024)
                var readBytes = -1
                if (response.byteStream != null) {
                    readBytes = response.byteStream.read(buffer, 0, buffer.size)
                }
                // An endBytes below 1 becomes 0, which makes bytesRemaining zero or negative, so
                // in that case the loop runs only while contentLengthUnknown is true.
                val end = if (slice.endBytes >= 1) slice.endBytes else 0L
                var bytesRemaining = end - (slice.startBytes + slice.downloaded)
                var statusUpdateStartTime = System.nanoTime()
                // Stops at end of stream, when the task is interrupted or terminated, or, for a
                // known length, once bytesRemaining reaches zero.
                while ((task.contentLengthUnknown || bytesRemaining > 0) && readBytes != -1 && !task.interrupted && !task.terminated) {
                    var actualBytesRead = 0
                    // Trims the last chunk to the range. With start 0, end 10000, downloaded 8192
                    // and a full 8192-byte read, bytesRemaining is 1808, so only 1808 bytes are
                    // written and readBytes becomes -1 to end the loop.
                    if (!task.contentLengthUnknown && bytesRemaining < readBytes) {
                        actualBytesRead = bytesRemaining.toInt()
                        readBytes = -1
                    } else {
                        actualBytesRead = readBytes
                    }
                    // The offset is computed before the lock from slice.downloaded, which changes
                    // only inside the lock below.
                    val startByte = slice.startBytes + slice.downloaded
                    // Holding task.lock keeps the offset set here in force until the write that
                    // follows it completes.
                    synchronized(task.lock) {
                        if (!task.interrupted && !task.terminated) {
                            task.output?.setWriteOffset(startByte)
                            task.output?.write(buffer, actualBytesRead)
                            // Interruption is checked again after the write; if the task stopped
                            // meanwhile, the bytes are not counted in slice.downloaded, the meta
                            // file or task.downloadedBytes.
                            if (!task.interrupted && !task.terminated) {
                                slice.downloaded += actualBytesRead
                                // Truncating before writing keeps the meta file at exactly one
                                // 8-byte long.
                                file.seek(0)
                                file.setLength(0)
                                file.writeLong(slice.downloaded)
                                task.downloadedBytes += actualBytesRead
                            }
                            // Progress is reported at most once per progressInterval, measured
                            // with nanoTime; the timer resets even when the report is skipped
                            // because the task stopped.
                            if (FileUtils.hasIntervalElapsed(statusUpdateStartTime, System.nanoTime(), task.progressInterval)) {
                                if (!task.interrupted && !task.terminated) {
                                    state.downloaded = slice.downloaded
                                    task.delegate?.onSliceProgress(task.downloadInfo(), state, task.sliceCount)
                                }
                                statusUpdateStartTime = System.nanoTime()
                            }
                        }
                    }

                    // The next chunk is read only when the loop can continue; after a trimmed
                    // final chunk readBytes is already -1, so no read happens.
                    if (!task.interrupted && !task.terminated && readBytes != -1) {
                        if (response.byteStream != null) {
                            readBytes = response.byteStream.read(buffer, 0, buffer.size)
                        } else {
                            readBytes = -1
                        }
                        if (!task.contentLengthUnknown) {
                            bytesRemaining = end - (slice.startBytes + slice.downloaded)
                        }
                    }
                }
            } else {
                // The checks run in order, so a null response reports empty_response_body before
                // the success check. Nothing is thrown if the task was already interrupted or
                // terminated.
                if (response == null && !task.interrupted && !task.terminated) {
                    throw DownloadException("empty_response_body")
                }
                if (response?.isSuccessful == false && !task.interrupted && !task.terminated) {
                    throw DownloadException("request_not_successful")
                }
                if (!task.interrupted && !task.terminated) {
                    throw DownloadException("unknown")
                }
            }
             } catch (e: Exception) {
            // Errors are logged and kept on the task instead of propagating to the thread running
            // this slice.
            task.logger.error("FileDownloader downloads slice $slice", e)
            task.lastError = e
        } finally {
            // The response is disconnected and the meta file closed in separate try blocks, each
            // logging its own failure, so one failing cannot skip the other or onSliceFinished.
            if (response != null) {
                try {
                    task.downloader.disconnect(response)
                } catch (e: Exception) {
                    task.logger.error("FileDownloader", e)
                }
            }
            if (rAccessFile != null) {
                try {
                    rAccessFile!!.close()
                } catch (e: Exception) {
                    task.logger.error("FileDownloader", e)
                }
            }
            task.onSliceFinished()
        }
    }

    /**
     * Delivers one DownloadItem update to every queue listener while holding queue.lock, so other
     * code synchronizing on that lock cannot run during the loop; listeners run on this thread,
     * inside the lock.
     */
    private fun notifyDownloadListeners() {
            (target as DownloadQueue2).let { queue ->
            val item = payload as DownloadItem
            synchronized(queue.lock) {
                val iterator = queue.listeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onDownloadUpdated(item)
                }
            }
        }
    }

    /**
     * Shows the campaign pending in the cache on the given activity, or drops it. The showing flag
     * is cleared and the general in-app is removed from the config cache when the orientation is
     * unsupported, when no view is built or when the activity is not the current one.
     */
    private fun showInAppMessageOnActivity() {
            val activity = target as Activity
            val sdkInstance = payload as SdkInstance
            // Creates the shared ConfigChangeHandler lazily, checking again under the class lock
            // so concurrent callers end up with one instance.
            val inAppChangeHandler = ConfigChangeHandler.instance ?: synchronized(ConfigChangeHandler::class.java) {
                val handler = ConfigChangeHandler.instance ?: ConfigChangeHandler()
                ConfigChangeHandler.instance = handler
                handler
            }
            val campaignDataCache = inAppChangeHandler.campaignCache
            Logger.logWithDefaults(sdkInstance.logger, 0, InAppRunnableFactory(inAppChangeHandler), 3)

            try {
                val generalCampaignPayload = campaignDataCache.pendingCampaign
                // With no pending campaign there is nothing to show or clear.
                generalCampaignPayload ?: return

                InAppViewHolderRegistry.getHolder(sdkInstance).viewHandler.onCampaignReceived(generalCampaignPayload.campaignId)

                if (!InAppUtils.canShowInOrientation(campaignDataCache.orientation, generalCampaignPayload.supportedOrientations)) {
                    Logger.logWithDefaults(sdkInstance.logger, 0, InAppCampaignDisplayTask(inAppChangeHandler, generalCampaignPayload), 3)
                    InAppPreferences.setShowing(false)
                    inAppChangeHandler.clearGeneralInAppFromConfigCache2()
                    return
                }

                // Campaigns that are not native return here without clearing the showing flag or
                // the cache.
                if (generalCampaignPayload !is InAppNativeCampaign) {
                    return
                }

                val inAppViewHandler = InAppViewHolderRegistry.getHolder(sdkInstance).viewHandler
                val modalPayload = generalCampaignPayload.viewPayload
                val inAppView = inAppViewHandler.createInAppView(modalPayload, InAppUtils.getViewCreationMeta(activity.applicationContext))
                // The activity's class name must match the stored current activity name, otherwise
                // the built view is discarded and the campaign cleared.
                if (inAppView != null && activity.javaClass.name == InAppPreferences.getCurrentActivityName()) {
                    InAppViewHolderRegistry.getHolder(sdkInstance).viewHandler.displayInAppView(activity, inAppView, generalCampaignPayload.viewPayload, true)
                } else {
                    InAppPreferences.setShowing(false)
                    inAppChangeHandler.clearGeneralInAppFromConfigCache2()
                }
            } catch (e: Throwable) {
                // Any Throwable, including errors from building the view, is logged through the
                // SDK logger rather than rethrown.
                sdkInstance.logger.log(1, e, InAppErrorTask(inAppChangeHandler))
            }
    }

    override fun run() {
        when (kind) {
        0 -> { (target as CallbackQueue.CallbackTask).execute() }
        1 -> {
            val task = target as SessionTask
            val str = payload as SessionData
            val registry = task.registry
            // The task leaves both the pending and the open sets under registry.lock before the
            // event is handled, so the registry no longer lists it while callbacks run.
            synchronized(registry.lock) {
                registry.pendingSessions.remove(task)
                registry.openSessions.remove(task)
            }
            task.handleSessionEvent(str)
            // Throws NullPointerException before forwarding if stateCallback is null, after
            // handleSessionEvent has already run.
            Objects.requireNonNull(task.stateCallback)
            task.stateCallback.onSessionEvent(str)
        }
        2 -> { CameraSessionHelper.deliver((target as CameraSessions.SessionCallback).stateCallback, payload as CameraCaptureSession) }
        3 -> {
            val msg = payload as androidx.media3.exoplayer.n_2
            // A PlaybackMessageException is logged and rethrown wrapped in a RuntimeException, so
            // it surfaces on the executing thread.
            try {
                androidx.media3.exoplayer.h_2.f(msg)
            } catch (e: PlaybackMessageException) {
                PlayerLog.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                throw RuntimeException(e)
            }
        }
        4 -> { (target as AudioEvents.MediaSourceHolder).listener.onEvent(payload as ListenerArgs) }
        5 -> { val task = target as MediaPlaybackTask
            val mediaPlaybackEvent = payload as MediaPlaybackTask.MediaPlaybackEvent
            task.eventHandler.handle(task, mediaPlaybackEvent) }
        6 -> { (target as RendererEvents.RendererErrorHolder).listener.onError(payload as Exception) }
        7 -> { val helper = target as MediaSessionCallbackHelper
            val event = payload as MediaSessionState.PlaybackEvent
            helper.player.dispatch(event, Int.MIN_VALUE, 1, MediaSessionPlayer.wrapCallback(CallbackAdapter(4))) }
        8 -> {
            val command = target as Runnable
            // The payload is only checked and never used; the command runs after verify returns.
            TypeChecks.verify(payload)
            command.run()
        }
        9 -> { AFj1lSDK.d(target as AFj1lSDK, payload as Runnable) }
        10 -> { (target as ResultDispatcher.ResultCallbackImpl).deliver() }
        11 -> { val indexingManager = target as IndexingManager
            val indexingTask = payload as java.util.TimerTask
            // Scheduling is skipped while IndexingManager is shielded; a Throwable escaping the
            // inner block goes to the registry instead of propagating.
            if (!app.crash.CrashShieldRegistry.isShielded(IndexingManager::class.java)) {
                try {
                                                                        try {
                        // The previous timer is cancelled before the new one is stored; the new
                        // timer runs the task at once and then every 1000 ms at a fixed rate.
                        val timerTask = indexingManager.timer
                        timerTask?.cancel()
                        indexingManager.pendingTask = null
                        val timer = java.util.Timer()
                        timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                        indexingManager.timer = timer
                     } catch (e: Exception) {
                        android.util.Log.e(IndexingManager.TAG, "Error scheduling indexing job", e) }
                } catch (e: Throwable) {
                    CrashShieldRegistry.handleThrowable(IndexingManager::class.java, e)
                }
                                    }
                }
        12 -> { downloadSlice() }
        13 -> { (target as DownloadCallback).onError(payload as DownloadError) }
        14 -> { (target as DownloadCompletionHandler).onCompleted(payload as DownloadItem) }
        15 -> { notifyDownloadListeners() }
        16 -> {
            val fragment = target as SwipablePlayerFragment
            val dialog = payload as Dialog
            // Dismisses only while the fragment is still added and the dialog is showing, so a run
            // after the fragment has left does nothing.
            if (fragment.isAdded && dialog.isShowing) {
                dialog.dismiss()
            }
        }
        17 -> {
                  val context = target as Context
        val initTask = payload as InitTask
        val handler = RemoteConfigHandler()

        val sdkInstance = initTask.sdkInstance
        try {
            Logger.logWithDefaults(sdkInstance.logger, 0, SyncStartMessage(handler), 3)
            // A blank instance id ends the sync after logging; this return leaves run entirely.
            if(sdkInstance.instanceMeta.instanceId.isBlank()) {
                Logger.logWithDefaults(sdkInstance.logger, 0, BlankInstanceIdMessage(handler), 3)
                return
            }
            Logger.logWithDefaults(sdkInstance.logger, 0, SyncProceedMessage(handler), 3)
            // Config is loaded and stored on the instance only when the module is enabled.
            // Campaign sync then runs only if the stored config enables it, and a null syncer
            // skips it.
            if(ModuleRegistry.repositoryFor(context, sdkInstance).isModuleEnabled()) {
                val remoteConfig = handler.loadConfig2(context, sdkInstance)
                sdkInstance.remoteConfig = remoteConfig
                // Campaign sync failures are caught here, so they are logged on their own and
                // never count as a config sync failure.
                try {
                    if (sdkInstance.remoteConfig.syncConfig.isSyncEnabled) {
                        CampaignSyncerHolder.syncer?.syncCampaigns(context, sdkInstance)
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e, CampaignSyncFailureMessage.INSTANCE)
                }
            }
        } catch(e: Throwable) {
            // SdkNotInitializedException is logged as a skipped sync; any other Throwable is
            // logged as a failed sync.
            if (e is SdkNotInitializedException) {
                Logger.logWithDefaults(sdkInstance.logger, 1, SyncSkippedMessage(handler), 2)
            } else {
                sdkInstance.logger.log(1, e, SyncFailedMessage(handler))
            }
        } }
        18 -> {
            val jobRunner = target as JobRunner
        @Suppress("UNCHECKED_CAST")
        val callBack = payload as (JobRunner) -> Unit
        // The job's runnable runs first, and the callback gets the runner only after it returns;
        // an exception from the runnable skips the callback.
        jobRunner.runnable.run()
        callBack(jobRunner) }
        19 -> { val eventNotifier = target as EventNotifier
        eventNotifier.notifyEvent(payload) }
        20 -> { showInAppMessageOnActivity() }
        21 -> {
            val searchFilterTask = target as SearchFilterTask
        val filter = payload as String
        // A blank filter, whether empty or whitespace only, loads every item; otherwise the
        // filtered query runs, and the result is handed to results with postValue.
        searchFilterTask.results.postValue(if (filter.isBlank()) searchFilterTask.repository.getAll() else searchFilterTask.repository.getFiltered(filter)) }
        22 -> { DuiInterface.g(target as DuiInterface, payload as Activity) }
        else -> { Renderer.a(target as Renderer, payload as Array<String>) }
        }
    }
}
