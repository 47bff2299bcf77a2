/*
 * Registers the activity with the registrar, then reposts itself on the registrar's handler after
 * RegistrationConfig.DELAY_MS, repeating until registrationCount exceeds 5, when it logs an error
 * and stops.
 */
package app.bridge

import android.app.Activity
import app.config.RegistrationConfig
import app.logging.ErrorLog
import com.google.gson.internal.g_2
import com.microsoft.clarity.models.telemetry.ErrorType

class DelayedWindowHook(
    private val registrar: WindowRegistrar,
    private val activity: Activity
) : Runnable {

    override fun run() {
        g_2.b({
            registrar.register(activity)

            val count = registrar.registrationCount

            if (count > 5) {
                ErrorLog.log("Number of registrations exceeded the limit.")
            } else {
                registrar.handler.postDelayed(this, RegistrationConfig.DELAY_MS)
            }

        }, { e: Exception ->
            for (listener in registrar.listeners) {
                // Exceptions thrown in the work lambda are reported to each registrar listener as
                // SettingWindowCallback.
                listener.report(e, ErrorType.SettingWindowCallback)
            }
        }, null, 26)
    }
}
