/*
 * Runs one deferred action on a stored object, chosen by the integer type given at construction.
 * Each branch casts the object to the class its action needs, so a mismatched object and type
 * throw ClassCastException when run. Some branches read fields or call steps through PrivateSteps,
 * using the names they pass.
 */
package androidx.activity

import android.content.Context
import androidx.camera.core.impl.SessionProcessor
import androidx.camera.core.Logger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.SplashActivity
import `in`.dortarix.hypersdk.analytics.LogPusherExp
import `in`.dortarix.hypersdk.analytics.LogSessioniserExp
import `in`.dortarix.hypersmshandler.SmsConsentHandler
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import o6.f_2

class ActionRunnable(@JvmField val `object`: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity : ComponentActivity = `object` as ComponentActivity
                try {
                    // Activity's own onBackPressed, which the fallback's super call reached (only
                    // ComponentActivity itself can name it): the activity finishes.
                    activity.finishAfterTransition()
                } catch (e : IllegalStateException) {
                    // Only an IllegalStateException with exactly this message is swallowed, so a
                    // back press that arrives after onSaveInstanceState is dropped; any other is
                    // rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") throw e
                } catch (e : NullPointerException) {
                    // Likewise, only this exact NullPointerException message is ignored; any other
                    // propagates out of run.
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e
                }
            }
            1 -> {
                val session = `object`
                // Both the logged instance id and the processor being deinitialized are read from
                // the session under the names given.
                Logger.d("ProcessingCaptureSession", "== deInitSession (id=" + PrivateSteps.get(session, "mInstanceId") + ")")
                (PrivateSteps.get(session, "mSessionProcessor") as SessionProcessor).deInitSession()
            }
            2 -> {
                val driver : t0.j0_2 = `object` as t0.j0_2
                driver.c()
            }
            3 -> {
                val self = `object` as c1.x
                // d is called only while n is still false; TaskRunnable type 5 sets n to true
                // after calling c, so once that has run this branch does nothing.
                if (!self.n) self.d()
            }
            4 -> {
                (`object` as androidx.camera.view.c_2.a_2).a()
            }
            5 -> {
                val owner = `object` as ProcessLifecycleOwner
                // ON_PAUSE is sent only when the resumed count is zero; pauseSent records it so
                // the stop check below can require it.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs a zero started count and an earlier pause, which keeps pause
                // before stop. Example: resumedCounter 0 and startedCounter 0 send ON_PAUSE then
                // ON_STOP in one run, while resumedCounter 0 and startedCounter 1 send only
                // ON_PAUSE.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            6 -> {
                val self = `object` as e4.d_2
                self.h.b(self)
            }
            7 -> {
                val obj = `object` as g4.e0_2
                obj.e0 = true
            }
            8 -> {
                val obj = `object` as c6.e0_2.f_2
                obj.b()
            }
            9 -> {
                val context = `object` as Context
                // Each run builds a new executor with no core threads, at most one worker and zero
                // keep-alive, so its one thread ends as soon as it is idle after the task.
                ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                ).execute(m6.c_2(context, 0))
            }
            10 -> {
                `object` as f_2
                throw NullPointerException()
            }
            11 -> {
                // SideSheetBehavior's settling step (its tracker is private there).
                PrivateSteps.run(`object`, "lambda\$new\$0")
            }
            12 -> {
                val thread = `object` as ud.d_2
                thread.c(false)
            }
            13 -> {
                // The queue's own step that writes its items out under its lock (private there).
                PrivateSteps.run(`object`, "syncState")
            }
            14 -> {
                val loopThread = `object` as mf.e_2
                // Once isClosed is true nothing more is posted to e; otherwise N0 is read with
                // true, then false, before the runnable is built.
                if(!loopThread.isClosed) {
                    val redraw = loopThread.f.N0(true)
                    val skip = loopThread.f.N0(false)
                    val nextRunnable = mf.c_2(loopThread, redraw, skip)
                    loopThread.e.post(nextRunnable)
                }
            }
            15 -> {
                val activity = `object` as VideoPlayerActivity
                activity.updateControlsVisibility()
            }
            16 -> {
                val activity = `object` as SplashActivity
                activity.continueLaunch()
            }
            17 -> {
                val self = `object` as ol.a_2
                self.a(rl.e_2(gm.a_2.DISMISS))
            }
            18 -> {
                LogPusherExp.b(`object` as LogPusherExp)
            }
            19 -> {
                LogSessioniserExp.b(`object` as LogSessioniserExp)
            }
            else -> {
                // Any type outside 0 to 19, negatives included, ends here, so the object must then
                // be an SmsConsentHandler.
                SmsConsentHandler.a(`object` as SmsConsentHandler)
            }
        }
    }
}
