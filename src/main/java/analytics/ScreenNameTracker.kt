package analytics

import android.content.Context
import app.json.PackageUtils
import app.tasks.ActionRunnable2
import events.EventProperties
import jobs.Job
import model.SdkInstance
import sdk.core.ModuleRegistry
import sdk.core.SdkRegistry

/**
 * Tracks the activity being opened by the user in session.
 *
 * @sample
 * <pre class="prettyprint"><code>
 * val screenNameTracker = ScreenNameTracker(sdkInstance)
 * screenNameTracker.trackScreenNames(context)
 * </code></pre>
 */
class ScreenNameTracker(private val sdkInstance: SdkInstance) {

    @JvmField
    val logTag = "Core_ScreenNameTrackingHelper"

    /**
     * Retrieves a list of activity names from the application's package.
     *
     * @param context The Android Context to access package information.
     * @return A List of Strings containing the fully qualified class names of activities,
     * or an empty list if retrieval fails.
     */
    private fun getActivityNames(context: Context): List<String> {
        // Any failure, including errors thrown by the package manager, yields an empty list, so
        // nothing is tracked or stored as sent for this run.
        return try {
            // The package manager comes from a fresh context for the app's own package rather than
            // from the passed context directly.
            val packageManager = context.createPackageContext(context.packageName, 0).packageManager
            PackageUtils.getPackageInfo(packageManager, context.packageName)
                .activities?.map { it.name } ?: emptyList()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "getActivities() : " }
            emptyList()
        }
    }

    /**
     * Tracks an activity start event for every screen name that was not tracked before
     * and stores the resulting screen names.
     *
     * @param context The Android Context to access resources and services.
     */
    fun trackScreenNames(context: Context) {
        val packageFilter = sdkInstance.remoteConfig.dataTrackingConfig.packageFilterConfig
        sdkInstance.logger.log {
            "$logTag trackScreenNames() : Tracking Screen Names "
        }

        // With filtering on, only activities matching a whitelisted prefix survive; an empty
        // whitelist yields no activities at all.
        val activityNames = if (packageFilter.packageFilteringEnabled) {
            val acceptedActivities = getActivityNames(context)
            val whiteListedPackages = packageFilter.whitelistedPackages

            sdkInstance.logger.log(message = ScreenFilterLog(this@ScreenNameTracker))

            val filteredActivities = mutableSetOf<String>()
            // An empty whitelist is logged and leaves the set empty rather than accepting every
            // activity.
            if (whiteListedPackages.isEmpty()) {
                sdkInstance.logger.log(message = ScreenNoneLog(this@ScreenNameTracker))
            } else {
                // Keep only activities that start with one of the whitelisted package prefixes
                acceptedActivities.filter { activity ->
                    whiteListedPackages.any { activity.startsWith(it) }
                }.let { filteredActivities.addAll(it) }
            }
            filteredActivities
        } else {
            // A set removes duplicate activity names, so each name is tracked at most once per
            // run.
            getActivityNames(context).toMutableSet()
        }

        // A null result from the repository counts as nothing sent yet, so every activity becomes
        // a candidate.
        val trackedActivity =
            ModuleRegistry.getRepository(context, sdkInstance).getSentScreenNames() ?: setOf()

        for (activity in activityNames) {
            if (activity !in trackedActivity) {
                val optOutScreens = sdkInstance.remoteConfig.dataTrackingConfig.optedOutScreenNames
                // An activity listed in the opted-out screen names is skipped here, yet it is
                // still saved below as sent.
                if (optOutScreens.isEmpty() || !optOutScreens.contains(activity)) {
                    EventProperties().apply {
                        addAttribute(activity, "ACTIVITY_NAME")
                        isInteractive = false
                    }.let { eventProperties ->
                        val instance =
                            SdkRegistry.getInstance(sdkInstance.instanceMeta.instanceId) ?: return@let
                        // Events are queued on the task handler, so this method returns before any
                        // of them run.
                        instance.taskHandler.execute(
                            Job(
                                "TRACK_EVENT",
                                false,
                                ActionRunnable2(instance, context, "EVENT_ACTION_ACTIVITY_START", eventProperties, 2)
                            )
                        )
                    }
                }
            }
        }
        // This overwrites the stored set with the current names, so names from earlier runs that
        // are now missing or filtered out are dropped.
        ModuleRegistry.getRepository(context, sdkInstance).storeSentScreenNames(activityNames)
    }
}
