// Stands in for the MoEngage SDK's static logger (core module, not served): builds the message
// only when called and writes it to the Android log, as an error at level 1 or with a throwable.
package logging

import android.util.Log

class Logger {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun print(logLevel: Int = 0, throwable: Throwable? = null, message: () -> Any?) {
            write(logLevel, throwable, message)
        }

        /** The form R8 left of print's default arguments (their mask last). */
        @JvmStatic
        fun print(logLevel: Int, message: () -> Any?, defaults: Int) {
            write(logLevel, null, message)
        }

        /** An instance logger's message with default arguments (the core's app open). */
        @JvmStatic
        fun logWithDefaults(logger: model.SdkInstance.InstanceLogger, logLevel: Int, message: () -> Any?, defaults: Int) =
            logger.log(logLevel, null, message)

        /** The same form under the name the push module's init calls. */
        @JvmStatic
        fun printWithDefaults(logLevel: Int, message: () -> Any?, defaults: Int) {
            write(logLevel, null, message)
        }

        @JvmStatic
        @JvmOverloads
        fun log(logLevel: Int = 0, throwable: Throwable? = null, message: () -> Any?) {
            write(logLevel, throwable, message)
        }

        /** log's form with its default-argument mask last (the push permission screen's and the SDK's start-up step's calls). */
        @JvmStatic
        fun log(logLevel: Int, message: () -> Any?, defaults: Int) {
            write(logLevel, null, message)
        }

        /** An instance logger's log with its default-argument mask last (the install tracking's calls). */
        @JvmStatic
        fun logDefault(logger: model.SdkInstance.InstanceLogger, logLevel: Int, message: () -> Any?, defaults: Int) {
            logger.log(logLevel, null, message)
        }

        /** A failure with its throwable, at [logLevel]. */
        @JvmStatic
        fun logError(logLevel: Int, throwable: Throwable?, message: () -> Any?) {
            write(logLevel, throwable, message)
        }

        /** A message under [tag], at debug level. */
        @JvmStatic
        fun log(tag: String, message: String) {
            Log.d(tag, message)
        }

        /** The app's lifecycle observer's form: a fixed message at a [LogPriority]. */
        @JvmStatic
        fun log(message: String, priority: LogPriority) {
            if (priority == LogPriority.DEBUG) Log.d("MoEngage", message)
        }

        private fun write(logLevel: Int, throwable: Throwable?, message: () -> Any?) {
            val text = message().toString()
            if (logLevel == 1 || throwable != null) {
                Log.e("MoEngage", text, throwable)
            } else {
                Log.v("MoEngage", text)
            }
        }
    }
}
