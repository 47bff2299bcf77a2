// Stands in for the MoEngage core's extension module holder (MoEngage Android SDK, core module, not
// served): the optional extension module's handler; none registers here.
package app.modules

import android.content.Context

object ExtensionModuleManager {
    @JvmField
    var handler: Handler? = null

    interface Handler {
        fun initialiseModule(context: Context)
    }
}
