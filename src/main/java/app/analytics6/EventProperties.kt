/*
 * Gathers named attributes and turns them into one event JSON object. buildEvent sorts each value
 * by type. Dates and geo values (GeoPoint or Location) go to their own maps and become arrays of
 * one-key objects in the AttributeBag's extraAttributes. Other allowed types go into the bag
 * directly, and anything else is logged and dropped. The result holds the bag's JSON as strings,
 * plus send times and a non-interactive flag.
 */
package app.analytics6

import account.GeoPoint
import analytics.AttributeBag
import analytics.PutAttrDateLog
import analytics.PutAttrLocationLog
import android.location.Location
import androidx.fragment.app.hLdO.eYraKlaxjr
import logging2.Logger
import utils.EventClock
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class EventProperties {
    private val attributes: LinkedHashMap<String, Any> = LinkedHashMap()
    private val geoAttributes: LinkedHashMap<String, GeoPoint> = LinkedHashMap()
    private val timestampAttributes: LinkedHashMap<String, Date> = LinkedHashMap()
    /**
     * When false, buildEvent marks the event non-interactive; when true, the bag's own
     * isInteractive value is kept.
     */
    var includeEvents = true

    /**
     * Null values and blank names are ignored. A repeated name replaces the earlier value but
     * keeps its first position in the map.
     */
    fun addAttribute(value: Any?, attributeName: String) {
        try {
            if (value == null || attributeName.isBlank()) {
                return
            }
            this.attributes[attributeName] = value
        } catch (t: Throwable) {
            Logger.print(1, t, AttributeErrorLog(this))
        }
    }

    fun buildEvent(): JSONObject {
        val attributeBag = AttributeBag()
        for ((key, value) in this.attributes) {
            try {
                Logger.print(message = AttributeTypeLog(this, key, value))
                // Only these types are accepted; anything else, such as a Short or a list, is
                // logged and left out.
                val checkType = value is String
                        || value is Int
                        || value is Long
                        || value is Double
                        || value is Float
                        || value is Boolean
                        || value is Date
                        || value is GeoPoint
                        || value is JSONArray
                        || value is JSONObject
                        || value is Location
                if (!checkType) {
                    Logger.print(1, message = UnsupportedAttributeLog(this, key))
                } else {
                    if (value is GeoPoint) {
                        this.geoAttributes[key] = value
                    } else if (value is Location) {
                        this.geoAttributes[key] = GeoPoint(value.latitude, value.longitude)
                    } else if (value is Date) {
                        this.timestampAttributes[key] = value
                    } else {
                        attributeBag.addAttribute(value, key)
                    }
                }
            } catch (t: Throwable) {
                Logger.print(1, t, BuildErrorLog(this))
            }
        }

        // Each date becomes a one-key object holding epoch milliseconds, appended to the
        // "timestamp" array, so a Date of 1000 under " start " yields {"start":1000}.
        for ((key1, value) in this.timestampAttributes) {
            try {
                val timestamps =
                    if (attributeBag.extraAttributes.has("timestamp"))
                        attributeBag.extraAttributes.getJSONArray("timestamp")
                    else JSONArray()
                timestamps.put(JSONObject().apply {
                    put(key1.trim(), value.time)
                })

                attributeBag.extraAttributes.put("timestamp", timestamps)
            } catch (t: Throwable) {
                Logger.print(1, t, PutAttrDateLog(attributeBag))
            }
        }

        // Geo values go the same way under the key held in eYraKlaxjr.ItfRdwlfvKVTkjo, each as a
        // "lat,lng" string, so GeoPoint(12.5, 77.25) becomes "12.5,77.25".
        for ((key1, value) in this.geoAttributes) {
            val arrayKey = eYraKlaxjr.ItfRdwlfvKVTkjo
            try {
                val locations =
                    if (attributeBag.extraAttributes.has(arrayKey))
                        attributeBag.extraAttributes.getJSONArray(arrayKey)
                    else JSONArray()

                locations.put(JSONObject().apply {
                    put(
                        key1.trim(),
                        value.latitude.toString() + "," + value.longitude
                    )
                })

                attributeBag.extraAttributes.put(arrayKey, locations)
            } catch (t: Throwable) {
                Logger.print(1, t, PutAttrLocationLog(attributeBag))
            }
        }

        if (!this.includeEvents) {
            attributeBag.isInteractive = false
        }
        // If both parts are empty, EVENT_ATTRS is still written as "{}", so the key is always
        // present.
        var isEmpty = true
        return JSONObject().apply {
            val standardAttributes = attributeBag.attributes
            if (standardAttributes.length() > 0) {
                isEmpty = false
                put("EVENT_ATTRS", standardAttributes.toString())
            }
            if (attributeBag.extraAttributes.length() > 0) {
                isEmpty = false
                put("EVENT_ATTRS_CUST", attributeBag.extraAttributes.toString())
            }
            if (isEmpty) {
                put("EVENT_ATTRS", JSONObject().toString())
            }
            // EVENT_G_TIME is the system clock in milliseconds as a string; EVENT_L_TIME comes
            // from EventClock.
            put("EVENT_G_TIME", System.currentTimeMillis().toString())
            put("EVENT_L_TIME", EventClock.getCurrentTime())
            if (!attributeBag.isInteractive) {
                put("N_I_E", 1)
            }
        }
    }
}
