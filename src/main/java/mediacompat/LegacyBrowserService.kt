package mediacompat

import android.os.Bundle

/** A legacy media browser service: an ActionResult answers a custom action with extras or an error. */
class LegacyBrowserService {
    class ActionResult(private val onResult: (Bundle?, Boolean) -> Unit) {
        fun sendResult(extras: Bundle?) = onResult(extras, true)

        fun sendError() = onResult(null, false)
    }
}
