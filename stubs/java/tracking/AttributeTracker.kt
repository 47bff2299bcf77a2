// Stands in for the MoEngage SDK's attribute tracker (core module, not served): each tracked user
// attribute is kept in the instance's preferences; nothing is sent to MoEngage's server.
package tracking

import android.content.Context
import model.Attribute
import model.SdkInstance

class AttributeTracker(private val sdkInstance: SdkInstance) {
    fun trackAttribute(context: Context, attribute: Attribute) {
        context.getSharedPreferences("moe_attributes_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
            .edit().putString(attribute.name, attribute.value.toString()).apply()
    }
}
