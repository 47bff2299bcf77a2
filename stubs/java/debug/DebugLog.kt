// Stands in for the debug logger the inbox's action handler calls (not served): Android's log.
package debug

import android.util.Log

object DebugLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
