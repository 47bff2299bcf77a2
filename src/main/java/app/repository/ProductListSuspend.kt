/*
 * Fetches the product list from baseUrl plus "products" and exposes it on the view model's
 * products LiveData as LOADING, then SUCCESS with a ProductRespModel or ERROR. The request start
 * time is kept in a Ref that the callback reads to time the round trip. Analytics sits in its own
 * inner try, so an error there is only printed and never turns a published SUCCESS into ERROR.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ProductViewModel.getProductList(
    context: Context
) {
    // No separator is inserted, so baseUrl has to end with a slash for the path to read
    // base/products.
    val url =
        "${AppConstants.baseUrl}products"
    val requestTime = Ref.ObjectRef<Date>()
    requestTime.element = DateUtils2.now()
    products.setValue( Resource( ResourceStatus.LOADING, null, null, null ) )
    // With a null client nothing is requested and products stays LOADING.
    val client2 = ApiClient.getInstance(context)
    if (client2 != null) {
        // This empty object is what fetchFilteredUrl receives along with the URL.
        var responseObject: JSONObject? = JSONObject()
        client2.fetchFilteredUrl( url, responseObject, object :
            VolleyCallback {


            override fun onObjectResponse(obj: JSONObject?) {
                // The LiveData is recreated if the property was cleared, so the setValue calls
                // below have a target.
                if (products == null) {
                    products = MutableLiveData()
                }
                try {
                    // With no !! here, a null obj (the text "null") yields a null model, which is
                    // still published as SUCCESS.
                    val responseModel = Gson().fromJson(obj.toString(), ProductRespModel::class.java)
                    products.setValue( Resource( ResourceStatus.SUCCESS, responseModel, null, null ) )
                    try {
                    val responseTime = DateUtils2.now()
                    // Elapsed time is the absolute difference, so 1200 ms between request and
                    // response gives response_time "1200".
                    val diffInMillies: Long = kotlin.math.abs(requestTime.element.getTime() - responseTime.getTime())
                    val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    CommonUtils.logDebugMessage(tag,         ("getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime.element + " responseTime:" + responseTime))

                    //region analytics
                    val mapEvent: MutableMap<String, Any> = java.util.HashMap()
                    mapEvent["error_code"] = ""
                    mapEvent["network_type"] = ConnectionUtil(context).networkType
                    mapEvent["Name"] = "rewardproduct_list"
                    mapEvent["response_code"] = "200"
                    // Both source fields use the name returned for "products". A null app instance
                    // throws here and is handled by the inner catch only.
                    mapEvent["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource("products").getSourceName()
                    mapEvent["Source"] = "" + IxtaniaMusicApp.instance!!.getSource("products").getSourceName()
                    mapEvent["response_time"] = "" + diff
                    mapEvent["url"] = CommonUtils.getSafeString(url)!!

                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(mapEvent))
                    //endregion
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // Only parse or publish failures reach this catch, and the ERROR carries the
                    // discover_str_2 string resource as its message.
                    products.setValue( Resource( ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null ) )
                }
            }

            // Array responses set no state.
            override fun onArrayResponse(response: JSONArray?) {
            }
        }
        )
    }
}
