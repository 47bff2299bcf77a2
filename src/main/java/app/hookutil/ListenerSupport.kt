package app.hookutil

import model.SdkInstance

/** The instance the SDK's listeners are told about (the last one bound). */
object ListenerSupport {
    @Volatile @JvmStatic var boundInstance: SdkInstance? = null
        private set

    @JvmStatic
    fun bindInstance(sdkInstance: SdkInstance) {
        boundInstance = sdkInstance
    }
}
