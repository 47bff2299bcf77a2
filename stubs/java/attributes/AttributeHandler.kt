// Stands in for the MoEngage SDK's attribute handler (core module, not served): the instance whose
// user attributes it tracks.
package attributes

import model.SdkInstance

class AttributeHandler(val sdkInstance: SdkInstance)
