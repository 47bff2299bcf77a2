package app.network

import android.content.Context
import android.net.Uri
import android.util.Log
import app.constants.AppConstants
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's REST client, on Volley. Each call sends one request and hands the JSON answer to the
 * VolleyCallback on the main thread: an array body to onArrayResponse, any other body to
 * onObjectResponse. When the request fails (no network, refused, timeout, an HTTP error status)
 * or the body is not JSON, onObjectResponse gets null, and the callback's own parsing turns that
 * into its error state; a callback that throws on it is logged, not rethrown.
 *
 * Requests go only to the backend of the ixtania.backend setting (AppConstants.backend): a URL
 * that names another origin keeps its path and query and is sent there.
 *
 * One client (one request queue) serves the application; get it with getInstance(context),
 * factory(context), factory.create(context) or getClient(context). It is null without a context.
 */
class ApiClient private constructor(private val appContext: Context) {

    private val queue: RequestQueue =
        RequestQueue(NoCache(), BasicNetwork(HurlStack())).also { it.start() }

    /** GET; the filter object's entries go along as query parameters. */
    fun fetchFilteredUrl(url: String, jsonBody: JSONObject?, callback: VolleyCallback) =
        send(Request.Method.GET, withQuery(url, jsonBody), null, callback)

    /** GET of a list or object that takes no parameters beyond the URL. */
    fun fetchCountries(url: String, callback: VolleyCallback) =
        send(Request.Method.GET, url, null, callback)

    fun fetchGet(url: String, callback: VolleyCallback) =
        send(Request.Method.GET, url, null, callback)

    fun fetchLocalizedUrl(url: String, callback: VolleyCallback) =
        send(Request.Method.GET, url, null, callback)

    /** POST of a JSON body. */
    fun postWithVariant(url: String, params: JSONObject, callback: VolleyCallback) =
        send(Request.Method.POST, url, params.toString(), callback)

    fun post(url: String, body: JSONObject, callback: VolleyCallback) =
        send(Request.Method.POST, url, body.toString(), callback)

    fun postJsonObject(url: String, body: JSONObject, callback: VolleyCallback) =
        send(Request.Method.POST, url, body.toString(), callback)

    fun sendRequest(url: String, body: JSONObject, callback: VolleyCallback) =
        send(Request.Method.POST, url, body.toString(), callback)

    /** PUT of a JSON body. */
    fun putRequest(url: String, body: JSONObject, callback: VolleyCallback) =
        send(Request.Method.PUT, url, body.toString(), callback)

    /** DELETE of what the URL names (a playlist, a playlist's content); the body is not sent. */
    fun postJsonRequest(url: String, body: JSONObject, callback: VolleyCallback) =
        send(Request.Method.DELETE, url, body.toString(), callback)

    private fun send(method: Int, requested: String, body: String?, callback: VolleyCallback) {
        val url = onBackend(requested)
        Log.d(TAG, "request $method $url")
        val request = JsonTextRequest(method, url, body,
            { text -> deliver(url, text, callback) },
            { error -> fail(url, error, callback) })
        queue.add(request)
    }

    private fun deliver(url: String, text: String, callback: VolleyCallback) {
        val trimmed = text.trim()
        try {
            if (trimmed.startsWith("[")) {
                callback.onArrayResponse(JSONArray(trimmed))
                return
            }
            val json = try {
                JSONObject(trimmed)
            } catch (e: Exception) {
                Log.d(TAG, "not JSON from $url: ${e.message}")
                null
            }
            callback.onObjectResponse(json)
        } catch (e: Exception) {
            Log.d(TAG, "callback failed for $url", e)
        }
    }

    private fun fail(url: String, error: VolleyError, callback: VolleyCallback) {
        Log.d(TAG, "request failed: $url status=${error.networkResponse?.statusCode} $error")
        try {
            callback.onObjectResponse(null)
        } catch (e: Exception) {
            Log.d(TAG, "callback failed for $url", e)
        }
    }

    private fun withQuery(url: String, filters: JSONObject?): String {
        if (filters == null || filters.length() == 0) return url
        val builder = Uri.parse(url).buildUpon()
        for (key in filters.keys()) builder.appendQueryParameter(key, filters.opt(key).toString())
        return builder.build().toString()
    }

    /** A request with an optional JSON body whose answer is the body text. */
    private class JsonTextRequest(
        method: Int,
        url: String,
        private val body: String?,
        private val listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : Request<String>(method, url, errorListener) {
        init {
            setShouldCache(false)
        }

        override fun getBodyContentType() = "application/json; charset=utf-8"

        override fun getBody(): ByteArray? = body?.toByteArray(Charsets.UTF_8)

        override fun parseNetworkResponse(response: NetworkResponse): Response<String> =
            Response.success(String(response.data, Charsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response))

        override fun deliverResponse(response: String) = listener.onResponse(response)
    }

    /** Hands out the application's client. */
    companion object factory {
        private const val TAG = "ApiClient"

        @Volatile
        private var instance: ApiClient? = null

        @JvmStatic
        fun getInstance(context: Context?): ApiClient? {
            val app = context?.applicationContext ?: context ?: return null
            synchronized(this) {
                val current = instance
                if (current != null && current.appContext === app) return current
                return ApiClient(app).also { instance = it }
            }
        }

        @JvmStatic
        fun create(context: Context?): ApiClient? = getInstance(context)

        @JvmStatic
        fun getClient(context: Context?): ApiClient? = getInstance(context)

        operator fun invoke(context: Context?): ApiClient? = getInstance(context)

        /** The order-status service under this base URL. */
        @JvmStatic
        fun create(baseUrl: String): ApiService = ApiService(baseUrl)

        /** The order-status service under this base URL, as the activity's checkout names it. */
        @JvmStatic
        fun getApiForCashfree(baseUrl: String): ApiService = ApiService(baseUrl)

        /** The URL on the configured backend: same path and query, the backend's origin. */
        @JvmStatic
        fun onBackend(url: String): String {
            val backend = Uri.parse(AppConstants.backend)
            val uri = Uri.parse(url)
            if (uri.scheme == backend.scheme && uri.encodedAuthority == backend.encodedAuthority) return url
            return uri.buildUpon().scheme(backend.scheme).encodedAuthority(backend.encodedAuthority).build().toString()
        }
    }
}
