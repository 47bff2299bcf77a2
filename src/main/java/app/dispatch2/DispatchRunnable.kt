/*
 * Runs one of several unrelated deferred actions picked by taskType on the three captured
 * arguments, whose types depend on that choice. Each branch casts the arguments to the types it
 * needs, so taskType and the constructor arguments must be paired correctly or run fails with a
 * cast error. Branches cover adopting or rejecting a camera SurfaceRequest, completing a
 * SettableResult from a Task, running a task before removing a session controller, delivering an
 * event to a listener while logging its failures, and processing an incoming push payload. Any
 * taskType outside 0..8 falls through to the last branch.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import androidx.media3.ui.PlayerView
import bundles.BundleUtils
import callbacks.ListenerErrorMessage
import callbacks.ListenerNotifier
import cameracore.Logger
import cameracore.SurfaceRequest
import com.appsflyer.internal.r8.AFb1tSDK
import concurrent.SettableResult
import events.EventData
import `in`.dortarix.hypersdk.analytics.LogPusher
import interceptor.InterceptingDatabase
import interceptor.QueryProgram
import jobs.Task
import jobs.TaskRunner
import listeners.DataListener
import org.json.JSONObject
import push.DisabledMessage
import push.ErrorMessage
import push.PushProcessor
import push.PushTracker
import push.RepositoryProvider
import push.StartMessage
import push.UnsupportedPayloadMessage
import pushbase.PushHelper
import sdk.SdkInstance
import session.Session
import session.SessionImpl
import source.MediaPeriodSource
import sqlite.SqlQuery

class DispatchRunnable(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val taskType: Int
) : Runnable {
    override fun run() {
        // taskType selects which of the grouped tasks runs with the captured arguments
        when (taskType) {
            0 -> {
                val surfaceRequest = firstArg as androidx.camera.view.d_2
                val player = secondArg as SurfaceRequest
                val provider = thirdArg as androidx.camera.view.c_2.a_2?
                val surfaceMeteringPointConverter = surfaceRequest.f
                surfaceMeteringPointConverter.a()
                // When g is already true, the incoming request is not adopted: g is reset, the
                // request is invalidated and its completer is set to null, so whoever waits on it
                // gets a result.
                if (surfaceMeteringPointConverter.g) {
                    surfaceMeteringPointConverter.g = false
                    player.invalidate()
                    player.completer.set(null)
                } else {
                    // Otherwise the request, the nullable provider and the request's resolution
                    // are stored and f is reset. If b() returns false, the surface holder's fixed
                    // size is set to that resolution, for example 1920 by 1080, and per the log
                    // the code waits for a new surface.
                    surfaceMeteringPointConverter.b = player
                    surfaceMeteringPointConverter.d = provider
                    val videoSettings = player.resolution
                    surfaceMeteringPointConverter.a = videoSettings
                    surfaceMeteringPointConverter.f = false
                    if (!surfaceMeteringPointConverter.b()) {
                        Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        surfaceMeteringPointConverter.`this$0`.e.getHolder()
                            .setFixedSize(videoSettings.width, videoSettings.height)
                    }
                }
            }

            1 -> {
                val exoRenderer = firstArg as androidx.media3.exoplayer.l_2
                val availableRendererIds = secondArg as com.google.common.collect.y_2.a_2
                // The period id may be null and is passed on unchanged with the ids taken from
                // f().
                val r = thirdArg as MediaPeriodSource.PeriodId?
                val rendererIds = availableRendererIds.f()
                exoRenderer.c.T0(rendererIds, r)
            }

            2 -> {
                // The task's result, or the Throwable it throws, completes the SettableResult, and
                // finish is then called with the runner's token.
                val jobCallback = firstArg as TaskRunner
                @Suppress("UNCHECKED_CAST")
                val initCallback = secondArg as SettableResult<Any?>
                val inner = thirdArg as Task
                val callback = jobCallback.token
                try {
                    val result = inner.compute()
                    initCallback.set(result)
                } catch (e: Throwable) {
                    // If setting the exception itself throws, finish still runs before that error
                    // is rethrown. Whether compute succeeds, compute fails, or setException fails,
                    // finish is called exactly once on the way out of this branch.
                    try {
                        initCallback.setException(e)
                    } catch (finallyException: Throwable) {
                        inner.finish(callback)
                        throw finallyException
                    }
                }
                inner.finish(callback)
            }

            3 -> {
                // The controller is removed only after the task returns normally; if task.run
                // throws, the removal is skipped and the exception leaves run.
                val closeJob = firstArg as SessionImpl
                val task = secondArg as Runnable
                val callback = thirdArg as Session.Controller?
                task.run()
                closeJob.sessionStub.controllerManager.removeController(callback)
            }

            4 -> {
                val closeAction = firstArg as PlayerViewSurfaceSync?
                val visibleCallback = secondArg as SurfaceView?
                val surfaceDestroyedCallback = thirdArg as Runnable?
                PlayerViewSurfaceSync.a(closeAction, visibleCallback, surfaceDestroyedCallback)
            }

            5 -> {
                val session = firstArg as InterceptingDatabase
                val render = secondArg as SqlQuery
                val sessionCallback = thirdArg as QueryProgram
                render.getSql()
                throw NullPointerException()
            }

            6 -> {
                val bootListener = firstArg as AFb1tSDK?
                val param = secondArg as Context?
                val cameraCallback = thirdArg as Intent?
                AFb1tSDK.a(bootListener, param, cameraCallback)
            }

            7 -> {
                // A failure in the listener is caught and logged through the notifier's SDK
                // logger, so it never leaves run and never stops later work on the same thread.
                val unsubscriber = firstArg as DataListener
                val returnNumber = secondArg as EventData
                val responseObserver = thirdArg as ListenerNotifier
                try {
                    unsubscriber.onData(returnNumber)
                } catch (unsubscribe: Throwable) {
                    responseObserver.sdkInstance.logger.log(1, unsubscribe, ListenerErrorMessage(responseObserver))
                }
            }

            8 -> {
                val tracker = firstArg as SdkInstance
                val context = secondArg as Context
                val data = thirdArg as Map<*, *>
                // The whole push path sits inside one try, so any Exception from the repository,
                // the helper or the tracker is logged with ErrorMessage rather than thrown; Errors
                // are not caught.
                val notificationMeta = PushProcessor(tracker)
                try {
                    notificationMeta.sdkInstance.logger.log(message = StartMessage(notificationMeta))
                    val payloadBuilder = RepositoryProvider.getRepository(context, notificationMeta.sdkInstance)
                    // While the repository reports itself disabled, the payload is only logged and
                    // nothing else happens.
                    if (!payloadBuilder.isEnabled()) {
                        notificationMeta.sdkInstance.logger.log(message = DisabledMessage(notificationMeta))
                    } else {
                        // PushHelper.instance is created lazily: the class lock is taken only
                        // while it reads null, and it is read again inside the lock, so threads
                        // that race here all keep one stored instance.
                        var iterator = PushHelper.instance
                        if (iterator == null) {
                            synchronized(PushHelper::class.java) {
                                var payloadHandler = PushHelper.instance
                                if (payloadHandler == null) {
                                    payloadHandler = PushHelper()
                                }
                                PushHelper.instance = payloadHandler
                                iterator = payloadHandler
                            }
                        }
                        // A payload the helper can't handle is logged as unsupported and dropped
                        // without being stored or tracked.
                        val isValidCheck = iterator!!.canHandle(data)
                        if (!isValidCheck) {
                            notificationMeta.sdkInstance.logger.log(
                                2,
                                message = UnsupportedPayloadMessage(notificationMeta)
                            )
                        } else {
                            // The map becomes a bundle stamped with the current wall-clock time
                            // before the campaign id is checked.
                            val meta = BundleUtils.toBundle(data)
                            meta.putLong("MOE_MSG_RECEIVED_TIME", System.currentTimeMillis())
                            // A missing or blank campaign id skips handling entirely. An id is
                            // handled only when hasCampaign reports it unknown, and it is stored
                            // after handling, so a later payload with the same id is skipped once
                            // it is stored.
                            val generate = meta.getString("gcm_campaign_id", "")
                            if (!generate.isNullOrBlank()) {
                                val valid = payloadBuilder.hasCampaign(generate)
                                if (!valid) {
                                    // The same locked lazy creation is repeated here so an
                                    // instance exists before getHandler is called.
                                    if (PushHelper.instance == null) {
                                        synchronized(PushHelper::class.java) {
                                            val count = PushHelper.instance
                                            PushHelper.instance = count ?: PushHelper()
                                        }
                                    }
                                    val pushPayloadGenerator = PushHelper.getHandler(notificationMeta.sdkInstance)
                                    pushPayloadGenerator.handleMessage(context, meta)
                                    payloadBuilder.storeCampaign(generate)
                                    // Receipt is reported only after the message is handled and
                                    // its campaign id is stored.
                                    PushTracker.notifyReceived(context, meta, notificationMeta.sdkInstance)
                                }
                            }
                        }
                    }
                } catch (pushPayload: Exception) {
                    notificationMeta.sdkInstance.logger.log(1, pushPayload, ErrorMessage(notificationMeta))
                }
            }

            else -> {
                val payloadMessage = firstArg as LogPusher?
                val productName = secondArg as String?
                val amount = thirdArg as JSONObject?
                LogPusher.d(payloadMessage, productName, amount)
            }
        }
    }
}
