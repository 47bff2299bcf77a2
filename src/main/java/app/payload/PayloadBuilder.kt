package app.payload

import app.json.JsonUtils
import ek.BatchRequest
import ek.DeliveryRequest
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the JSON payloads for delivery and batch requests.
 */
object PayloadBuilder {

    /**
     * Build the payload for a delivery request: the request body with its
     * `meta` block and query parameters added.
     *
     * @param request The delivery request.
     * @return JSON-serialised request body.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun buildRequestJson(request: DeliveryRequest): JSONObject {
        val payload = request.payload
        // When the body is non-null it is modified in place and returned, so the caller's request
        // payload also gains the meta and query_params keys.
        val body = payload.body ?: JSONObject()
        val meta = payload.meta
        val metaJson = JSONObject().apply {
            put("bid", meta.bid)
            put("request_time", meta.requestTime)

            put("dev_pref", JSONObject().apply {
                // The flag is inverted: e_t_p is true when tracking is not disabled.
                put("e_t_p", !meta.devicePreferences.isTrackingDisabled)
            })

            // The integrations key is left out entirely when the list is empty, rather than sent
            // as an empty array.
            if (meta.integrations.isNotEmpty()) {
                put("integrations", JsonUtils.toJsonArray(meta.integrations))
            }
        }
        body.put("meta", metaJson)
        body.put("query_params", payload.queryParams)
        return body
    }

    /**
     * Build the payload for a batch request.
     *
     * @param request The batch request.
     * @return JSON-serialised request body.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun buildPayload(request: BatchRequest): JSONObject {
        return JSONObject().apply {
            put("query_params", request.config.requestParams.queryParams)

            // A batch payload has a meta block only when there are integrations; otherwise it
            // carries just query_params.
            if (request.integrations.isNotEmpty()) {
                put("meta", JSONObject().apply {
                    put("integrations", JsonUtils.toJsonArray(request.integrations))
                })
            }
        }
    }
}
