// Stands in for the MoEngage rich push module's re-notify helper (not served): no progress
// updates are scheduled, so there are none to cancel.
package richpush.actions

import android.content.Context
import android.os.Bundle
import model.SdkInstance

object ReNotifyHelper {
    @JvmStatic
    fun cancelProgressUpdates(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
    }
}
