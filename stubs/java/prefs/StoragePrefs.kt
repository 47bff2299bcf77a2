// Stands in for the MoEngage SDK's preferences holder (core module, not served): the SDK's own
// preferences file, in which StorageEncryptionStore keeps each app id's storage encryption state.
package prefs

import android.content.Context
import android.content.SharedPreferences

object StoragePrefs {
    fun getSharedPreferences(context: Context): SharedPreferences? =
        context.getSharedPreferences("sdk_storage", Context.MODE_PRIVATE)
}
