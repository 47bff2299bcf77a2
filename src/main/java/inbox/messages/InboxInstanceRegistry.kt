package inbox.messages

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import inbox.data.LocalRepositoryImpl
import inbox.repository.InboxRepository
import model.SdkInstance
import provider.StorageProvider

/**
 * Object responsible for caching the [InboxRepository] of each SDK instance.
 */
object InboxInstanceRegistry {
    // Repositories keyed by the id of their SDK instance
    val instances: MutableMap<String, InboxRepository> = ConcurrentHashMap()

    /**
     * Gets or creates a [InboxRepository] instance associated with the specified [SdkInstance].
     *
     * This method is thread-safe and ensures that only one instance of [InboxRepository] is created per [SdkInstance].
     *
     * @param context The Android context.
     * @param sdkInstance The SDK instance for which to get or create the [InboxRepository].
     * @return The [InboxRepository] instance.
     */
    fun getInstance(context: Context, sdkInstance: SdkInstance): InboxRepository {
        // Get the existing instance or create a new one if not present
        return instances[sdkInstance.instanceMeta.instanceId] ?:

            // Synchronize to ensure thread safety
            synchronized(InboxInstanceRegistry::class.java) {
                // Double-check if the instance was already created while waiting for the lock
                val instance = instances[sdkInstance.instanceMeta.instanceId] ?: InboxRepository(
                    localRepository = LocalRepositoryImpl(
                        context = context,
                        dataAccessor = StorageProvider.getStorage(context, sdkInstance),
                        sdkInstance = sdkInstance
                    )
                )
                // The put runs even when the instance already existed; it writes back the same
                // object, so the one-per-id rule still holds.
                instances[sdkInstance.instanceMeta.instanceId] = instance
                // The map is read before the lock; being a concurrent map, it makes the locked
                // write visible to those readers.
                instance
            }
    }
}
