// Stands in for the MoEngage core's background module holder under its R8 package (MoEngage Android
// SDK, core module, not served): the background sync module's handler; none registers here.
package rk

object BackgroundModuleManager {
    @JvmField
    var handler: Handler? = null

    interface Handler {
        fun start()
    }
}
