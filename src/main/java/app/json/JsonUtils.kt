/*
 * Converts between org.json arrays and Kotlin sets, logging rather than throwing on read errors.
 */
package app.json

import java.util.Locale
import org.json.JSONArray
import logging.Logger

/**
 * @suppress
 */
internal object JsonUtils {

    /**
     * Returns an empty set for null input; on a read error it logs and returns the items collected
     * so far.
     */
    fun jsonArrayToStringSet(jsonArray: JSONArray?, shouldUpperCase: Boolean): HashSet<String> {
        val set = HashSet<String>()
        if (jsonArray == null) return set
        try {
            val length = jsonArray.length()
            for (i in 0 until length) {
                var item = jsonArray.getString(i)

                if (shouldUpperCase) {
                    // Locale.ROOT keeps the case mapping independent of the device locale, and
                    // values differing only in case collapse into one set entry.
                    item = item.uppercase(Locale.ROOT)
                }
                if (!item.isNullOrBlank()) {
                    set.add(item)
                }
            }
        } catch (e: Exception) {
            Logger.print(1, e) { "jsonArrayToStringSet() : " }
        }
        return set
    }

    /**
     * Elements are put in the set's iteration order.
     */
    fun <T> setToJsonArray(set: Set<T>): JSONArray {
        val jsonArray = JSONArray()
        set.forEach {
            jsonArray.put(it)
        }
        return jsonArray
    }

    /** The SDK's integrations as JSON: each one's type and version. */
    fun toJsonArray(integrations: List<ek.IntegrationMeta>): JSONArray {
        val jsonArray = JSONArray()
        integrations.forEach {
            jsonArray.put(org.json.JSONObject().put("type", it.type).put("version", it.version))
        }
        return jsonArray
    }
}
