package j9

import com.facebook.internal.Utility
import org.json.JSONObject

/** The Facebook SDK's Utility under its R8 name: i turns a JSON object into a map of its strings. */
object m0_2 {
    @JvmStatic
    fun i(json: JSONObject): Map<String, String> = Utility.convertJSONObjectToStringMap(json)
}
