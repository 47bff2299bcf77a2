/*
 * A single Runnable carries an integer code and two untyped values, and each run performs the one
 * action that code selects. Actions include back-dispatcher hookup, camera preview stream state
 * handling, media load and format callbacks, future cancellation and media controller release,
 * download listener fan-out, player nudge scheduling in shared preferences, an endless progress
 * bar animation, event handling and app startup. Each branch casts b and c to the types it
 * expects, so a mismatched pair throws ClassCastException. An instance keeps only its three
 * constructor values and holds no state between runs.
 */
package androidx.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.view.PreviewView
import androidx.media3.common.util.Log
import app.tasks.ActionHandler
import download2.DownloadCallback
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils
import download.tasks.DownloadQueue2
import downloads.DownloadItem
import downloads.DownloadListener
import events.ActionEvent
import androidx.media3.common.Format
import java.io.IOException
import java.time.LocalDate
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import jc.i_2
import app.tasks.h_2
import app.data.preference.SharedPrefHelper
import startup.AppStartup
import app.async.q2_2
import app.async.r2_2

/**
 * Runs one of several deferred actions, picked by [a], on the captured values [b] and [c].
 */
class o_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        // Any code outside 0..16 falls to the final else, which initializes AppStartup, so an
        // unknown code is never rejected.
        when (a) {
            0 -> {
                val componentActivity = b as ComponentActivity
                val onBackPressedDispatcher = c as OnBackPressedDispatcher
                componentActivity.addObserverForBackInvoker(onBackPressedDispatcher)
            }
            1 -> {
                (b as q0.c_2).b(c as k1.b_2.a_2<Any?>)
            }
            2 -> {
                val capture = b as t0.k0_2
                // Exactly one of d() and f() must be non-null: d alone runs d().a(), f alone runs
                // f().a(), and both or neither throw IllegalStateException.
                val hasFirstCallback = capture.d() != null
                val hasSecondCallback = capture.f() != null
                if (hasFirstCallback && !hasSecondCallback) {
                    Objects.requireNonNull(capture.d()).a()
                } else {
                    if (!hasSecondCallback || hasFirstCallback) {
                        throw IllegalStateException("One and only one callback is allowed.")
                    }
                    val callback = capture.f()
                    Objects.requireNonNull(callback)
                    callback.a()
                }
            }
            3 -> {
                val observer = b as u0.c1_2.a_2
                val result = c as u0.c1_2.b_2
                // Nothing happens unless observer.a reports true; otherwise the result is dropped.
                if (observer.a.get()) {
                    val error = result.b
                    val idleState = PreviewView.StreamState.IDLE
                    val listener = observer.b
                    // A null error means result.a holds a state; a non-null error takes the else
                    // branch, which cancels any pending future in e and reports IDLE.
                    if (error == null) {
                        if (error != null) {
                            throw IllegalStateException("Result contains an error. Does not contain a value.")
                        }
                        val streamController = listener as androidx.camera.view.a_2
                        val state = result.a as u0.z_2.a_2
                        // Closing, closed, releasing and released states tear down. Of the
                        // remaining states, only opening, open and pending-open start a stream,
                        // and only while f is false, so a repeated open report during setup does
                        // nothing.
                        if (state != u0.z_2.a_2.CLOSING && state != u0.z_2.a_2.CLOSED
                            && state != u0.z_2.a_2.RELEASING && state != u0.z_2.a_2.RELEASED
                        ) {
                            if ((state == u0.z_2.a_2.OPENING || state == u0.z_2.a_2.OPEN
                                        || state == u0.z_2.a_2.PENDING_OPEN) && !streamController.f
                            ) {
                                streamController.a(idleState)
                                val surfaces = ArrayList<Any?>()
                                val camera = streamController.a
                                // Every stage runs on the direct executor, so each step runs on
                                // whichever thread completed the previous one; the future is kept
                                // in e so a later close or error can cancel it.
                                val future = x0.f_2.f(
                                    x0.d_2.a(k1.b_2.a(f1.c_2(streamController, camera, surfaces)))
                                        .c(f1.b_2(streamController), CameraXExecutors.directExecutor()),
                                    h_2(streamController, 1),
                                    CameraXExecutors.directExecutor()
                                )
                                streamController.e = future
                                val callback = f1.d_2(streamController, surfaces, camera)
                                val executor = CameraXExecutors.directExecutor()
                                future.addListener(x0.f_2.b_2(future, callback), executor)
                                // f records that a setup was started; the close branch below uses
                                // it to decide whether there is anything to cancel.
                                streamController.f = true
                            }
                        } else {
                            // IDLE is reported on every close-like state, but the pending future
                            // is cancelled only if a setup had started; cancel(false) does not
                            // interrupt work already running.
                            streamController.a(idleState)
                            if (streamController.f) {
                                streamController.f = false
                                val pending = streamController.e
                                if (pending != null) {
                                    pending.cancel(false)
                                    streamController.e = null
                                }
                            }
                        }
                    } else {
                        val streamController = listener as androidx.camera.view.a_2
                        val pending = streamController.e
                        if (pending != null) {
                            pending.cancel(false)
                            streamController.e = null
                        }
                        streamController.a(idleState)
                    }
                }
            }
            4 -> {
                val pair = b as w3.e_2.a_2
                (c as w3.e_2).g(pair.a, pair.b)
            }
            5 -> {
                val loadable = b as e4.d_2
                val exception = c as IOException
                // The IOException goes to the loadable's own callback h, together with the
                // loadable that failed.
                val callback = loadable.h
                callback.c(loadable, exception)
            }
            6 -> {
                val period = b as g4.e0_2
                val seekMap = c as p4.d0_2
                // When P is set, X gets a b_2 built from -9223372036854775807L (Long.MIN_VALUE +
                // 1) instead of seekMap; Y always takes seekMap.l().
                period.X = if (period.P == null) seekMap else p4.d0_2.b_2(-9223372036854775807L)
                period.Y = seekMap.l()
                // Z is true only when e0 is false and seekMap.l() returns that same value, and a0
                // then becomes 7, otherwise 1. Example: e0 false and l() = 5000 gives Z false and
                // a0 1.
                val unknownLength = !period.e0 && seekMap.l() == -9223372036854775807L
                period.Z = unknownLength
                period.a0 = if (unknownLength) 7 else 1
                // If T is already set, the new Y, seekMap.h() and Z go to g; otherwise A() runs.
                if (period.T) {
                    (period.g as g4.f0_2).x(period.Y, seekMap.h(), period.Z)
                } else {
                    period.A()
                }
            }
            7 -> {
                val source = b as n4.r_2.a_2
                val format = c as Format
                source.b.d(format)
            }
            8 -> {
                val future = b as jc.r_2
                val futures = c as List<*>
                // Cancellation spreads to the list only when future.a is a jc.a_2.b_2; null slots
                // are skipped, and cancel(false) leaves running work uninterrupted.
                if (future.a is jc.a_2.b_2) {
                    var i = 0
                    while (i < futures.size) {
                        if (futures[i] != null) {
                            (futures[i] as jc.n_2<*>).cancel(false)
                        }
                        i++
                    }
                }
            }
            9 -> {
                val manager = b as q2_2
                val session = c as r2_2
                // The entry is removed from manager.g whether or not a future is found, so a
                // second run for the same session finds nothing.
                val controllerFuture: Future<*>? = manager.g.remove(session) as jc.n_2<*>?
                if (controllerFuture != null && !controllerFuture.cancel(false)) {
                    val controller: y5.r_2
                    try {
                        controller = i_2.g(controllerFuture) as y5.r_2
                    } catch (e: CancellationException) {
                        Log.w("MediaController", "MediaController future failed (so we couldn't release it)", e)
                        // Every exit path, including both early returns and the normal end, clears
                        // session.a.v.
                        session.a.v = null
                        return
                    } catch (e: ExecutionException) {
                        Log.w("MediaController", "MediaController future failed (so we couldn't release it)", e)
                        session.a.v = null
                        return
                    }
                    controller.release()
                }
                session.a.v = null
            }
            10 -> {
                val view = b as View
                val listener = c as v8.d_2
                // The listener runs only when o9.a_2.b returns false for v8.d_2, and only for
                // EditText views; any Throwable it raises goes to o9.a_2.a instead of propagating.
                if (!o9.a_2.b(v8.d_2::class.java)) {
                    try {
                        if (view is EditText) {
                            listener.b(view)
                        }
                    } catch (th: Throwable) {
                        o9.a_2.a(v8.d_2::class.java, th)
                    }
                }
            }
            11 -> {
                val entry = b as Map.Entry<*, *>
                (entry.key as pd.b_2).a(c as pd.a_2)
            }
            12 -> {
                val downloadCallback = b as DownloadCallback?
                @Suppress("UNCHECKED_CAST")
                val downloads = c as List<DownloadItem>
                // A null callback makes this a no-op; the list is handed over unchanged.
                if (downloadCallback != null) {
                    downloadCallback.onDownloadsChanged(downloads)
                }
            }
            13 -> {
                val downloadQueue = b as DownloadQueue2
                val downloadItem = c as DownloadItem
                // Listeners are walked while downloadQueue.lock is held, so code that edits the
                // list under the same lock cannot change it mid-iteration.
                synchronized(downloadQueue.lock) {
                    val iterator = downloadQueue.listeners.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as DownloadListener).onDownload(downloadItem)
                    }
                }
            }
            14 -> {
                val videoPlayerActivity = b as VideoPlayerActivity
                val nudgeTask = c as VideoPlayerActivity.NudgeTask
                // Nothing happens once the activity is finishing, the task is stopped, or the
                // promotional behavior flag is off.
                if (!videoPlayerActivity.isFinishing && !nudgeTask.isStopped) {
                    if (CommonUtils.getAppConfig().tv_activate_player_nudge.promotional_behavior.enabled) {
                        val sharedPreferences = SharedPrefHelper.AppSettings.getInstance().prefs
                        // On the first visit on API 26+, today is stored as playerAddedDate and
                        // today plus cooldown_period_days as playerNudgeDate; java.time.LocalDate
                        // needs API 26, so both writes are gated. Example: a cooldown of 7 on the
                        // 1st gives a nudge date of the 8th.
                        if (TextUtils.isEmpty(sharedPreferences?.getString("playerAddedDate", ""))
                            && Build.VERSION.SDK_INT >= 26
                        ) {
                            val newDate = LocalDate.now()
                                .plusDays(CommonUtils.getAppConfig().tv_activate_player_nudge.cooldown_period_days.toLong())
                            SharedPrefHelper.AppSettings.getInstance().setPlayerAddedDate(LocalDate.now().toString())
                            SharedPrefHelper.AppSettings.getInstance().setPlayerNudgeDate(newDate.toString())
                        }
                        val sharedPreferences2 = SharedPrefHelper.AppSettings.getInstance().prefs
                        if (CommonUtils.isValidDate(sharedPreferences2?.getString("playerAddedDate", "").toString())) {
                            val sharedPreferences3 = SharedPrefHelper.AppSettings.getInstance().prefs
                            val sessionCount = sharedPreferences3?.getInt("promotionalPlayerSessionCount", 0) ?: 0
                            // Example with max_app_sessions_to_show 2: a count of 0 stores 1, then
                            // schedules and stores 1 again; a count of 2 schedules and stores 3; a
                            // count of 3 does nothing, so the nudge stops.
                            if (sessionCount == 0) {
                                SharedPrefHelper.AppSettings.getInstance().setPromotionalSessionCount(1)
                            }
                            if (sessionCount <= CommonUtils.getAppConfig().tv_activate_player_nudge.promotional_behavior
                                    .max_app_sessions_to_show
                            ) {
                                nudgeTask.scheduleNudge()
                                SharedPrefHelper.AppSettings.getInstance().setPromotionalSessionCount(sessionCount + 1)
                            }
                        } else {
                            // Without a valid date, for example below API 26 where none was
                            // written, the counter restarts at 1 and the nudge is scheduled every
                            // time; on API 26+ the dates are written here, so later runs take the
                            // branch above.
                            SharedPrefHelper.AppSettings.getInstance().setPromotionalSessionCount(1)
                            nudgeTask.scheduleNudge()
                            if (Build.VERSION.SDK_INT >= 26) {
                                val newDate = LocalDate.now()
                                    .plusDays(CommonUtils.getAppConfig().tv_activate_player_nudge.cooldown_period_days.toLong())
                                SharedPrefHelper.AppSettings.getInstance().setPlayerAddedDate(LocalDate.now().toString())
                                SharedPrefHelper.AppSettings.getInstance().setPlayerNudgeDate(newDate.toString())
                            }
                        }
                    }
                }
            }
            15 -> {
                val frameLayout = b as FrameLayout
                val progressBar = c as View
                // Both widths are read when this runs, and an unmeasured container or bar reports
                // 0, which shortens the travel.
                val width = frameLayout.width
                // Slides the bar from fully left of the container to its right edge, endlessly.
                val animator = ObjectAnimator.ofFloat(
                    progressBar, "translationX", -progressBar.width.toFloat(), width.toFloat()
                )
                animator.duration = 1500L
                // -1 is ObjectAnimator.INFINITE. At 1500 ms per pass with a linear interpolator,
                // the bar moves at constant speed and restarts from the left each cycle.
                animator.repeatCount = -1
                animator.interpolator = LinearInterpolator()
                animator.start()
            }
            16 -> {
                val actionHandler = b as ActionHandler
                // A null event is passed to handle unchanged.
                val actionEvent = c as ActionEvent?
                actionHandler.handle(actionEvent)
            }
            else -> {
                val appStartup = b as AppStartup
                val context = c as Context
                appStartup.initialize(context)
            }
        }
    }
}
