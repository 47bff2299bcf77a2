/*
 * Fetches one product's details from the server and publishes the outcome through the view model's
 * products LiveData as LOADING, then SUCCESS or ERROR. The suspend function posts LOADING and
 * hands ProductListCallback to ApiClient. The callback parses the JSON, posts SUCCESS, and then
 * sends an analytics event with the round-trip time, which it measures from the request time it
 * was given.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

object ProductListCoroutine {

    /**
     * Returns once the request is handed to ApiClient, without waiting for the reply, which
     * arrives later through ProductListCallback. If ApiClient.getInstance returns null, no request
     * is made and products stays LOADING.
     */
    suspend fun getProductCategoryProductList(
        scope: CoroutineScope,
        productId :Long,
        productViewModel: ProductViewModel,
        context: Context
    ) {
        // For productId 42, this is baseUrl followed by "product/42".
        val apiUrl = "${AppConstants.baseUrl}product/${productId}"
        val requestTime = DateUtils2.getCurrentDate()
        // LiveData requires this assignment, like the later ones in the callback, to run on the
        // main thread.
        productViewModel.products.value = Resource(ResourceStatus.LOADING, null, null, null)
        val apiClient = ApiClient.getInstance(context)
        apiClient?.fetchFilteredUrl(apiUrl,JSONObject(), ProductListCallback(productViewModel,requestTime,context,productId,apiUrl))

    }

    class ProductListCallback(private val productViewModel: ProductViewModel,private val requestTime:Date,
                              private val context:Context,private val productId:Long,private val apiUrl:String) : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            // Creates the LiveData when it is missing, so the value assignments below have a
            // target.
            if (productViewModel.products == null) {
                productViewModel.products = MutableLiveData()
            }
            // An exception before SUCCESS is posted, such as a parse failure, posts ERROR; later
            // exceptions, such as a null app instance, leave SUCCESS in place.
            var successPosted = false
            try {
                val gson = Gson()
                val payload =
                    gson.fromJson(
                        response.toString(),
                        ProductRespModel::class.java
                    ) as ProductRespModel
                productViewModel.products.value = Resource(ResourceStatus.SUCCESS, payload, null, null)
                successPosted = true

                val responseDate = DateUtils2.getCurrentDate()
                // abs keeps the duration non-negative. For example, a request at 1000 ms and a
                // response at 1350 ms give 350.
                val diffInMillies = abs(requestTime.time - responseDate.time)
                // Converting milliseconds to milliseconds returns the same number, so diff equals
                // diffInMillies.
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                val message = ("getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: "
                        + requestTime + " responseTime:" + responseDate)
                CommonUtils.logDebugMessage(productViewModel.TAG, message)
                // report the API response time to analytics
                val errorInfo: MutableMap<String, String> = java.util.HashMap()
                errorInfo["error_code"] = ""
                errorInfo["network_type"] = ConnectionUtil(
                    context
                ).networkType
                errorInfo["Name"] = "reward_product_detail"
                // This is hardcoded because the code only reaches this point after a response has
                // been parsed.
                errorInfo["response_code"] = "" + "200"
                // The product id is looked up as a string, and the same source name fills both
                // "Source Name" and "Source".
                errorInfo["Source Name"] = "" + IxtaniaMusicApp.instance!!
                    .findSource("" + productId).getSourceName()
                errorInfo["Source"] = "" + IxtaniaMusicApp.instance!!
                    .findSource("" + productId).getSourceName()
                errorInfo["response_time"] = "" + diff
                errorInfo["url"] = CommonUtils.getSafeString(apiUrl)!!
                EventManager.Companion.getInstance()
                    .sendEvent(ApiPerformanceEvent(errorInfo))

            } catch (ex: Exception) {
                ex.printStackTrace()
                // The error message shown to observers comes from the discover_str_2 string
                // resource.
                if (!successPosted) productViewModel.products.value = Resource(
                    ResourceStatus.ERROR,
                    null,
                    context.getString(R.string.discover_str_2), null
                )
            }
        }

        /**
         * Does nothing, so an array delivered here leaves products at its current value.
         */
        override fun onArrayResponse(response: JSONArray?) {
        }
    }
}
