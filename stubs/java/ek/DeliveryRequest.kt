// Stands in for the MoEngage SDK's report delivery request (core module, not served): the report's
// body, its meta block (batch id, request time, the device's tracking preference, the SDK's
// integrations) and the query parameters it is sent with.
package ek

import org.json.JSONObject

class DeliveryRequest(val payload: Payload) {
    class Payload(val body: JSONObject?, val meta: Meta, val queryParams: JSONObject)

    class Meta(
        val bid: String,
        val requestTime: String,
        val devicePreferences: DevicePreferences,
        val integrations: List<IntegrationMeta>
    )

    class DevicePreferences(val isTrackingDisabled: Boolean)
}

/** A partner integration of the SDK: its type and version. */
class IntegrationMeta(val type: String, val version: String)
