package app.cloudbridge

import com.facebook.appevents.cloudbridge.AppEventsCAPIManager

/** The Facebook SDK's conversions-API gateway (cloud bridge): the tag its settings fetch logs under. */
object CloudBridgeSettings {
    @JvmField
    val tag: Any? = AppEventsCAPIManager::class.java.canonicalName
}
