/*
 * Holds a single SdkClient, created lazily, plus per-app callback and state maps.
 */
package push2

import android.content.Context
import config.ConfigHelper
import app.json.CoreUtils
import listeners.PushCallback
import model.SdkClient

/**
 * Helper class to store callbacks per app ID
 */
object PushSdkHolder {

    /**
     * Volatile makes an instance published by one thread visible to the unlocked read in
     * getOrCreateSdk.
     */
    @Volatile
    var instance: SdkClient? = null

    var appIdField: String? = null

    val pushCallbacks = mutableMapOf<String, PushCallback>()
    val stateCache = mutableMapOf<String, Any?>()
    val configHelper = ConfigHelper()

    /**
     * Double-checked locking: the unlocked read skips the lock once a client exists. The second
     * read inside the lock stops two racing threads from each creating a client.
     */
    fun getOrCreateSdk(context: Context): SdkClient? {

        var current = instance

        if (current == null) {
            synchronized(PushSdkHolder::class.java) {
                current = instance
                if (current == null) {
                    current = CoreUtils.createSdkClient(context)
                        .also { instance = it }
                }
            }
        }

        return current

    }
}
