package app.network

import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * The app's suspending request layer (DataManager.kt of the webservice package, whose suspended
 * frames are the *VolleyRequestContinuation classes beside it). Each call sends one request
 * through [client] and hands the JSON answer to the callback as ApiClient does (null on a
 * failure); the call returns once the callback has run.
 */
class DataManager(private val client: ApiClient) {

    suspend fun getVolleyRequest(url: String?, params: JSONObject?, callback: VolleyCallback?) =
        await(callback) { client.fetchFilteredUrl(url!!, params, it) }

    suspend fun getVolleyRequestArray(url: String?, callback: VolleyCallback?) =
        await(callback) { client.fetchGet(url!!, it) }

    suspend fun getOpenVolleyRequest(url: String?, callback: VolleyCallback?) =
        await(callback) { client.fetchGet(url!!, it) }

    suspend fun getStringVolleyRequest(url: String?, callback: VolleyCallback?) =
        await(callback) { client.fetchGet(url!!, it) }

    suspend fun planGetVolleyRequest(url: String?, callback: VolleyCallback?) =
        await(callback) { client.fetchGet(url!!, it) }

    suspend fun postVolleyRequest(url: String?, body: JSONObject?, callback: VolleyCallback?) =
        await(callback) { client.post(url!!, body ?: JSONObject(), it) }

    suspend fun sessionPostVolleyRequest(url: String?, body: JSONObject?, callback: VolleyCallback?) =
        await(callback) { client.post(url!!, body ?: JSONObject(), it) }

    suspend fun putVolleyRequest(url: String?, body: JSONObject?, callback: VolleyCallback?) =
        await(callback) { client.putRequest(url!!, body ?: JSONObject(), it) }

    suspend fun deleteVolleyRequest(url: String?, body: JSONObject?, callback: VolleyCallback?) =
        await(callback) { client.postJsonRequest(url!!, body ?: JSONObject(), it) }

    private suspend fun await(callback: VolleyCallback?, send: (VolleyCallback) -> Unit) =
        suspendCancellableCoroutine<Unit> { continuation ->
            send(object : VolleyCallback {
                override fun onArrayResponse(jSONArray: JSONArray) {
                    try {
                        callback?.onArrayResponse(jSONArray)
                    } finally {
                        continuation.resume(Unit)
                    }
                }

                override fun onObjectResponse(jSONObject: JSONObject?) {
                    try {
                        callback?.onObjectResponse(jSONObject)
                    } finally {
                        continuation.resume(Unit)
                    }
                }
            })
        }
}
