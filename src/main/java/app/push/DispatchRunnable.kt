/*
 * Runs one of five actions chosen by classId, casting target, firstArg and secondArg to the types
 * that branch expects. A classId that does not match the argument types throws ClassCastException
 * out of run, because every cast happens before any try block.
 */
package app.push

import android.content.Context
import android.content.Intent

import com.moengage.pushbase.push.PushMessageListener

import g4.x

import `in`.dortarix.hypersdk.analytics.LogPusherExp
import `in`.dortarix.hypersdk.core.DuiInterface
import `in`.dortarix.hypersdk.safe.DortarixWebView

import java.io.IOException

import jc.n_2

import logging2.h_2

import app.async.j2_2
import app.async.p_2
import app.async.r2_2

import ym.l_2
import ym.u_2
import ym.v_2
import ym.w_2

/**
 * Runnable shared by several call sites; [classId] selects which action [run] performs
 * on the captured [target] and arguments.
 */
class DispatchRunnable(
    val target: Any,
    val firstArg: Any,
    val secondArg: Any,
    val classId: Int,
) : Runnable {

    override fun run() {
        when (classId) {
            // Reports the IOException to the listener held by the task's `this$0` object, passing
            // that object along with the response's b and c values.
            0 -> {
                val errorTask = target as PlaybackController.ErrorTask
                val response = firstArg as x.b_2
                val error = secondArg as IOException
                errorTask.`this$0`.listener.onError(errorTask.`this$0`, response.b, response.c, error)
            }

            1 -> {
                val handler = target as j2_2
                val future = firstArg as n_2<*>
                val callback = secondArg as r2_2.e_2
                // The callback is invoked only when j2_2.D returns a non-null value; otherwise
                // this branch does nothing.
                val result = j2_2.D(future) as p_2?
                if (result != null) {
                    handler.z(callback, result)
                }
            }

            2 -> {
                val listener = target as PushMessageListener
                val context = firstArg as Context
                val intent = secondArg as Intent
                val pushHandler = listener.i
                val sdkInstance = pushHandler.a
                try {
                    val repository = l_2.b(context, sdkInstance)
                    // When repository.d() is false, the branch logs through h_2.c and returns
                    // before reading the intent, so its extras are left in place.
                    if (!repository.d()) {
                        h_2.c(sdkInstance.d, 0, u_2(pushHandler), 3)
                        return
                    }
                    val extras = intent.extras

                    // A null extras bundle ends the branch with nothing passed on and nothing
                    // removed.
                    if (extras == null) {
                        return
                    }
                    pushHandler.b(context, extras)
                    // These five keys are removed only after pushHandler.b has been given the
                    // extras, and they are not removed if that call throws.
                    intent.removeExtra("moe_template_meta")
                    intent.removeExtra("shownOffline")
                    intent.removeExtra("moe_push_source")
                    intent.removeExtra("from_appOpen")
                    intent.removeExtra("moe_cid_attr")
                } catch (e: Exception) {
                    // Any Exception from the repository lookup, the handler call or the removals
                    // is passed to sdkInstance.d.a and is not rethrown.
                    sdkInstance.d.a(1, e, v_2(pushHandler))
                }
            }
            3 -> LogPusherExp.a(target as LogPusherExp, firstArg as String, secondArg as String)
            else -> {
                // Every classId other than 0 to 3, including negative values, lands here.
                DuiInterface.m(target as DuiInterface, firstArg as String, secondArg as DortarixWebView)
            }
        }
    }
}
