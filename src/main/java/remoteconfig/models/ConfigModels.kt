package remoteconfig.models

/** Which modules the remote config lets run. */
data class ModuleStatus(val inAppState: Boolean, val campaignState: Boolean)

/** How events and attributes are tracked, batched and filtered (times in seconds unless named ms). */
data class EventConfig(
    val cachedDataCleanUpInterval: Long,
    val batchDataDbExpirationTime: Long,
    val maxBatchDataFetchLimit: Int,
    val attributeBlacklist: Set<String>,
    val excludedEvents: Set<String>,
    val cachedEventsArrivalInterval: Long,
    val campaignIdExpiry: Set<String>,
    val blackListedUserAttributes: Set<String>,
    val blackListedUserAgents: Set<String>,
    val dataTrackingState: Boolean,
    val batchDataWhitelist: Set<String>,
    val bulkDataSyncEvalTime: Long,
    /** Activities whose names are not tracked as screens. */
    val optedOutScreenNames: Set<String> = emptySet(),
) {
    /** Which activities' names are tracked as screens (filtering is off unless set). */
    internal val packageFilterConfig = app.config.PackageFilterConfig(emptySet())
}

/** The session timeout (ms) and the id patterns analytics keeps. */
data class AnalyticsConfig(val sessionTimeout: Long, val idPregex: Set<String>)

/** How long a push token stays valid (ms) and the push services in order of preference. */
data class PushConfig(val dataExpirationTime: Long, val preferredPushServices: Set<String>)

/** The SDK's log level and whether logs go to the server. */
data class LogConfig(val logLevel: Int, val isRemoteLoggingEnabled: Boolean)

/** Whether in-app campaigns keep their display state, and the screens (activity names) none shows on. */
data class InAppConfig(val isInAppStateEnabled: Boolean, val blockedActivities: Set<String> = emptySet())

/** Whether requests are gzipped. */
data class NetworkConfig(val isGzipEnabled: Boolean)
