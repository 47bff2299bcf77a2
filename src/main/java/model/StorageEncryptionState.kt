package model

/**
 * Whether the SDK's storage for an app id is encrypted. StorageEncryptionStore keeps the ordinal;
 * ordinal 1, its default when nothing is stored, is the unencrypted state.
 */
enum class StorageEncryptionState {
    ENCRYPTED,
    NON_ENCRYPTED
}
