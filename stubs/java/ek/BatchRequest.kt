// Stands in for the MoEngage SDK's batch request (core module, not served): the request's query
// parameters and the SDK's integrations.
package ek

import org.json.JSONObject

class BatchRequest(val config: Config, val integrations: List<IntegrationMeta>) {
    class Config(val requestParams: RequestParams)

    class RequestParams(val queryParams: JSONObject)
}
