package app.profile

import android.content.Context
import model.SdkInstance

/** Loads what the marketing SDK keeps for an instance into memory, from the instance's repository. */
class SdkDataHelper(@JvmField val sdkInstance: SdkInstance) {
    val tag = "Core_SdkDataHelper"
    var data: Map<String, *>? = null

    fun loadData(context: Context, repository: sdk.core.ModuleRegistry.DataRepository) {
        data = repository.all()
    }
}
