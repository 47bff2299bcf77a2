package app.ui.listeners2

import com.facebook.internal.Utility
import org.json.JSONArray

/**
 * The Facebook SDK's JSON helpers (served com.facebook.internal.Utility) under the name the
 * deprecated-event filter calls: jsonArrayToList gives an array's entries as strings.
 */
object StringPrefixBuilder {
    @JvmStatic
    fun jsonArrayToList(array: JSONArray): ArrayList<String> = ArrayList(Utility.convertJSONArrayToList(array))
}
