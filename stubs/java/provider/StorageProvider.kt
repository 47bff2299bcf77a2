// Stands in for the MoEngage SDK's storage provider (core module, not served): one SdkStorage for
// each SDK instance of the application (its preferences and its database adapter).
package provider

import android.content.Context
import app.storage.SdkStorage
import db.migration.KeyValueStore
import model.SdkInstance
import storage.database.DbAdapter
import storage.preference.SharedPreferenceStore

object StorageProvider {

    private val storages = mutableMapOf<String, Pair<Context, SdkStorage>>()

    fun getStorage(context: Context, sdkInstance: SdkInstance): SdkStorage = synchronized(this) {
        val application = context.applicationContext
        val id = sdkInstance.instanceMeta.instanceId
        storages[id]?.takeIf { it.first === application }?.second ?: run {
            val dbAdapter = DbAdapter(application)
            SdkStorage(
                SharedPreferenceStore(application.getSharedPreferences("moe_$id", Context.MODE_PRIVATE)),
                dbAdapter,
                KeyValueStore(dbAdapter)
            ).also { storages[id] = application to it }
        }
    }
}
