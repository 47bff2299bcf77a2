/*
 * Loads one product's details by id and exposes them on ProductViewModel.productDetails as a
 * Resource, plus a coroutine block that runs that load on the main thread. getProductDetails
 * builds the URL, sets LOADING and asks ApiClient.fetchFilteredUrl for it. Its VolleyCallback
 * parses the reply into ProductRespModel, sets SUCCESS or ERROR and, on success, sends an
 * ApiPerformanceEvent timed from the request start. ProductDetailsContinuation wraps the call in
 * withContext(Dispatchers.Main) because LiveData.value may only be assigned on the main thread.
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
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches detailed information about a specific product.
 */
suspend fun ProductViewModel.getProductDetails(context: Context, productId: String) {
    // The id is appended to BASE_URL with no separator added, so an id of "42" yields BASE_URL
    // immediately followed by "42".
    val url = "${AppConstants.BASE_URL}${productId}"
    val startTime = DateUtils2.now()

    // Set initial loading state
    productDetails.value = Resource(ResourceStatus.LOADING, null, null, null)
    
    // Make API call to fetch product details
    val apiClient = ApiClient.getInstance(context)
    // With no ApiClient instance nothing is requested and productDetails stays LOADING.
    if (apiClient != null) {
        // The request object is empty; the product id travels only in the URL.
        val reqObj = JSONObject()
        apiClient.fetchFilteredUrl(
            url,
            reqObj,
            object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject?) {
                    // Initialize LiveData if null
                    if (productDetails == null) {
                        productDetails = MutableLiveData()
                    }

                    try {
                        CommonUtils.log("MyOrder", "ProductRepos-getProductDetails-Responce-1-$response")
                        // A null response becomes the string "null", which Gson parses to a null
                        // model, so SUCCESS can carry null data.
                        val model = Gson().fromJson(response.toString(), ProductRespModel::class.java)
                        CommonUtils.log("MyOrder", "ProductRepos-getProductDetails-Responce-2-$model")
                        // SUCCESS is set before the timing and analytics steps in the same try, so
                        // a failure there, such as a !! on a null result, overwrites it with
                        // ERROR.
                        productDetails.value = Resource(ResourceStatus.SUCCESS, model, null, null)
                        val endTime = DateUtils2.now()
                        
                        // Elapsed time as a non-negative count: started at 2 000 ms and answered
                        // at 2 480 ms gives 480, and the toMillis call returns it unchanged.
                        val diffInMillies = abs(startTime!!.time - endTime.time)
                        val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                        CommonUtils.log(
                            TAG,
                            ("getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies
                                    + " requestTime: " + startTime + " responseTime:" + endTime)
                        )

                        val map = java.util.HashMap<String, Any?>()

                        map.put("error_code", "")
                        map.put("network_type", ConnectionUtil(context).networkType())
                        map.put("Name", "rewardproduct_detail")
                        map.put("response_code", "200")
                        // Unlike the fixed event Name, the source lookup is keyed by the product
                        // id, so each product can report its own source name.
                        map.put("Source Name", "" + IxtaniaMusicApp.getInstance()!!.getSource(productId).sourceName)
                        map.put("Source", "" + IxtaniaMusicApp.getInstance()!!.getSource(productId).sourceName)
                        map.put("response_time", "" + diff)
                        map.put("url", CommonUtils.getSafeString(url)!!)

                        // EventManager is created once on demand and then shared by all events.
                        if (EventManager.instance == null) EventManager.instance = EventManager()
                        (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(map))

                    } catch (e: java.lang.Exception) {
                        // Any exception from parsing or analytics lands here; no event is sent and
                        // the localized discover_str_2 message is shown.
                        e.printStackTrace()
                        productDetails.value = Resource(
                            ResourceStatus.ERROR, 
                            null, 
                            context.getString(R.string.discover_str_2), 
                            null
                        )
                    }
                }

                // A JSON array reply sets nothing, leaving productDetails at LOADING.
                override fun onArrayResponse(response: JSONArray?) {
                    // Array responses are not handled
                }
            }
        )
    }
}

/** [getProductDetails] as the block a coroutine is launched with; it posts on the main thread. */
class ProductDetailsContinuation(
    private val productId: String,
    private val viewModel: ProductViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * Switching to Dispatchers.Main makes the LOADING assignment and the request start run on the
     * main thread, whatever dispatcher launched this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        viewModel.getProductDetails(context, productId)
    }
}
