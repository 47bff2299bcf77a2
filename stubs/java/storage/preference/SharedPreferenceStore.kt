// Stands in for the MoEngage SDK's preference store over SharedPreferences (core module, not
// served): SdkStorage holds one for its instance; nothing reads it.
package storage.preference

import android.content.SharedPreferences

class SharedPreferenceStore(val preferences: SharedPreferences) : PreferenceStore
