/*
 * Runs one deferred task on a stored object, chosen by the integer type. Each branch casts obj to
 * the class it needs, and a mismatch throws ClassCastException. The longest branch recreates an
 * activity: it tries a reflective relaunch or recreate below API 28 and falls back to a plain
 * recreate. Type 4 links to ActionRunnable by queuing its type 3 step, which type 5 later disables
 * through the flag n.
 */
package androidx.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.core.app.RecreatorAccess as ActivityRecreator
import com.appsflyer.AFLogger
import com.appsflyer.internal.r8.AFd1bSDK
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.u_2
import `in`.dortarix.hypersdk.analytics.LogManager
import `in`.dortarix.hypersdk.analytics.LogSessioniser
import `in`.dortarix.hypersdk.core.InflateView
import mi.a_2

class TaskRunnable(@JvmField val obj: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val validTask = obj as ComponentActivity.ReportFullyDrawnExecutorApi16Impl
                // A cleared runnable returns early, so repeated runs execute the task at most
                // once. It is cleared only after it runs, so if it throws it stays set.
                val task = validTask.mRunnable ?: return
                task.run()
                validTask.mRunnable = null
            }
            1 -> {
                val tb: Toolbar = obj as Toolbar
                tb.l()
            }
            2 -> {
                val self: k0.r_2 = obj as k0.r_2
                self.i(self.m.h)
            }
            3 -> {
                val item = obj as l0.d0_2.a_2
                l0.e_2.a(item.b)
            }
            4 -> {
                val self = obj as c1.x
                // The direct executor runs the ActionRunnable at once on the calling thread.
                CameraXExecutors.directExecutor().execute(ActionRunnable(self, 3))
            }
            5 -> {
                val self = obj as c1.b0_2
                // A null map touches nothing. For each entry the main-thread check throws when run
                // off the main thread, and n is set after c, so ActionRunnable type 3 skips its
                // call from then on.
                self.c?.values?.forEach {
                    val edge = it as c1.x
                    Threads.checkMainThread()
                    edge.c()
                    edge.n = true
                }
            }
            6 -> {
                val activity: Activity = obj as Activity
                // A finishing activity is left as it is.
                if (activity.isFinishing) return

                val sdkInt: Int = Build.VERSION.SDK_INT
                var recreated = false
                if (sdkInt >= 28) {
                    activity.recreate()
                    recreated = true
                } else {
                    val needsRelaunchCall = sdkInt == 26 || sdkInt == 27
                    val relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod
                    // The reflective path needs a stop method of either arity, and on API 26 and
                    // 27 also the relaunch method. Example: on API 27 with
                    // requestRelaunchActivityMethod null, the test fails and the plain recreate at
                    // the end runs; on API 25 with one stop method found, the reflective path is
                    // tried.
                    if (!(needsRelaunchCall && relaunchMethod == null) &&
                        (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)
                    ) {
                        try {
                            val token = ActivityRecreator.tokenField.get(activity)
                            val activityThread = if (token != null) ActivityRecreator.mainThreadField.get(activity) else null
                            // Both the token and the main thread object must be non-null;
                            // otherwise recreated stays false and the plain recreate below runs.
                            if (token != null && activityThread != null) {
                                val application = activity.application
                                val callback = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                // The callback is registered and the token runnable posted before
                                // the relaunch or recreate call is made.
                                application.registerActivityLifecycleCallbacks(callback)
                                val mainHandler = ActivityRecreator.mainHandler
                                mainHandler.post(u1.b_2(callback, token))
                                try {
                                    if (needsRelaunchCall) {
                                        // On API 26 and 27 the relaunch method is invoked on the
                                        // main thread object with the token and fixed remaining
                                        // arguments, in place of recreate.
                                        relaunchMethod.invoke(activityThread, token, null,
                                            null, 0, false, null, null, false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // This is posted in finally, so it is queued even when the
                                    // call above throws; such a throw leaves recreated false.
                                    mainHandler.post(u1.c_2(application, callback))
                                }
                                recreated = true
                            }
                        } catch (fallback: Throwable) {
                        }
                    }
                }
                // plain recreate when the reflective path was unavailable or failed
                if (!recreated) {
                    activity.recreate()
                }
            }
            7 -> {
                val controller = obj as y5.r_2
                controller.release()
            }
            9 -> {
                val handler = obj as a6.q_2
                handler.m.start()
            }
            10 -> {
                val provider = obj as Function1<*, *>
                AFLogger.c(provider)
            }
            11 -> {
                AFd1bSDK.d(obj as AFd1bSDK)
            }
            12 -> {
                val layoutManager = obj as CarouselLayoutManager
                layoutManager.e1()
            }
            13 -> {
                val firebaseMessaging = obj as FirebaseMessaging
                val context = firebaseMessaging.context
                // Uses context itself when it has no application context.
                val appContext = context.applicationContext ?: context
                val prefs = appContext.getSharedPreferences("com.google.firebase.messaging", 0)
                val proxyNotificationInitialized = prefs.getBoolean("proxy_notification_initialized", false)

                // The setup runs only while the preference flag proxy_notification_initialized is
                // false or absent.
                if (!proxyNotificationInitialized) {
                    // Delegation defaults to true. It stays true when the manifest metadata lacks
                    // the key or the package lookup throws NameNotFoundException.
                    var delegationEnabled = true
                    try {
                        val appContext2 = context.applicationContext
                        val packageManager = appContext2.packageManager
                        if (packageManager != null) {
                            val applicationInfo = packageManager.getApplicationInfo(appContext2.packageName, PackageManager.GET_META_DATA)
                            if (applicationInfo != null) {
                                if (applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (ignored: PackageManager.NameNotFoundException) {
                    }

                    // Below Android Q no work is done. From Q, the step built from context,
                    // delegationEnabled and tcs runs synchronously on this thread.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null)
                    } else {
                        val tcs = TaskCompletionSource<Any?>()
                        val task = u_2(context, delegationEnabled, tcs)
                        task.run()
                        tcs.task
                    }
                }
            }
            14 -> {
                val task = obj as a_2
                task.b(null)
            }
            15 -> {
                LogManager.b(obj as LogManager)
            }
            16 -> {
                LogSessioniser.f(obj as LogSessioniser)
            }
            else -> {
                // Type 8 has no branch, so it reaches this branch, as does any other unlisted
                // value, negatives included.
                InflateView.l(obj as InflateView)
            }
        }
    }
}
