/*
 * Posts a social login request and publishes the outcome through socialLoginLiveData. It sets
 * LOADING first, then SUCCESS with the parsed model, or an error resource carrying the server
 * message or a generic string. The object response is parsed with Gson, and its result code picks
 * the branch. A 200 also stores the returned user data in shared preferences and sends a timing
 * event. After any branch that does not throw, a second event with the stored user id and a silent
 * partner id is sent asynchronously.
 */
package app.repository

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import analytics.events.ExternalNameEvent
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

suspend fun UserRepository.socialLogin(context: Context,url: String,json: String) {
    CommonUtils.logDebugMessage(tag, "url:"
                + url + "  json:" + json)
    // Read in the callback to compute the round-trip time for the performance event.
    var requestTime: Date = DateUtils2.getCurrentDate()
    socialLoginLiveData.setValue(Resource(ResourceStatus.LOADING, null, null, null))
    // With no ApiClient instance the request is skipped and the LiveData stays LOADING. Invalid
    // json throws from JSONObject before any request is made.
    ApiClient.factory.getInstance(context)?.let { it ->
        val postParam = JSONObject(json)
        it.postWithVariant(url, postParam,
            object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject?) {
                    if(socialLoginLiveData==null) socialLoginLiveData= MutableLiveData<Resource<SocialLoginRespModel>>()
                    try {
                        // A null response becomes the text "null", which Gson turns into null. The
                        // cast then throws, and the catch publishes the generic error.
                        val socialLoginRespModel: SocialLoginRespModel = Gson().fromJson(response.toString(), SocialLoginRespModel::class.java) as SocialLoginRespModel
                        // Only code 200 records the timing event, stores partner_user_id and
                        // real_user in preferences and then publishes SUCCESS.
                        if (socialLoginRespModel?.result?.code == 200) {
                            CommonUtils.logDebugMessage(tag,"getHomeListData: socialLoginRespModel: $socialLoginRespModel")

                            val t1 = requestTime
                            val t2 = DateUtils2.getCurrentDate()
                            // For example, a request sent at 2000 ms and answered at 2600 ms gives
                            // a response_time of "600".
                            val diff = abs(t1.time - t2.time)
                            val diffInMillies: Long = TimeUnit.MILLISECONDS.toMillis(diff)

                            CommonUtils.logDebugMessage(tag,
                                "getHomeListData: diff:$diffInMillies" + " diffInMillies:" + diff
                                        + " requestTime: "
                                        + requestTime + " responseTime:" + t2)

                            val map: MutableMap<String, String> =
                                HashMap()
                            map["error_code"] = ""
                            map["network_type"] = ConnectionUtil(context).getNetworkType()
                            map["Name"] = "socialLogin"
                            map["response_code"] = "200"
                            // String concatenation turns a null sourceName into the text "null". A
                            // null source repository throws at !!, and the catch replaces the
                            // outcome with the generic error.
                            map["Source Name"] = "" + IxtaniaMusicApp.getSourceRepository()!!.getSourceData("socialLogin").sourceName
                            map["Source"] = "" + IxtaniaMusicApp.getSourceRepository()!!.getSourceData("socialLogin").sourceName
                            map["response_time"] = diffInMillies.toString()
                            map["url"] = url
                            if (EventManager.instance == null) EventManager.instance = EventManager()
                            (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(map as java.util.HashMap<String, String>))

                            // These writes happen before SUCCESS is published, so observers
                            // reacting to it can already read partner_user_id and real_user.
                            SharedPrefHelper.getInstance().putValue(socialLoginRespModel?.result?.data?.userId, "partner_user_id")
                            SharedPrefHelper.getInstance()
                                .putValue(true, "real_user")
                            // With a null or empty userName, neither user_name nor user_email is
                            // written, so any earlier values stay.
                            if(!TextUtils.isEmpty(socialLoginRespModel?.result?.data?.userName)) {
                                SharedPrefHelper.getInstance()
                                    .putValue(socialLoginRespModel?.result?.data?.userName, "user_name")
                                SharedPrefHelper.getInstance()
                                    .putValue(socialLoginRespModel?.result?.data?.userName, "user_email")
                            }
                            socialLoginLiveData.setValue(Resource(ResourceStatus.SUCCESS, socialLoginRespModel, null, null))
                        } else if (socialLoginRespModel?.result?.code == 500) {
                            socialLoginLiveData.setValue(Resource.error(
                                socialLoginRespModel?.result?.message!!,
                                null
                            ))
                        } else {
                            CommonUtils.logDebugMessage("Error","Message->" + socialLoginRespModel?.error)
                            socialLoginLiveData.setValue(Resource.error(
                                socialLoginRespModel.result?.message!!,
                                null
                            ))
                        }

                        // Runs for every code, not only 200. A null user id throws at !! after the
                        // status was set, and the catch then overwrites it with the generic error.
                        val eventMap: MutableMap<String, String> =
                            HashMap()
                        if (SharedPrefHelper.instance == null) SharedPrefHelper.instance = SharedPrefHelper()
                        eventMap["Ixtania_Id"] = (SharedPrefHelper.instance as SharedPrefHelper).getUserId()!!
                        if (SharedPrefHelper.instance == null) SharedPrefHelper.instance = SharedPrefHelper()
                        // If getValue returns null, the concatenation stores the text "null".
                        eventMap["moe_anonymous_id"] = "" + ((SharedPrefHelper.instance as SharedPrefHelper).getValue("", "silent_partner_user_id") as String?)
                        if (EventManager.instance == null) EventManager.instance = EventManager()
                        (EventManager.instance as EventManager).sendEventAsync( ExternalNameEvent(eventMap as java.util.HashMap<String, String>))
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        socialLoginLiveData.setValue(Resource.error(
                            context.getString(R.string.discover_str_2),
                            null
                        ))
                    }
                }

                override fun onArrayResponse(response: JSONArray?) {

                }
            })
    }
}
