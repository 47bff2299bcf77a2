package app.graph

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.HttpMethod

/** A Graph API request of the Facebook SDK, as the cloud-bridge settings fetch builds and sends it. */
class ApiRequest(
    accessToken: AccessToken?,
    graphPath: String?,
    parameters: Bundle?,
    httpMethod: HttpMethod?,
    callback: GraphRequest.Callback?,
) {
    val request = GraphRequest(accessToken, graphPath, parameters, httpMethod, callback)

    /** Sends the request in the background; its callback hears the answer. */
    fun send(): GraphRequestAsyncTask = request.executeAsync()

    override fun toString(): String = request.toString()
}
