// Stands in for the MoEngage rich push module's re-notify manager (not served): it shows no
// notification again.
package renotify

import android.content.Context
import android.os.Bundle

class RenotifyManager {
    fun show(context: Context, payload: Bundle) {
    }

    companion object {
        @JvmField
        var instance: RenotifyManager? = null
    }
}
