// Stands in for the MoEngage push module's delivery tracker (not served): it reports nothing.
package push

import android.content.Context
import android.os.Bundle
import model.SdkInstance

object PushTracker {
    @JvmStatic
    fun notifyReceived(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
    }
}
