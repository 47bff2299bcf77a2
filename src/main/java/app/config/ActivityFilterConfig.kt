package app.config

/**
 * Wrapper class for the activity filtering configuration.
 * It combines a default list of Activity names with [optOutActivities].
 * @property optOutActivities Activity [Class]es to be opted out. Their names get appended to
 * [activityNames]
 * @suppress
 */
internal class ActivityFilterConfig(val optOutActivities: Set<Class<*>>?) {

    /**
     * @suppress
     */
    val activityNames = LinkedHashSet<String>()

    /**
     * A LinkedHashSet keeps insertion order, so opted-out names come before the default names, and
     * a repeated name is kept only once.
     */
    init {
        // add opt out activities
        optOutActivities?.forEach { activity ->
            activityNames.add(activity.name)
        }

        // add default list of activity
        activityNames.addAll(DefaultActivityNames.names)
    }

    /**
     * @suppress
     */
    override fun toString(): String {
        // Shows the raw class set as well as the combined names.
        return "(optOutActivities=$optOutActivities, activityNames=$activityNames)"
    }
}
