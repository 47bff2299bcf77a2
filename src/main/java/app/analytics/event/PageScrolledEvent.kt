package app.analytics.event

import app.analytics2.UserAttribute
import com.ixtania.music.utils.CommonUtils

class PageScrolledEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "Page Scrolled"

    override fun getAttributes(): HashMap<String, String> {
        // Fill in the page variant when the caller did not set one
        if (!hashMap.containsKey("page_variant"))
            hashMap["page_variant"] = CommonUtils.getDeviceId()
        return hashMap
    }
}
