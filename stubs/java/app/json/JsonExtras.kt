// Stands in for the MoEngage SDK's JSON helpers that the inbox calls (core module, not served): a
// payload's keys as a map, and as the extras of the intent its action opens.
package app.json

import android.os.Bundle
import org.json.JSONObject

object JsonExtras {
    fun jsonToMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { json.opt(it) }

    fun toBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        json.keys().forEach { bundle.putString(it, json.optString(it)) }
        return bundle
    }
}
