/*
 * Holds three untyped arguments and casts them according to kind when run. Kind 0 registers a
 * listener together with its executor. Kind 1 routes a media key event, kind 2 passes an error and
 * a message to an AppsFlyer object, and kind 3 completes a login from a Bundle and reports
 * failures. Every other kind forwards a Throwable from a pipeline relay to an error sink.
 * Arguments that do not match the types for the kind throw ClassCastException.
 */
package app.tasks

import android.os.Bundle
import android.view.KeyEvent
import callbacks.ExecutorListener
import com.appsflyer.internal.AFd1bSDK
import login.AuthClient
import login.LoginHandler
import reactive.ErrorSink
import reactive.Pipeline
import sdk.SdkException
import sdk.ServiceException
import session.SessionCore
import session.SessionImpl
import session.StubTask
import java.util.concurrent.Executor

class MultiArgRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val host = this.first as ListenerHost
                val executor = this.second as Executor
                val listener = this.third as ExecutorListener
                val registry = host.registry
                // The listener list and the executor map are updated together. Nothing here checks
                // for an existing entry, so registering twice depends on the collection types.
                registry.listeners.add(listener)
                registry.executors.put(listener, executor)
            }
            1 -> {
                val handler = this.first as SessionImpl.PlayPauseHandler
                val controller = this.second as SessionCore.Controller
                val event = this.third as KeyEvent
                val session = handler.session
                // The primary controller's event is applied directly. For any other controller the
                // event itself is not passed on; a StubTask with code 1 is dispatched to the
                // legacy stub together with the controller's remote user.
                if (session.isPrimaryController(controller)) {
                    session.applyKeyEvent(event, false)
                } else {
                    val remoteUser = controller.remoteUser
                    val legacyStub = session.legacyStub
                    legacyStub.dispatch(1, StubTask(legacyStub, 1), remoteUser, true)
                }
                // The pending task is cleared on both paths.
                handler.pendingTask = null
            }
            2 -> AFd1bSDK.a(this.first as AFd1bSDK, this.second as Throwable, this.third as String)
            3 -> {
                val handler = this.first as LoginHandler
                val request = this.second as AuthClient.Request
                val extras = this.third as Bundle
                try {
                    // If readExtras throws, completeLogin is skipped and the failure is reported
                    // instead.
                    handler.readExtras(extras, request)
                    handler.completeLogin(extras, request)
                } catch (e: ServiceException) {
                    val error = e.error
                    // A ServiceException reports the error type, the message and the code as a
                    // string, while an SdkException reports only its message, with nulls in the
                    // other two fields.
                    handler.reportFailure(request, error.errorType, error.errorMessage(), error.errorCode.toString())
                } catch (e: SdkException) {
                    handler.reportFailure(request, null, e.message, null)
                }
            }
            else -> {
                // This branch handles kind 4 and every other unlisted value.
                val relay = this.first as Pipeline.Stage.Relay
                val sink = this.second as ErrorSink
                val error = this.third as Throwable
                sink.onError(relay.owner, error)
            }
        }
    }
}
