/*
 * Runs one of three deferred jobs chosen by id, casting four untyped arguments back to the types
 * each branch needs. Id 0 completes a controller's connection to a session. It drops the pending
 * entry, asks the session whether to accept, registers the controller, builds an h_2 state and
 * sends it to the caller. Its finally block calls caller.P(0) whenever that send did not succeed.
 * Id 1 advances a counter shown in a TextView and reposts the fragment's runnable; any other id
 * builds a bm.j_2 with false and calls a() on it.
 */
package app.async

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.widget.TextView
import androidx.media3.common.util.Log
import com.ixtania.music.ui.main.view.fragment.LyricsMusicFragment
import kotlin.jvm.internal.Ref
import app.async.h_2
import app.async.l4_2
import app.async.l_2
import app.async.r2_2
import app.async.v1_2
import app.async.w2_2
import app.async.w4_2

class MediaSessionTask(val arg0: Any, val arg1: Any, val arg2: Any, val arg3: Any, val id: Int) : Runnable {
    override fun run() {
        val id = this.id
        val arg3 = this.arg3
        val arg2 = this.arg2
        val arg1 = this.arg1
        val arg0 = this.arg0

        when (id) {
            0 -> {
                val stub = arg0 as l4_2
                val controller = arg1 as r2_2.e_2
                val sessionState = arg2 as w2_2
                val caller = arg3 as l_2
                val connectedControllersManager = stub.d
                var connected = false
                try {
                    // The pending entry is removed before the k() check, so it is dropped even
                    // when the session returns early.
                    stub.e.remove(controller)
                    // k() is checked here and again after the state is built. Each early return,
                    // like every other return in this try, still reaches the finally block, so the
                    // caller gets P(0).
                    if (sessionState.k()) {
                        return
                    }
                    val serviceBinder = controller.e as l4_2.a_2?
                    we.c_2.k(serviceBinder)
                    val callback = serviceBinder!!.a.asBinder()
                    var connectionResult = sessionState.n(controller)
                    // A refused result ends the connection unless controller.d is set. In that
                    // case, the next step swaps in a result built from w4_2.b, g3.j0_2.a_2.b and
                    // null.
                    if (!connectionResult.a && !controller.d) {
                        // Reject connection
                        return
                    }
                    if (!connectionResult.a) {
                        connectionResult = r2_2.c_2(w4_2.b, g3.j0_2.a_2.b, null)
                    }
                    // A repeat request is only logged; registration with a() still runs.
                    if (connectedControllersManager.i(controller)) {
                        Log.w(
                            "MediaSessionStub",
                            "Controller $controller has sent connection" +
                                    " request multiple times"
                        )
                    }
                    connectedControllersManager.a(
                        callback,
                        controller,
                        connectionResult.b,
                        connectionResult.c
                    )
                    val controllerInfo = connectedControllersManager.h(controller)
                    // A null lookup after a() returns before sending, so the finally block calls
                    // caller.P(0).
                    if (controllerInfo == null) {
                        Log.w("MediaSessionStub", "Ignoring connection request from unknown controller info")
                        return
                    }
                    val player = sessionState.s
                    val playerInfo = stub.P1(player.e1())
                    // Values from connectionResult win when non-null; otherwise the session's t, A
                    // and B are used.
                    val sessionActivity = connectionResult.f ?: sessionState.t
                    val customLayout = connectionResult.d ?: sessionState.A
                    // Bundle(...) gives the sent state its own shallow copy of sessionState.j.a.i.
                    val result = h_2(
                        1004000300,
                        4,
                        stub,
                        sessionActivity,
                        customLayout,
                        connectionResult.b,
                        connectionResult.c,
                        player.f0(),
                        Bundle(sessionState.j.a.i),
                        connectionResult.e ?: sessionState.B,
                        playerInfo
                    )
                    if (sessionState.k()) {
                        return
                    }
                    try {
                        val seq = controllerInfo.a()
                        val sessionBinder: Bundle
                        // A v1_2 caller gets a bundle that holds only result.a_2() under the key
                        // h_2.w; any other caller gets result.b(controller.c).
                        if (caller is v1_2) {
                            sessionBinder = Bundle()
                            sessionBinder.putBinder(h_2.w, result.a_2())
                        } else {
                            sessionBinder = result.b(controller.c)
                        }
                        caller.h0(seq, sessionBinder)
                        // The flag is set only after h0 returns; a RemoteException from h0 leaves
                        // it false, which triggers P(0) in the finally block.
                        connected = true
                    } catch (e: RemoteException) {
                        // No-op.
                    }
                    if (connected) {
                        // e.a() is skipped only when z is true and w2_2.l(controller) also holds.
                        if (!sessionState.z || !w2_2.l(controller)) {
                            sessionState.e.a()
                        }
                    }
                } finally {
                    if (!connected) {
                        try {
                            caller.P(0)
                        } catch (e: RemoteException) {
                            // No-op.
                        }
                    }
                }
            }
            1 -> {
                val view = arg0 as TextView
                val looper = arg1 as Ref.IntRef
                val handler = arg2 as Handler
                val fragment = arg3 as LyricsMusicFragment
                // Shows the current count before incrementing, so the view reads 0 and then 1 on
                // the next run.
                view.text = looper.element.toString()

                // The repost uses fragment.runnable rather than this object, so further ticks
                // depend on what that field holds when each post fires.
                looper.element++

                // Schedule the update again after 2 seconds
                handler.postDelayed(fragment.runnable, 2000L)
            }
            else->{
                bm.j_2(arg0 as Context, arg1 as yj.x, arg2 as ul.h_2, arg3 as String, false).a()
            }
        }
    }

}
