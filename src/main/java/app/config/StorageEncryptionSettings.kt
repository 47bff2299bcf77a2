/*
 * Wraps a StorageEncryptionConfig so it can be held and printed as one value.
 */
package app.config

/**
 * Holds the storage encryption configuration.
 */
class StorageEncryptionSettings constructor(
    storageEncryptionConfig: StorageEncryptionConfig
) {
    /**
     * Set once from the constructor argument in init and read-only afterwards.
     */
    val storageEncryptionConfig : StorageEncryptionConfig

    init {
        this.storageEncryptionConfig = storageEncryptionConfig
    }

    override fun toString(): String {
        return "(storageEncryptionConfig=$storageEncryptionConfig)"
    }

}
