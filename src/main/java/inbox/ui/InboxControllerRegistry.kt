/*
 * Keeps one InboxController per account id in a concurrent map, creating it lazily on first
 * request and reusing it afterwards.
 */
package inbox.ui

import model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

internal object InboxControllerRegistry {

    private val instances: MutableMap<String, InboxController> = ConcurrentHashMap()
    val controllers get() = instances

    /**
     * Reads without locking first. On a miss it locks on the RepositoryDelegate class and checks
     * again, so concurrent callers for the same account get one shared controller.
     */
    fun getController(sdkInstance: SdkInstance): InboxController {
        return instances[sdkInstance.accountMetaInfo.id] ?: synchronized(
            RepositoryDelegate::class.java
        ) {
            (instances[sdkInstance.accountMetaInfo.id] ?: InboxController())
                .also { instances[sdkInstance.accountMetaInfo.id] = it }
        }
    }

}
