package app.download3

import org.json.JSONObject

/** The requests table's text columns for a request's headers and extras: JSON objects of their pairs. */
object Converters {
    @JvmStatic
    fun headersToString(headers: Map<String, String>): String = JSONObject(headers).toString()

    @JvmStatic
    fun extrasToString(extras: Map<String, String>): String = JSONObject(extras).toString()
}
