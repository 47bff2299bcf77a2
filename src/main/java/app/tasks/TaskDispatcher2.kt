/*
 * Runs one deferred action chosen by kind, casting target and argument to the types that branch
 * needs and mostly forwarding them to a single call on target. Kinds 0 to 10 have their own
 * branches, and any other kind goes to SdkTracker. A target or argument of the wrong type fails
 * the cast with ClassCastException when run() executes. Kind 9 uses handleNotificationAction,
 * which handles progress updates and timer expiry for push notifications and ignores any other
 * action.
 */
package app.tasks

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.service.notification.StatusBarNotification
import androidx.camera.core.f_2
import billing.PurchaseHistoryClient
import camera.CaptureSession
import cameracontrol.CameraControlHolder
import cameraimpl.CameraConfig
import cameraimpl.CameraController
import com.ixtania.music.ui.main.view.activity.MlScannerActivity
import crash.CrashUtils
import download.DownloadCoordinator
import download.DownloadError
import download.DownloadInfo
import `in`.dortarix.hypersdk.core.JBridge
import `in`.dortarix.hypersdk.core.SdkTracker
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.Future
import org.json.JSONObject
import queue.RequestDispatcher
import renotify.RenotifyManager
import request.RequestHandler
import richpush.actions.NotificationHandler
import richpush.actions.ReNotifyHelper
import sdk.SdkInstance
import tracking.ScreenTracker

/**
 * Multi-purpose {@code java.util.concurrent.Runnable}.
 *
 * @param { Int } kind
 * @param { Any } target
 * @param { Any } argument
 */
class TaskDispatcher2(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * For a progress update, the campaign bundle is looked up by the payload's campaign id, and
     * nothing happens when none is found. The notification with the payload's id must still be
     * active; otherwise progress updates are cancelled and the method returns. For example,
     * payload id 7 with active ids 3 and 7 re-shows the bundle marked moe_re_notify, while with
     * only 3 active it cancels instead.
     */
    private fun handleNotificationAction() {
        val sdkInstance = target as SdkInstance
        val handler = argument as NotificationHandler
        sdkInstance.logger.log { "handleAction() : action: ${handler.action}" }
        val action = handler.action
        if (action == "action_progress_update") {
            val context = handler.context
            val payload = handler.payload
            sdkInstance.logger.log { "handleProgressUpdate() : " }
            val notificationId = payload.getInt("MOE_NOTIFICATION_ID")
            val bundle = NotificationHandler.payloadForCampaign(context, sdkInstance, payload.getString("gcm_campaign_id"))
            if (bundle != null) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val activeNotifications: Array<StatusBarNotification> = notificationManager.activeNotifications
                val notification = activeNotifications.firstOrNull { it.id == notificationId }
                if (notification == null) {
                    sdkInstance.logger.log { "handleProgressUpdate() : notification $notificationId is not active" }
                    ReNotifyHelper.cancelProgressUpdates(context, payload, sdkInstance)
                    return
                }
                bundle.putBoolean("moe_re_notify", true)
                // lazily created shared instance, double-checked under the class lock
                val manager = RenotifyManager.instance ?: synchronized(RenotifyManager::class.java) {
                    (RenotifyManager.instance ?: RenotifyManager()).also { RenotifyManager.instance = it }
                }
                manager.show(context, bundle)
            }
        } else if (action == "action_timer_on_expiry") {
            handler.handleTimerExpiry(handler.context, handler.payload, sdkInstance)
        }
    }

    override fun run() {
        when (kind) {
            0 -> (target as CameraController).applyConfig(argument as CameraConfig)
            1 -> {
                val previous = target as f_2
                // a() runs on previous every time, and on current only when argument is non-null.
                val current = argument as f_2?
                previous.a()
                current?.a()
            }
            2 -> {
                val processor = target as CameraControlHolder
                val mediaMetaData = argument as CaptureSession.CaptureCallback
                with(processor.currentListener()) {
                    // Both checks throw NullPointerException before clearCache if the listener or
                    // the callback is null. The callback is not used otherwise.
                    Objects.requireNonNull(this)
                    Objects.requireNonNull(mediaMetaData)
                    clearCache()
                }
            }
            3 -> {
                val data = target as ScreenTracker.Entry
                with(argument as ScreenTracker) {
                    getCurrentScreen(data.first, data.second)
                }
            }
            4 -> {
                val data = target as RequestDispatcher.Pending
                // This local argument shadows the property, so the listener receives a String. A
                // non-String argument fails the cast before the listener is called.
                val argument = argument as String
                with(data) {
                    listener.onResult(argument)
                }
            }
            5 -> {
                val task = target as PurchaseHistoryClient
                val runnable = argument as Runnable
                // The query is skipped while CrashUtils reports this class as crashing. Any
                // Throwable from the query is passed to CrashUtils.handle instead of escaping
                // run().
                if (!CrashUtils.isCrashing(PurchaseHistoryClient::class.java)) {
                    try {
                        // pendingIds is copied into a new list, so the query works on a snapshot
                        // taken at this point.
                        task.queryDetails(ArrayList(task.pendingIds), runnable)
                    } catch (throwable: Throwable) {
                        CrashUtils.handle(PurchaseHistoryClient::class.java, throwable)
                    }
                }
            }
            6 -> {
                val client = target as RequestHandler
                val task = argument as DownloadError
                with(client) {
                    processTask(task)
                }
            }
            7 -> {
                val task = target as DownloadCoordinator
                val transformation = argument as DownloadInfo
                with(task) {
                    executeRequest(transformation)
                }
            }
            // CameraBindTask is built here and its run() is called directly on the thread running
            // this task.
            8 -> CameraBindTask(target as com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider>, argument as MlScannerActivity).run()
            9 -> handleNotificationAction()
            10 -> JBridge.q(target as JBridge, argument as String)
            else -> SdkTracker.i(target as SdkTracker, argument as JSONObject)
        }
    }
}
