/*
 * Runs one of many small deferred actions, chosen by opcode, so one Runnable class can be posted
 * to executors and handlers for unrelated callers. The constructor captures two untyped arguments,
 * and run casts them to the types its branch expects. A caller must pair each opcode with
 * arguments of exactly those types, or run fails with ClassCastException. Branches range from
 * forwarding a single call to longer sequences, such as installing a player on a media session or
 * finishing a keyboard load. The final branch receives the keyboard task that MultiTaskRunnable
 * opcode 23 posts with opcode 12.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.hardware.SensorEvent
import android.os.Bundle
import android.os.RemoteException
import android.util.Pair
import app.adapters.FutureAdapter
import app.async.MediaServiceBase
import app.async.MediaSessionApi
import app.async.MediaSessionCore
import app.async.PlayerWrapper
import app.async.SessionStub
import app.bridge.Logger
import app.camera.CameraController
import app.camera.StateBridge
import app.compat.UserRegistry
import sdk.core.ModuleRegistry
import app.download.DownloadEntry
import app.download.DownloadError
import app.downloadcore.DownloadCallback
import app.downloadcore.DownloadEventDispatcher
import app.downloadcore.DownloadStatus
import app.errors.SdkNotInitializedException
import app.keyboard.KeyboardLoadTask
import app.pipeline.PipelineStage
import app.playercmd.IndexedCommand
import app.profile.BlankAppIdLog
import app.profile.LoadDataErrorLog
import app.profile.LoadDataLog
import app.profile.NotInitializedLog
import app.profile.SdkDataHelper
import app.source.SourceApi
import app.streaming.StreamSource
import app.streaming.StreamTask
import app.support.ObjectUtils
import app.util.Logs
import com.appsflyer.internal.AFj1hSDK

class ActionRunnable(
    val opcode: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {

        when (opcode) {
            0 -> {
                val camera = first as CameraController
                val runner = second as ObjectUtils
                camera.submit(runner)
            }

            1 -> {
                val engine = first as PipelineStage
                val listener = second as FutureAdapter.ResultSink
                engine.bindResult(listener)
            }

            2 -> {
                val renderer = first as StateBridge
                val listener = second as StateBridge.Update
                // Queues the update through the bridge target's post instead of running it inline
                // on the current thread.
                renderer.target.post(listener)
            }

            3 -> {
                val a = first as androidx.media3.exoplayer.m_2.a_2
                val iVar = second as Pair<*, *>
                val `this$0` = a.`this$0`
                // The pair carries an Int first and a PeriodId second; both casts fail with
                // ClassCastException if the sender packed them in another order.
                val i = iVar.first as Int
                val drmSessionEventDispatcher = iVar.second as SourceApi.PeriodId
                `this$0`.h.e(i, drmSessionEventDispatcher)
            }


            4 -> {
                val dashMediaSource = first as StreamSource.Callback
                val a = second as StreamTask
                a.execute()
            }

            5 -> {
                val lock = first as MediaSessionCore
                val player = second as PlayerWrapper
                // Installs the player on the session. The wrapper and a new PlayerListener are
                // stored on the core, and the listener is registered on the player before any
                // notification below, so events fired during those notifications already reach it.
                val legacyStub = lock.legacyStub
                lock.playerWrapper = player
                val playerListener = MediaSessionCore.PlayerListener(lock, player)
                player.addListener(playerListener)
                lock.playerListener = playerListener
                // A RemoteException from the legacy connection is logged and swallowed, so session
                // activation and the controller updates still go ahead.
                try {
                    legacyStub.connection.notifyPlayerChanged(0, null, player)
                } catch (e1: RemoteException) {
                    Logs.error("MediaSessionImpl", "Exception in using media1 API", e1)
                }
                val compatSession = legacyStub.compatSession
                // Marks the compat session active, then tells every registered active listener in
                // turn.
                compatSession.impl.session.setActive(true)
                for (activeListener in compatSession.activeListeners) {
                    activeListener.onActivated()
                }
                // Player info and the command set are read from the new player after activation.
                // The controllers are then sent a task built from those commands, and a follow-up
                // task is posted to the core's handler.
                lock.playerInfo = player.createPlayerInfo()
                val commands = player.commandSet()
                lock.notifier.update(false, false)
                lock.dispatchToControllers(ControllerCallbackTask(commands, 9))
                lock.postToHandler(DeferredTask(lock, 11))
            }

            6 -> {
                val lock = first as MediaSessionCore
                val r = second as MediaSessionApi.ClientInfo

                lock.stub.dispatchCommand(
                    r,
                    Integer.MIN_VALUE,
                    3,
                    SessionStub.wrapCommand(IndexedCommand(4))
                )
            }


            7 -> {
                val `this$0` = first as MediaSessionCore
                val intent = second as Intent
                val parser = MediaServiceBase.instanceCount
                // When no controller is current, a fallback ClientInfo is built. It uses the
                // intent's component package, or the fixed service class name when the intent has
                // no component, with -1 for both ids and fixed remaining values.
                var controller = `this$0`.currentController()
                if (controller == null) {
                    val sessionServiceClassName = intent.component?.packageName ?: "androidx.media3.session.MediaSessionService"
                    controller =
                        MediaSessionApi.ClientInfo(UserRegistry.RemoteUser(sessionServiceClassName, -1, -1), 1004000300, 6, false, null, Bundle.EMPTY)
                }
                // handleMediaButton returns false for an intent it does not recognize; that case
                // is only logged and nothing is thrown.
                if (!`this$0`.handleMediaButton(controller, intent)) {
                    Logs.log("MSessionService", "Ignored unrecognized media button intent.")
                }
            }


            8 -> {
                val listener = first as AFj1hSDK
                val event = second as SensorEvent
                AFj1hSDK.a(listener, event)
            }

            9 -> {
                val callback = first as DownloadCallback
                val error = second as DownloadError
                callback.onError(error)
            }

            10 -> {
                val manager = first as DownloadEventDispatcher
                val item = second as DownloadEntry
                manager.dispatch(item, DownloadStatus.DOWNLOAD_ADDED)
            }

            11 -> {
                val `this$0` = first as SdkDataHelper
                val context1 = second as Context
                // The load attempt is logged before any check, so it appears even when loading is
                // skipped.
                Logger.log(`this$0`.sdkInstance.logger, 0, LoadDataLog(`this$0`), 3)
                val sdkInstance = `this$0`.sdkInstance
                try {
                    // isBlank treats an empty or whitespace-only appId as missing; loading is then
                    // skipped with a log entry and no exception.
                    if (sdkInstance.config.appId.isBlank()) {
                        Logger.log(sdkInstance.logger, 0, BlankAppIdLog(`this$0`), 3)
                        return
                    }
                    val repository =
                        ModuleRegistry.instanceModule(context1, sdkInstance).dataRepository()
                    `this$0`.loadData(context1, repository)
                } catch (t: Throwable) {
                    // Every failure is caught here. A not-initialized SDK gets its own log entry,
                    // any other throwable goes through logThrowable, and nothing propagates to the
                    // runner.
                    if (t is SdkNotInitializedException) {
                        Logger.log(sdkInstance.logger, 1, NotInitializedLog(`this$0`), 2)
                    } else {
                        sdkInstance.logger.logThrowable(
                            1,
                            t,
                            LoadDataErrorLog(`this$0`)
                        )
                    }
                }
            }

            else -> {
                val gVar = first as KeyboardLoadTask
                val booleanValue = second as Boolean
                // Completes a keyboard load on the handler's thread. The source's callback, if
                // present, gets onLoaded with the built result when the boolean is true, and
                // onFailed otherwise.
                if (gVar.source != null && gVar.source.callback() != null) {
                    val smartKeyboard = gVar.source.callback()
                    if (booleanValue) {
                        smartKeyboard.onLoaded(gVar.source.view(), gVar.result)
                    } else {
                        smartKeyboard.onFailed(gVar.source.view())
                    }
                }
                // Then the owner's current task is torn down: its builder is flagged cancelled,
                // its source disposed and every reference cleared. onTaskFinished runs even when
                // the owner holds no task.
                val bVar = gVar.owner
                if (bVar != null) {
                    val view = gVar.source?.view()
                    val smartKeyboard2 = bVar.task
                    if (smartKeyboard2 != null) {
                        val smartKeyboardLayout = smartKeyboard2.builder
                        smartKeyboardLayout?.cancelled = true
                        smartKeyboard2.builder = null
                        smartKeyboard2.source?.dispose()
                        smartKeyboard2.source = null
                        smartKeyboard2.owner = null
                        smartKeyboard2.result = null
                        bVar.task = null
                    }
                    bVar.onTaskFinished()
                }
            }

        }
    }
}
