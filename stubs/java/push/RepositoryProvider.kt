// Stands in for the MoEngage push module's repository (not served): whether push is on, and the
// campaign ids already shown, kept in memory for each app id.
package push

import android.content.Context
import model.SdkInstance

object RepositoryProvider {
    private val repositories = HashMap<String, Repository>()

    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkInstance): Repository = synchronized(repositories) {
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) { Repository() }
    }

    class Repository {
        private val campaigns = HashSet<String>()

        fun isEnabled() = true

        fun hasCampaign(id: String) = synchronized(campaigns) { id in campaigns }

        fun storeCampaign(id: String) {
            synchronized(campaigns) { campaigns.add(id) }
        }
    }
}
