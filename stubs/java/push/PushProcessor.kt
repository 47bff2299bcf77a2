// Stands in for the MoEngage push module's message processor (not served): it names the instance
// whose messages it handles, and hands a payload to the app's push payload handler.
package push

import model.SdkInstance

class PushProcessor(@JvmField val sdkInstance: SdkInstance) {
    val tag = "PushBase_PushProcessor"

    fun handlePayload(context: android.content.Context, payload: android.os.Bundle) {
        push2.PushPayloadHandler.handlePushPayload(payload)
    }
}
