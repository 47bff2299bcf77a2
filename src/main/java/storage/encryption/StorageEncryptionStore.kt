/*
 * Stores, per app id, the enum ordinal of the StorageEncryptionState in shared preferences under a
 * key ending in that id, and reads it back by indexing values().
 */
package storage.encryption

import android.content.Context
import model.StorageEncryptionState
import prefs.StoragePrefs

object StorageEncryptionStore {

    fun getStorageEncryptionState(context: Context, appId: String): StorageEncryptionState {
        val storageEncryptionStates = StorageEncryptionState.values()
        // Falls back to ordinal 1, the second constant, when nothing is stored or preferences are
        // unavailable.
        val ordinal = StoragePrefs.getSharedPreferences(context)?.getInt(
            "is_storage_encryption_enabled" + appId,
            1
        )
            ?: 1
        return storageEncryptionStates[ordinal]
    }

    fun setStorageEncryptionState(
        context: Context,
        appId: String,
        storageEncryptionState: StorageEncryptionState
    ) {
        StoragePrefs.getSharedPreferences(context)
            ?.edit()
            ?.putInt("is_storage_encryption_enabled" + appId, storageEncryptionState.ordinal)
            ?.apply()
    }


}
