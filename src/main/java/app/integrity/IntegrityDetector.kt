/*
 * Asks a native model whether a key shows an integrity issue. The call is wrapped so that the
 * crash registry can switch detection off and receives the errors that are caught.
 */
package app.integrity

import app.crash.CrashShieldRegistry
import model.IntegrityNative

object IntegrityDetector {

    @JvmField var initialized = false
    @JvmField var enabled = false

    /** Runs the integrity model on [key]; any result other than "none" counts as an issue. */
    fun detectIssue(key: String?): Boolean {
        if (CrashShieldRegistry.isCrashing(this)) {
            return false
        }
        val crashing: Boolean
        try {
            // The flag is checked again inside a try so that a failure of the registry itself is
            // reported and answered with false.
            crashing = CrashShieldRegistry.isCrashing(this)
        } catch (throwable: Throwable) {
            CrashShieldRegistry.handleThrowable(this, throwable)
            return false
        }

        var result: String? = null
        if (!crashing) {
            try {
                // The float input is a fixed 1×30 array of zeros, so only the key varies between
                // calls.
                val dummyFloatArray = Array(1) { FloatArray(30) { 0.0f } }
                val arguments = arrayOf(key)
                // A null result or a null first entry becomes "none", which means no issue. Only
                // the first returned string is used.
                result = IntegrityNative.runFeature(
                    IntegrityNative.Feature.MTML_INTEGRITY_DETECT,
                    dummyFloatArray,
                    arguments
                )?.get(0) ?: "none"
            } catch (throwable: Throwable) {
                try {
                    CrashShieldRegistry.handleThrowable(this, throwable)
                } catch (inner: Throwable) {
                    CrashShieldRegistry.handleThrowable(this, inner)
                    return false
                }
            }
        }

        return try {
            result != "none"
        } catch (throwable: Throwable) {
            CrashShieldRegistry.handleThrowable(this, throwable)
            false
        }
    }
}
