package app.network

import com.google.gson.Gson
import com.ixtania.music.data.model.PaymentConformationModel
import com.ixtania.music.data.model.PaymentFailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

/**
 * The order-status service of a base URL (ApiClient.create(baseUrl)), on OkHttp: each call POSTs
 * its JSON body to baseUrl + "order/status" on the configured backend and throws when the call
 * fails or the answer is not a success.
 */
class ApiService internal constructor(private val baseUrl: String) {

    /** The answer's body. */
    suspend fun post(body: RequestBody): ResponseBody = withContext(Dispatchers.IO) {
        call(body).toResponseBody(null)
    }

    /** The answer parsed as a failed order's status. */
    suspend fun getStatus(body: RequestBody): PaymentFailModel = withContext(Dispatchers.IO) {
        Gson().fromJson(call(body), PaymentFailModel::class.java)
            ?: throw IOException("empty answer from $baseUrl")
    }

    /** The answer parsed as the order's confirmed status. */
    suspend fun updatePaymentStatus(body: RequestBody): PaymentConformationModel = withContext(Dispatchers.IO) {
        Gson().fromJson(call(body), PaymentConformationModel::class.java)
            ?: throw IOException("empty answer from $baseUrl")
    }

    private fun call(body: RequestBody): String {
        val request = Request.Builder().url(ApiClient.onBackend(baseUrl + "order/status")).post(body).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${request.url}")
            return text
        }
    }

    private companion object {
        val client = OkHttpClient()
    }
}
