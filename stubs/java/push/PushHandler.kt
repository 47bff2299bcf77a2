// Stands in for the MoEngage push module's entry (not served): its one shared instance, and for an
// instance of the SDK the processor a push payload goes to. Notifications are not rebuilt.
package push

import model.SdkInstance

class PushHandler {
    companion object {
        @JvmStatic
        var instance: PushHandler? = null

        @JvmStatic
        fun forSdk(sdkInstance: SdkInstance) = PushProcessor(sdkInstance)
    }
}
