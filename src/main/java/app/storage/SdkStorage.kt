/*
 * Groups an SDK's preference store, database adapter and key-value store, and exposes the shared
 * preference store only through the PreferenceStore type.
 */
package app.storage

import db.migration.KeyValueStore
import storage.database.DbAdapter
import storage.preference.PreferenceStore
import storage.preference.SharedPreferenceStore

class SdkStorage(
    preference: SharedPreferenceStore,
    val dbAdapter: DbAdapter,
    val keyValueStore: KeyValueStore
) {
    val preference: PreferenceStore = preference
}
