package app.config

/**
 * Wrapper class for the Analytics Tracking parameters passed from the Application Process.
 * It combines a default list of Activity names with [optedOutActivities].
 * @property carrierTrackingEnabled Whether carrier tracking is enabled.
 * @property isDeviceAttributeTrackingEnabled Whether device attribute tracking is enabled.
 * @property optedOutActivities Activity [Class]es to be opted out. Their names get appended to
 * [optedOutActivityNames]
 * @property screenNameTrackingConfig [PackageFilterConfig] for screen name tracking.
 * @suppress
 */
internal class AnalyticsTrackingConfig(
    val carrierTrackingEnabled: Boolean,
    val isDeviceAttributeTrackingEnabled: Boolean,
    val optedOutActivities: Set<Class<*>>?,
    val screenNameTrackingConfig: PackageFilterConfig
) {
    /**
     * Holds the opted-out class names first, then the default names, each only once.
     */
    val optedOutActivityNames = LinkedHashSet<String>()

    /**
     * A null optedOutActivities adds nothing, so the set then holds only the defaults.
     */
    init {
        // add opt out activities
        optedOutActivities?.forEach { activity ->
            optedOutActivityNames.add(activity.name)
        }

        // add default list of activity
        optedOutActivityNames.addAll(DefaultOptedOutActivityNames.names)
    }

    /**
     * Lists the combined names, not the raw class set; a space is missing after the comma before
     * screenNameTrackingConfig.
     */
    override fun toString(): String {
        return "(isCarrierTrackingEnabled=$carrierTrackingEnabled, " +
                "isDeviceAttributeTrackingEnabled=$isDeviceAttributeTrackingEnabled, " +
                "optedOutActivityNames=$optedOutActivityNames," +
                "screenNameTrackingConfig=$screenNameTrackingConfig)"
    }
}
