/*
 * Runs one of two start-up jobs chosen by mode. Mode 0 has ProfileInstaller write the profile
 * through an inline executor and a callback that ignores every report; any other mode runs the
 * app-open sequence, which logs a start message, calls CoreInitialiser.onAppOpen, notifies the
 * PushManager members, initialises each module handler that is set and logs a done message.
 */
package push.init

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import com.moengage.core.internal.push.PushManager
import app.modules.ExtensionModuleManager
import push.AppOpenLog
import jk.PushAmpManager
import mj.CoreInitialiser
import rj.FeatureModuleManager
import rk.BackgroundModuleManager
import core.lifecycle.ForegroundTaskDoneMessage
import core.lifecycle.ForegroundTaskStartMessage
import core.lifecycle.LifecycleManager
import logging.Logger
import java.util.concurrent.Executor

class PushInitTask(private val context: Context, private val mode: Int) : Runnable {
    override fun run() {
        when (this.mode) {
            0 -> {
                // Writes the profile on the calling thread
                val executor =
                    Executor { command: Runnable? ->
                        command!!.run()
                    }
                // Passed straight through as the diagnostics argument of writeProfile: one that
                // ignores every report (the library's own empty one is private).
                val diagnostics = object : ProfileInstaller.DiagnosticsCallback {
                    override fun onDiagnosticReceived(code: Int, data: Any?) {}
                    override fun onResultReceived(code: Int, data: Any?) {}
                }
                // The public form does not force the write.
                ProfileInstaller.writeProfile(
                    this.context,
                    executor,
                    diagnostics
                )
            }
            else -> initialiseOnAppOpen(this.context)
        }
    }

    private fun initialiseOnAppOpen(context: Context) {
        // The whole sequence runs under LifecycleManager.lock, so it cannot overlap other code
        // that synchronises on that lock, and it runs only while androidx.collection.d_2.e is
        // true.
        synchronized(LifecycleManager.lock) {
            if (androidx.collection.d_2.e) {
                Logger.Companion.printWithDefaults(
                    0,
                    ForegroundTaskStartMessage.INSTANCE,
                    3
                )
                CoreInitialiser.onAppOpen(context)
                // These four calls share one try: a throw from one skips the rest of the four but
                // is only logged, and the module initialisation below still runs.
                try {
                    PushManager.b?.onAppOpen(context)
                    PushManager.c?.registerForPushToken(context)
                    PushManager.e?.onAppOpen(context)
                    PushManager.d?.onAppOpen(context)
                } catch (th: Throwable) {
                    Logger.Companion.print(1, th, AppOpenLog.INSTANCE)
                }
                // Each handler is optional; an unset one is skipped and the next still runs.
                if (FeatureModuleManager.handler != null) {
                    FeatureModuleManager.handler?.initialiseModule(context)
                }
                if (PushManager.c != null) {
                    PushManager.c?.initialiseModule(context)
                }
                if (PushManager.d != null) {
                    PushManager.d?.initialiseModule(context)
                }
                if (PushAmpManager.handler != null) {
                    PushAmpManager.handler?.initialise(context)
                }
                if (ExtensionModuleManager.handler != null) {
                    ExtensionModuleManager.handler?.initialiseModule(context)
                }
                if (BackgroundModuleManager.handler != null) {
                    BackgroundModuleManager.handler?.start()
                }
                // Nothing outside the try is caught, so a throw from CoreInitialiser.onAppOpen or
                // a module initialiser leaves run() without this done message.
                Logger.Companion.printWithDefaults(
                    0,
                    ForegroundTaskDoneMessage.INSTANCE,
                    3
                )
            }
        }
    }
}
