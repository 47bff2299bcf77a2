// Stands in for the MoEngage core's feature module holder under its R8 package (MoEngage Android
// SDK, core module, not served): the optional feature module's handler; none registers here.
package rj

import android.content.Context

object FeatureModuleManager {
    @JvmField
    var handler: Handler? = null

    interface Handler {
        fun initialiseModule(context: Context)
    }
}
