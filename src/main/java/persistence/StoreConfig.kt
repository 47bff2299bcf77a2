package persistence

/** The event store's limits. */
class StoreConfig(val maxStorageSize: Long) {
    companion object {
        @JvmField
        val defaultConfig = StoreConfig(10L * 1024 * 1024)
    }
}
