package crashes

import crashreport.ShieldFiles
import java.io.File
import org.json.JSONObject

/**
 * The Facebook SDK's uncaught exception handler: a crash whose stack runs through the SDK is kept as a
 * crash report in the instrument report folder; every crash then goes on to the handler before it.
 */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        if (error.stackTrace.any { it.className.startsWith("com.facebook") }) {
            val directory = ShieldFiles.directory()
            if (directory != null) {
                val report = JSONObject()
                    .put("reason", error.toString())
                    .put("callstack", error.stackTraceToString())
                    .put("timestamp", System.currentTimeMillis() / 1000)
                File(directory, "crash_log_" + System.currentTimeMillis() + ".json").writeText(report.toString())
            }
        }
        previous?.uncaughtException(thread, error)
    }

    /** The crash reports kept before the SDK was ready. */
    object Pending {
        /** Logs how many crash reports wait in the folder; the SDK's own crash upload sends them. */
        fun send() {
            val count = ShieldFiles.directory()?.listFiles { file -> file.name.startsWith("crash_log_") }?.size ?: 0
            android.util.Log.d("CrashHandler", "$count crash reports kept")
        }
    }

    companion object {
        val lock = Any()
        var instance: CrashHandler? = null
    }
}
