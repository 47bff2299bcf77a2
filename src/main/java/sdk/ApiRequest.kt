package sdk

import com.facebook.GraphRequest
import org.json.JSONObject

/** A Graph API request of the Facebook SDK. */
class ApiRequest(val request: GraphRequest) {
    object Factory {
        fun newPostRequest(accessToken: com.facebook.AccessToken?, path: String, json: JSONObject, callback: RequestCallback) =
            ApiRequest(GraphRequest.newPostRequest(accessToken, path, json, callback))
    }
}
