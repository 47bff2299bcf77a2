/*
 * Builds the plan-info request body from the device's network country and the given plan id, marks
 * loading, then sends it through the ApiClient instance with a PlanInfoCallback that delivers the
 * outcome.
 */
package app.repository

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.network.ApiClient
import app.util2.AdUnitProvider
import app.constants.AppConstants
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.utils.CommonUtils
import org.json.JSONObject

/**
 * Requests the details of the subscription plan [planId]. The loading state goes to
 * [ContentEventTracker.downloadableContentLiveData], the result to [ContentEventTracker.planInfoLiveData].
 */
suspend fun getPlanInfo(context: Context, planId: String?, viewModel: ContentEventTracker) {
    val jsonBody = JSONObject()
    val telephonyManager = context
        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // TextUtils.isEmpty covers both null and empty, so with no registered network country the
    // default code is sent instead.
    jsonBody.put("country", if (!TextUtils.isEmpty(telephonyManager.networkCountryIso)) telephonyManager.networkCountryIso else AdUnitProvider.DEFAULT_COUNTRY_CODE)
    CommonUtils.logDebugMessage("CCode", if (!TextUtils.isEmpty(telephonyManager.networkCountryIso)) telephonyManager.networkCountryIso else AdUnitProvider.DEFAULT_COUNTRY_CODE)
    jsonBody.put("product_id", "1")
    jsonBody.put("platform_id", 1)
    jsonBody.put("plan_id", planId)
    jsonBody.put("plan_type", "subscription")
    // Loading goes to downloadableContentLiveData, not planInfoLiveData, so plan-info observers
    // see only the callback's SUCCESS or ERROR.
    viewModel.downloadableContentLiveData.postValue(
        Resource(ResourceStatus.LOADING, null, null, null),
    )
    val apiClient = ApiClient.getInstance(context)
    // When getInstance yields null, the safe call skips the request and no callback runs.
    apiClient?.postWithVariant(AppConstants.PLAN_INFO_URL, jsonBody, PlanInfoCallback(viewModel, context))
}
