/*
 * Fetches the user's subscription status and reports it through the userSubscription field of the
 * given SubscriptionViewModel. invoke builds a body from the stored identity and a fixed product
 * id, posts a LOADING Resource, then sends the request through ApiClient. On an object reply the
 * callback parses UserSubscriptionModel and copies its upgradable flag to AdUnitProvider. It then
 * saves the model in SharedPrefHelper, posts SUCCESS and sends an ApiPerformanceEvent. Any
 * exception in that sequence is logged with the URL and passed to n_2.p together with
 * userSubscription.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.UserSubscriptionModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import literals.subscription.SubscriptionMessageCodes
import org.json.JSONArray
import org.json.JSONObject

/**
 * Requests the user's subscription status and publishes the result to the repository.
 */
internal class SubscriptionStatusRequest(
    private val repository: SubscriptionViewModel,
    private val context: Context
) {

  suspend operator fun invoke() {
    val jsonObject = JSONObject()

    // SharedPrefHelper.instance is created on demand so getIdentity has an instance to read from;
    // the same check is repeated before saving in the callback.
    if (SharedPrefHelper.instance == null) {
      SharedPrefHelper.instance = SharedPrefHelper()
    }

    jsonObject.put("identity", SharedPrefHelper.instance?.getIdentity())
    jsonObject.put("product_id", "1")
    val requestTime = DateUtils2.getCurrentDate()

    // postValue may be called from any thread; values posted before the main thread runs are
    // collapsed, so observers may see only the latest one.
    repository.userSubscription.postValue(
        Resource(ResourceStatus.LOADING, null, null,
            null
        )
    )
    val uri = AppConstants.subscriptionStatusUrl
    val endpoint = uri
    val apiClient = ApiClient.getInstance(context)
    apiClient?.postWithVariant(endpoint, jsonObject, object :
        VolleyCallback {
      override fun onObjectResponse(response: JSONObject) {
        if (repository.userSubscription == null) {
          repository.userSubscription = MutableLiveData()
        }
        try {
          val loginModel =
              Gson().fromJson(response.toString(), UserSubscriptionModel::class.java)

          // String concatenation turns a null anywhere in the chain into the text "null", so
          // upgradable is never null but may hold "null".
          AdUnitProvider.upgradable = "" + loginModel.data?.profile_app_config?.upgradable

          if (SharedPrefHelper.instance == null) {
            SharedPrefHelper.instance = SharedPrefHelper()
          }

          // The model is stored before SUCCESS is posted, so observers reacting to it can already
          // read it from SharedPrefHelper.
          SharedPrefHelper.instance?.saveUserSubscription(loginModel)

          repository.userSubscription.postValue(
              Resource(ResourceStatus.SUCCESS, loginModel, null,
                  null
              )
          )
          val responseTime: Date = DateUtils2.getCurrentDate()
          var diffInMillies = abs(requestTime.time - responseTime.time)
          val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
          CommonUtils.logDebugMessage(
              repository.tag,
              "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
          )
          //send api performance event
          val props = hashMapOf<String, String>()
          props["error_code"] = ""
          props["network_type"] = ConnectionUtil(context).networkType
          props["Name"] = "subscription_status_check"
          props["response_code"] = "200"
          props["Source Name"] = "" + IxtaniaMusicApp.getInstance()
              .getSourceInfo("subscription_status").sourceName
          props["Source"] = "" + IxtaniaMusicApp.getInstance()
              .getSourceInfo("subscription_status").sourceName
          props["response_time"] = "" + diff
          props["url"] = CommonUtils.getSafeString(uri)!!
          EventManager.getInstance().sendEvent(ApiPerformanceEvent(props))
        } catch (e: Exception) {
          // e.message can be null, which gives the text "null" followed by a space and the URL.
          val exception = e.message + " " + uri
          CommonUtils.logDebugMessage("ErrorLogException", exception)
          e.printStackTrace()

          // No flag guards this call, so an exception from the timing or analytics steps after the
          // SUCCESS post also reaches n_2.p.
          n_2.p(
              context,
              R.string.discover_str_2,
              SubscriptionMessageCodes.STATUS_ERROR_TEXT,
              null,
              repository.userSubscription
          )
        }
      }

      override fun onArrayResponse(response: JSONArray) {}
    })
  }
}
