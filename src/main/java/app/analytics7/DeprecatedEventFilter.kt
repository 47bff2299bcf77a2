/*
 * Keeps the event names that app settings mark as wholly deprecated, plus the events that have
 * deprecated parameters, and drops the wholly deprecated ones from AppEvent batches.
 * loadDeprecatedEvents fills the shared collections, and filterDeprecatedEvents acts only while
 * enabled is true. Both return at once when the crash shield registry reports them shielded. The
 * loader ignores Exceptions, but it reports other throwables to the registry, as the filter does.
 */
package app.analytics7

import app.crash.CrashShieldRegistry
import j9.v_2
import app.ui.listeners2.StringPrefixBuilder
import com.facebook.appevents.AppEvent
import org.json.JSONObject
import settings.ShieldSettings

/**
 * Removes [AppEvent]s that the app settings flag as deprecated.
 */
object DeprecatedEventFilter {
    /**
     * Public switch; while it is false, the filter returns without touching the list.
     */
    var enabled = false
    // Events that are kept but have deprecated parameters
    val deprecatedEvents = ArrayList<DeprecatedEvent>()
    val deprecatedEventNames = HashSet<String>()

    class DeprecatedEvent(
        val eventName: String,
        deprecatedParams: ArrayList<String>
    ) {
        var deprecatedParams: List<String> = deprecatedParams
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldRegistry.isShielded(this)) return
        try {
            // Fetch settings from AppSettingsStore
            val settings = v_2.f(
                ShieldSettings.settingsKey(),
                false
            ) ?: return

            // The raw value must be a JSON object keyed by event name. Null or empty text skips
            // the clearing below, so entries loaded earlier stay.
            val rawSettings = settings.m

            if (!rawSettings.isNullOrEmpty()) {
                val eventsObject = JSONObject(rawSettings)

                // Clear existing events before reloading
                deprecatedEvents.clear()
                deprecatedEventNames.clear()

                // Iterate through the JSON keys (Event Names)
                val keyIterator = eventsObject.keys()
                while (keyIterator.hasNext()) {
                    val eventName: String = keyIterator.next()
                    // getJSONObject throws for a value that is not an object. The Exception
                    // handler below then ends the load, and entries added so far are kept.
                    val eventDetail: JSONObject? = eventsObject.getJSONObject(eventName)

                    eventDetail?.let {
                        // Check if the event is completely deprecated
                        if (it.optBoolean("is_deprecated_event")) {
                            // For
                            // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}, a
                            // lands here, and b becomes a DeprecatedEvent with params [x].
                            deprecatedEventNames.add(eventName)
                        } else {
                            // Otherwise, check for deprecated parameters
                            val deprecatedParamsJson = it.optJSONArray("deprecated_param")
                            val deprecatedParams: ArrayList<String> = deprecatedParamsJson?.let { jsonArray ->
                                StringPrefixBuilder.jsonArrayToList(jsonArray)
                            } ?: ArrayList()
                            deprecatedEvents.add(DeprecatedEvent(eventName, deprecatedParams))
                        }
                    }
                }
            }
        } catch (_: Exception) {

            // malformed settings are ignored
        } catch (t: Throwable) {

            CrashShieldRegistry.report(this, t)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(appEvents: ArrayList<AppEvent>) {
        if (CrashShieldRegistry.isShielded(DeprecatedEventFilter::class.java)) return
        try {

            // Filtering stays off until enabled
            if (!enabled) {
                return
            }

            // Iterate and remove completely deprecated events
            val iterator = appEvents.iterator()
            // Removing through the iterator avoids the ConcurrentModificationException that a
            // direct list removal would raise. The caller's list changes in place: [a, b, a] with
            // a deprecated becomes [b].
            while (iterator.hasNext()) {
                val event: AppEvent = iterator.next()

                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {

            CrashShieldRegistry.report(DeprecatedEventFilter::class.java, t)
        }
    }
}
