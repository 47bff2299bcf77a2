// Stands in for the MoEngage core's push-amp module holder under its R8 package (MoEngage Android
// SDK, core module, not served): the push-amp module's handler; none registers here.
package jk

import android.content.Context

object PushAmpManager {
    @JvmField
    var handler: Handler? = null

    interface Handler {
        fun initialise(context: Context)
    }
}
