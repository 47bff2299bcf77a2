package app.profile

import android.content.Context
import model.SdkInstance

/** Loads what the marketing SDK keeps for an instance into memory, from the instance's repository. */
class SdkDataHelper(@JvmField val sdkInstance: SdkInstance) {
    val tag = "Core_SdkDataHelper"
    var data: Map<String, *>? = null

    /** Deletes what the instance keeps, in memory and in its repository. */
    fun clearData(context: Context) {
        data = null
        sdk.core.ModuleRegistry.instanceModule(context, sdkInstance).dataRepository().clear()
    }

    fun loadData(context: Context, repository: sdk.core.ModuleRegistry.DataRepository) {
        data = repository.all()
    }
}
