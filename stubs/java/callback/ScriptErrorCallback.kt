// Stands in for a callback of the Microsoft Clarity SDK (not served): told a tracked web view's script errors, and of
// an error while it handled them.
package callback

import com.microsoft.clarity.models.ingest.analytics.ScriptError
import com.microsoft.clarity.models.telemetry.ErrorType

interface ScriptErrorCallback {
    fun onError(exception: Exception, errorType: ErrorType)

    fun onScriptError(event: ScriptError)
}
