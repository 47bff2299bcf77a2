/*
 * Holds the parsed remote settings for each SDK area, together with the config sync interval that
 * drives the derived sync setting.
 */
package remoteconfig

import remoteconfig.models.AnalyticsConfig
import remoteconfig.models.EventConfig
import remoteconfig.models.InAppConfig
import remoteconfig.models.LogConfig
import remoteconfig.models.ModuleStatus
import remoteconfig.models.NetworkConfig
import remoteconfig.models.PushConfig
import rtt.RttConfig

data class RemoteConfig(
    val isAppEnabled: Boolean,
    val moduleStatus: ModuleStatus,
    val dataTrackingConfig: EventConfig,
    val analyticsConfig: AnalyticsConfig,
    val pushConfig: PushConfig,
    val logConfig: LogConfig,
    val rttConfig: RttConfig,
    val inAppConfig: InAppConfig,
    val networkConfig: NetworkConfig,
    val syncInterval: Long
) {
    /** The periodic data sync's settings: on while a sync interval is set (DispatchTask kind 17). */
    val syncConfig: SyncConfig get() = SyncConfig(syncInterval > 0)

    /**
     * A new instance is built on each read of syncConfig. For example, the parser's default
     * interval of 604,800,000 gives isSyncEnabled true, while zero gives false.
     */
    class SyncConfig(val isSyncEnabled: Boolean)
}
