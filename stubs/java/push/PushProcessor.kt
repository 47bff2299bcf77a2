// Stands in for the MoEngage push module's message processor (not served): it only names the
// instance whose messages it handles.
package push

import model.SdkInstance

class PushProcessor(@JvmField val sdkInstance: SdkInstance) {
    val tag = "PushBase_PushProcessor"
}
