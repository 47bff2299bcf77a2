/*
 * Turns the stored remote config JSON into a RemoteConfig in two steps: parseConfigPayload reads
 * each short key into a flat RemoteConfigPayload, using a default for any missing key, and
 * toRemoteConfig groups those values into the per-area config objects. Status strings must be
 * allowed or blocked because parseAllowedState throws on anything else, so one bad status fails
 * the whole conversion. Some numeric values are multiplied by 1000 in toRemoteConfig, while others
 * pass through unchanged.
 */
package remoteconfig

import app.json.JsonUtils
import org.json.JSONObject
import remoteconfig.models.AnalyticsConfig
import remoteconfig.models.EventConfig
import remoteconfig.models.InAppConfig
import remoteconfig.models.LogConfig
import remoteconfig.models.ModuleStatus
import remoteconfig.models.NetworkConfig
import remoteconfig.models.PushConfig
import rtt.RttConfig
import sdk.instance.RemoteConfigPayload
import logging2.LogLevels

internal object RemoteConfigParser {
    fun parseConfigPayload(configJson: JSONObject): RemoteConfigPayload {
        // optString uses the fallback only when the key is absent. A present value is kept as it
        // is, so a value such as "Allowed" later throws in parseAllowedState.
        val appEnabled = configJson.optString("a_s", "allowed")
        val inAppEnabled = configJson.optString("i_s", "allowed")
        val geofenceEnabled = configJson.optString("g_s", "allowed")
        val inboxEnabled = configJson.optString("in_s", "blocked")
        val dataTrackingEnabled = configJson.optString("d_t", "blocked")
        val pushAmpEnabled = configJson.optString("mi_p_s", "blocked")
        val pushPrimerEnabled = configJson.optString("p_f_s", "allowed")
        val logEnabled = configJson.optString("s_log", "blocked")
        // Numeric defaults are written as products, for example 30 * 60 = 1800 here. optLong uses
        // the default when the key is absent or its value can't be read as a number.
        val dataSyncInterval = configJson.optLong(
            "d_s_r_i", 30 * 60
        )
        val batchExpirationTime = configJson.optLong("p_f_t", 60)
        val maxBatchSize = configJson.optInt("e_b_c", 30)
        // Only this default carries a trailing * 1000: 28 * 60 * 60 * 24 * 1000 = 2,419,200,000.
        // toRemoteConfig passes it through unchanged.
        val pushTokenExpirationTime = configJson.optLong(
            "cid_ex", 28L * 60 * 60 * 24 * 1000
        )
        val dataSyncRetryInterval = configJson.optLong("m_s_t", 3 * 60 * 60)
        // optJSONArray gives null when the key is missing or is not an array, and that null is
        // what jsonArrayToStringSet receives.
        val blacklistAttributes = JsonUtils.jsonArrayToStringSet(
            configJson.optJSONArray("b_e"), false
        )
        val excludedEvents = JsonUtils.jsonArrayToStringSet(
            configJson.optJSONArray("f_e"), false
        )
        val cachedEventArrivalTime = configJson.optLong("u_a_c_t", 30 * 60)
        val whitelistedEvents = JsonUtils.jsonArrayToStringSet(
            configJson.optJSONArray("d_t_w_e"), false
        )
        val blackListedUserAttributes = JsonUtils.jsonArrayToStringSet(
            configJson.optJSONArray("b_uid_r"), false
        )
        val deviceDataSyncInterval = configJson.optLong(
            "dt_s_t", 3 * 60 * 60
        )
        val sessionExpirationTime = configJson.optLong("s_i_d", 30 * 60)
        val pushServicePreference = JsonUtils.jsonArrayToStringSet(
            configJson.optJSONArray("src_ext"), false
        )
        val logLevel = configJson.optString("log_level", "no_log")
        val excludedUserAgents = JsonUtils.jsonArrayToStringSet(
            configJson.optJSONArray("b_ua"), false
        )
        val campaignEnabled = configJson.optString("c_s", "blocked")
        val inAppStateEnabled = configJson.optString("in_st_s", "blocked")
        // Only this set passes true as the second argument of jsonArrayToStringSet; every other
        // set passes false.
        val pushTypeWhitelistPriority = JsonUtils.jsonArrayToStringSet(
            configJson.optJSONArray("pt_w_o"), true
        )
        val whitelistUserAttributeOptAttribute = JsonUtils.jsonArrayToStringSet(
            configJson.optJSONArray("w_e"), false
        )
        val realTimeBulkDataTrackingTime = configJson.optLong(
            "b_m_d_s_i", 12 * 60 * 60
        )
        val gzipStatus = configJson.optString("gzip", "blocked")
        // The default is 7 * 24 * 60 * 60 = 604800. toRemoteConfig multiplies it by 1000 into
        // syncInterval, giving 604,800,000.
        val configSyncInterval = configJson.optLong(
            "r_c_s_i", 7 * 24 * 60 * 60
        )
        // The values from d_t_w_e are stored in campaignIdExpiry, and toRemoteConfig merges that
        // field into the whitelisted events.
        return RemoteConfigPayload(
            appStatus = appEnabled,
            inAppStatus = inAppEnabled,
            geoFenceStatus = geofenceEnabled,
            inboxStatus = inboxEnabled,
            dataTrackingStatus = dataTrackingEnabled,
            pushAmpStatus = pushAmpEnabled,
            pushPrimerStatus = pushPrimerEnabled,
            logStatus = logEnabled,
            dataSyncInterval = dataSyncInterval,
            batchExpirationTime = batchExpirationTime,
            maxBatchSize = maxBatchSize,
            pushTokenExpirationTime = pushTokenExpirationTime,
            maxRetryInterval = dataSyncRetryInterval,
            attrBlacklist = blacklistAttributes,
            excludedEvents = excludedEvents,
            cachedEventTimeout = cachedEventArrivalTime,
            campaignIdExpiry = whitelistedEvents,
            blackListedUserAttributes = blackListedUserAttributes,
            deviceDataSyncInterval = deviceDataSyncInterval,
            sessionExpiration = sessionExpirationTime,
            pushServicePref = pushServicePreference,
            logLevel = logLevel,
            excludedUserAgents = excludedUserAgents,
            campaignStatus = campaignEnabled,
            inAppStateStatus = inAppStateEnabled,
            pushTypeWhitelistPriority = pushTypeWhitelistPriority,
            whitelistedUserAttributes = whitelistUserAttributeOptAttribute,
            bulkDataTrackingSyncInterval = realTimeBulkDataTrackingTime,
            gzipStatus = gzipStatus,
            remoteConfigSyncInterval = configSyncInterval
        )
    }

