package app.analytics.event

import app.analytics2.UserAttribute
import com.ixtania.music.utils.CommonUtils

class PageViewEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    /** The same event from attributes of any value type (each sent as its text). */
    constructor(attributes: MutableMap<String, Any>) : this(HashMap<String, String>(attributes.mapValues { it.value.toString() }))

    override val name = "Page View"

    override fun getAttributes(): HashMap<String, String> {
        // Fill in the page variant when the caller did not set one
        if (!hashMap.containsKey("page_variant"))
            hashMap["page_variant"] = CommonUtils.getDeviceId()
        return hashMap
    }

}
