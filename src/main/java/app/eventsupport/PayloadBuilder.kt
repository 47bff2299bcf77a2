package app.eventsupport

import android.content.Context
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.facebook.internal.AttributionIdentifiers
import org.json.JSONObject

/** The Facebook SDK's Graph API payload for an activity (AppEventsLoggerUtility), under the name the install publish uses. */
object PayloadBuilder {
    enum class EventType(val graphType: AppEventsLoggerUtility.GraphAPIActivityType) {
        MOBILE_INSTALL_EVENT(AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT),
        CUSTOM_APP_EVENTS(AppEventsLoggerUtility.GraphAPIActivityType.CUSTOM_APP_EVENTS)
    }

    @JvmStatic
    fun buildPayload(type: EventType, ids: AttributionIdentifiers?, anonymousId: String?, limitEventUsage: Boolean, context: Context): JSONObject =
        AppEventsLoggerUtility.getJSONObjectForGraphAPICall(type.graphType, ids, anonymousId, limitEventUsage, context)
}