    fun toRemoteConfig(configPayload: RemoteConfigPayload): RemoteConfig {
        // Server excluded events are added on top of the defaults and never replace them. The
        // HashSet drops any duplicates.
        val excludedEvents = HashSet<String>()
        excludedEvents.addAll(RemoteConfigDefaults.DEFAULT_EXCLUDED_EVENTS)
        excludedEvents.addAll(configPayload.excludedEvents)

        val whitelistedEvents = HashSet<String>()
        whitelistedEvents.addAll(RemoteConfigDefaults.DEFAULT_WHITELISTED_EVENTS)
        whitelistedEvents.addAll(configPayload.campaignIdExpiry)

        // cachedEventTimeout is multiplied by 1000 here, so the default 1800 becomes 1,800,000.
        // dataSyncInterval, batchExpirationTime and bulkDataTrackingSyncInterval pass through
        // unchanged.
        val eventConfig = EventConfig(
            cachedDataCleanUpInterval = configPayload.dataSyncInterval,
            batchDataDbExpirationTime = configPayload.batchExpirationTime,
            maxBatchDataFetchLimit = configPayload.maxBatchSize,
            attributeBlacklist = configPayload.attrBlacklist,
            excludedEvents = excludedEvents,
            cachedEventsArrivalInterval = configPayload.cachedEventTimeout * 1000,
            campaignIdExpiry = whitelistedEvents,
            blackListedUserAttributes = configPayload.blackListedUserAttributes,
            blackListedUserAgents = configPayload.excludedUserAgents,
            dataTrackingState = configPayload.dataTrackingStatus.parseAllowedState(),
            batchDataWhitelist = HashSet(configPayload.whitelistedUserAttributes),
            bulkDataSyncEvalTime = configPayload.bulkDataTrackingSyncInterval
        )
        // These states are only validated; an unknown value throws
        configPayload.geoFenceStatus.parseAllowedState()
        configPayload.inboxStatus.parseAllowedState()
        configPayload.dataTrackingStatus.parseAllowedState()
        configPayload.pushAmpStatus.parseAllowedState()
        // Only the in-app and campaign statuses go into ModuleStatus.
        val moduleStatus = ModuleStatus(
            inAppState = configPayload.inAppStatus.parseAllowedState(),
            campaignState = configPayload.campaignStatus.parseAllowedState()
        )
        // The session timeout is multiplied by 1000, so the default 1800 becomes 1,800,000. The
        // push service preference set goes into idPregex as it is.
        val analyticsConfig = AnalyticsConfig(
            sessionTimeout = configPayload.sessionExpiration * 1000,
            idPregex = configPayload.pushServicePref
        )
        val pushConfig = PushConfig(
            dataExpirationTime = configPayload.pushTokenExpirationTime,
            preferredPushServices = configPayload.pushTypeWhitelistPriority
        )

        // If provided log level doesn't have corresponding integer, use 0 else map
        val logConfig = LogConfig(
            logLevel = LogLevels.levelsByName[configPayload.logLevel] ?: 0,
            isRemoteLoggingEnabled = configPayload.logStatus.parseAllowedState()
        )
        // RttConfig is built with its own defaults, and no stored key feeds it.
        val rttConfig = RttConfig()
        val inAppConfig = InAppConfig(
            isInAppStateEnabled = configPayload.inAppStateStatus.parseAllowedState()
        )
        val networkConfig = NetworkConfig(
            isGzipEnabled = configPayload.gzipStatus.parseAllowedState()
        )
        // The app status is parsed last, so an invalid value there still makes the whole call
        // throw after every other part has been built.
        return RemoteConfig(
            isAppEnabled = configPayload.appStatus.parseAllowedState(),
            moduleStatus = moduleStatus,
            dataTrackingConfig = eventConfig,
            analyticsConfig = analyticsConfig,
            pushConfig = pushConfig,
            logConfig = logConfig,
            rttConfig = rttConfig,
            inAppConfig = inAppConfig,
            networkConfig = networkConfig,
            syncInterval = configPayload.remoteConfigSyncInterval * 1000
        )
    }

    /**
     * Maps exactly "allowed" to true and "blocked" to false, case-sensitive. Any other string
     * throws IllegalStateException, which loadConfig catches before it returns the default config.
     */
    private fun String.parseAllowedState() = when (this) {
        "allowed" -> true
        "blocked" -> false
        else -> throw IllegalStateException("Invalid State")
    }
}
