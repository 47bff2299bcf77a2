// Stands in for the MoEngage SDK's campaign syncer slot (not served): a module that syncs its
// campaigns after the remote config registers here; none does (MoEngage's server is not rebuilt).
package app.modules

import android.content.Context
import model.SdkInstance

object CampaignSyncerHolder {
    @JvmField
    var syncer: Syncer? = null

    fun interface Syncer {
        fun syncCampaigns(context: Context, sdkInstance: SdkInstance)
    }
}
