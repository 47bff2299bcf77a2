/*
 * Runs the splash start-up sequence against the shared preference singleton. It starts an SSO
 * check for logged-in users and sends a silent login built from the device's Android id when no
 * silent partner user id is stored. It saves the playback setting for users with a user id and
 * fetches store data. The SSO check, the store fetch and the continue-where-left step run in
 * coroutines that run() launches without waiting for them. The store callback writes country code,
 * store id and state into AdUnitProvider, clears the splash loader and reports an API performance
 * event.
 */
package com.ixtania.music.ui.main.view.activity

import android.provider.Settings
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.ixtania.music.data.model.GetStoreRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import app.constants.AppConstants
import app.analytics2.EventManager
import app.analytics.event.ApiPerformanceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.network.VolleyCallback
import org.json.JSONArray
import org.json.JSONObject
import app.data.preference.SharedPrefHelper
import app.viewmodel.LiveDataFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SplashSetUpCoroutine(private val activity: SplashActivity) {
    object Config {
        val SILENT_PARTNER_USER_ID: String = "silent_partner_user_id"
    }

    suspend fun run() {
        // The singleton is re-checked before each use in this method, and a new SharedPrefHelper
        // is installed when none is set, so the !! calls that follow find an instance.
        if (SharedPrefHelper.getInstance() == null)
            SharedPrefHelper.setmInstance(SharedPrefHelper())

        if((SharedPrefHelper.getInstance()?.isUserLoggedIn())!!) {
            // Launched in a fresh main-thread scope and not awaited, so the silent login check
            // below goes ahead while the SSO check is still pending.
            CoroutineScope(Dispatchers.Main).launch {
                SsoUserExistCoroutine(activity).run()
            }
        }
            if (SharedPrefHelper.getInstance() == null)
                SharedPrefHelper.setmInstance(SharedPrefHelper())
            // An empty or missing silent partner user id leads to the silent login; any stored
            // value skips it and only logs the current user id.
            if (SharedPrefHelper.getInstance()!!.getString("",Config.SILENT_PARTNER_USER_ID).isNullOrEmpty() ) {
                try {
                    CommonUtils.logDebugMessage(activity.TAG, "callSilentLogin called")
                    if (activity.viewModel == null)
                        activity.viewModel = ViewModelProvider(
                            activity
                        )!!.get(
                            LiveDataFactory::class.java
                        )
                    val jsonObject = JSONObject()
                    val obj = JSONObject()
                    val subObj1 = JSONObject()
                    // With an Android id of "abc", the body sent is
                    // {"process":"silent_login","method":"signup_login","client_data":{"username":{"value":"abc"}}}.
                    val androidIDValue: String =
                        Settings.Secure.getString(activity.contentResolver, "android_id")
                    CommonUtils.logDebugMessage("getDeviceId", "getDeviceId:=>$androidIDValue")
                    subObj1.put("value", androidIDValue)
                    obj.put("username", subObj1)
                    jsonObject.put("process", "silent_login")
                    jsonObject.put("method", "signup_login")
                    jsonObject.put("client_data", obj)
                    // The view model only gates the request; the request itself goes through
                    // LiveDataFactory with the activity.
                    if (activity.viewModel != null) {
                        LiveDataFactory.sendSilentLogin(activity, jsonObject.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SnackbarHelper.show(
                        context = activity,
                        view = activity.findViewById<View>(R.id.parentMobile) as ConstraintLayout,
                        buttonCloseTxt = false,
                        txt = activity.getString(R.string.discover_str_2)
                    )
                }
            } else {
                if (SharedPrefHelper.getInstance() == null)
                    SharedPrefHelper.setmInstance(SharedPrefHelper())

                val UserId = SharedPrefHelper.getInstance()!!.getUserId().toString()
                CommonUtils.logDebugMessage("UserId:=", UserId)
            }

        if (SharedPrefHelper.getInstance() == null)
            SharedPrefHelper.setmInstance(SharedPrefHelper())
            // A signed-in user (one with a user id) gets the playback setting saved.
            if (!SharedPrefHelper.getInstance()!!.getUserId().isNullOrEmpty()) {
                if (activity.viewModel != null) {
                    LiveDataFactory.saveSetting(activity, "MUSICPLAYBACK_SETTING")
                }
            }

        // Started on the IO dispatcher in its own scope and not awaited; the store response is
        // handled later by StoreResponseCallback.
        CoroutineScope(Dispatchers.IO).launch {
            StoreDataCoroutine(activity).run()
        }

        if (SharedPrefHelper.getInstance() == null)
            SharedPrefHelper.setmInstance(SharedPrefHelper())
        // Same check as above: only a signed-in user has a place to continue from.
        if (!SharedPrefHelper.getInstance()!!.getUserId().isNullOrEmpty()) {
            // Runs in its own coroutine, not tied to this one; on the main thread, where the
            // fetch's LiveData may be observed
            GlobalScope.launch(
                Dispatchers.Main,
                block = ContinueWhereLeftCoroutine(activity,null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * Requests store data and hands the JSON response to StoreResponseCallback, which also
     * receives the request time so it can measure the round trip.
     */
    class StoreDataCoroutine(private val activity: SplashActivity) {

        suspend fun run() {
            val requestTime: Date = DateUtils2.now()
            val apiClient = ApiClient.getInstance(activity)
            val url = AppConstants.STORE_URL
            // The request body is an empty JSON object; when ApiClient.getInstance returns null,
            // the safe call skips the request entirely.
            apiClient?.fetchFilteredUrl(
                url,
                JSONObject(),
                StoreResponseCallback(activity, requestTime, url)
            )
        }

        /**
         * Receives the store response; url and requestTime are kept only for the performance
         * event.
         */
        class StoreResponseCallback(
            private val activity: SplashActivity,
            private val requestTime: Date, private val url: String,
        ) : VolleyCallback {

            override fun onObjectResponse(result: JSONObject?) {
                val gson = Gson()
                try {
                    // A null result becomes the text "null", which Gson parses to null, so the
                    // first field read below throws and the catch clears the loader.
                    val getStoreModel = gson.fromJson(result.toString(), GetStoreRespModel::class.java)
                    CommonUtils.logDebugMessage(
                        "API_request", "GetStoreRespModel=${getStoreModel}"
                    )
                    CommonUtils.logDebugMessage(
                        "getStoreData", "GetStoreRespModel=${getStoreModel}"
                    )
                        AdUnitProvider.countryCode = getStoreModel.countryCode
                        AdUnitProvider.storeId = getStoreModel.storeId
                        AdUnitProvider.state = getStoreModel.state
                    SplashActivity.clearLoader(activity)
                    CommonUtils.logDebugMessage(
                        "getStoreData",
                        "DEFAULT_STORE_ID=${AdUnitProvider.storeId} DEFAULT_COUNTRY_CODE=${AdUnitProvider.countryCode} DEFAULT_STATE=${AdUnitProvider.state}"
                    )
                    val responseTime = DateUtils2.now()
                    // abs keeps the difference positive whichever date is later; for a request at
                    // 1,000 ms and a response at 1,850 ms, diff is 850.
                    val diff = abs(requestTime.time - responseTime.time)
                    // Converting milliseconds to milliseconds leaves the value unchanged, so
                    // diffInSecs is also 850 in that example and response_time is reported in
                    // milliseconds.
                    val diffInSecs = TimeUnit.MILLISECONDS.toMillis(diff)
                    CommonUtils.logDebugMessage(
                        activity.TAG,
                        "getHomeListData: diff:" + diffInSecs + " diffInMillies:" + diff + " requestTime: $requestTime responseTime:$responseTime"
                    )

                    // error_code is always empty and response_code always "200" here, since this
                    // map is built only after a successful parse and field reads.
                    val map = HashMap<String, String?>()
                    map["error_code"] = "" + ""
                    val connectionQuality = ConnectionUtil(activity)
                    val ntwType = connectionQuality.networkType
                    map["network_type"] = ntwType
                    map["Name"] = "getstore"
                    val responseCode = "200"
                    map["response_code"] = responseCode
                    map["response_time"] = "" + diffInSecs
                    map["url"] = CommonUtils.getSafeString(url)!!
                    EventManager.getInstance().sendEvent(ApiPerformanceEvent(map))
                } catch (ex: Exception) {
                    // A failure anywhere in the try still clears the loader; no performance event
                    // is sent if it happens before sendEvent.
                    ex.printStackTrace()
                    SplashActivity.clearLoader(activity)
                }

            }

            /**
             * JSON array responses are ignored.
             */
            override fun onArrayResponse(result: JSONArray?) {
            }
        }
    }
}
