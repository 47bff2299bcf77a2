/*
 * Runs one of three deferred actions picked by taskId, casting owner, first, second and third to
 * the types that branch needs. Branch 0 finishes a camera close request and runs a callback once
 * the session release and the surface termination futures complete together. Branch 1 runs a
 * controller task unless the session is released, and any other id tracks a named event for an SDK
 * instance.
 */
package app.tasks

import android.content.Context
import app.async.SessionCore
import app.async.SessionImpl
import app.async.SessionStub
import app.camerafutures.ListFuture
import app.events.EventProperties
import app.executors.CameraExecutors
import app.futures.PendingResult
import app.sdkcore.SdkInstance
import app.sdkcore.internal.EventHandlerProvider
import app.usecase.DeferredSurface

/**
 * What each field holds depends on taskId, so a mismatched id and argument set fails with
 * ClassCastException in run.
 */
public class ActionRunnable2(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val taskId: Int
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val coordinator = owner as CameraCoordinator
                val closeRequest = first as CameraCloseRequest
                val surface = second as DeferredSurface
                val runnable = third as Runnable
                // The request is dropped from configuringForClose before its session is released
                // and the surface closed.
                coordinator.configuringForClose.remove(closeRequest)
                val releaseFuture = coordinator.releaseSession(closeRequest)
                surface.close()
                val futures = arrayOf<PendingResult<*>>(releaseFuture, surface.terminationFuture())
                val listFuture = ListFuture(ArrayList(listOf(*futures)), false, CameraExecutors.directExecutor())
                listFuture.addListener(runnable, CameraExecutors.directExecutor())
            }
            1 -> {
                val sessionImpl = owner as SessionImpl
                val task = first as SessionStub.ControllerTask
                val controller = second as SessionCore.ControllerInfo
                val list = third as List<*>
                // Once the session is released, the task is dropped without running.
                if (sessionImpl.isReleased()) {
                    return
                }
                task.run(sessionImpl.session, controller, list)
            }
            else -> {
                val sdkInstance = owner as SdkInstance
                val context = first as Context
                val eventName = second as String
                val properties = third as EventProperties
                EventHandlerProvider.handlerFor(sdkInstance).trackEvent(context, eventName, properties)
            }
        }
    }

}
