/*
 * Builds the plan request body from the ad unit country code with fixed product and platform ids.
 * It posts LOADING to paymentMessage and sends the request with a PlanDetailCallback. A wrapper
 * class exposes the same call as a suspend block that takes a scope.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun planDetailRentCoroutine(context: Context, viewModel: PaymentViewModel) {
    val jsonRequest = JSONObject()
    jsonRequest.put("country", AdUnitProvider.countryCode)
    var cCode = AdUnitProvider.countryCode
    CommonUtils.logDebugMessage("CCode", cCode)
    // product_id is sent as a string, while platform_id is sent as a number.
    jsonRequest.put("product_id", "1")
    jsonRequest.put("platform_id", 1)
    CommonUtils.logDebugMessage(viewModel.tag, "getUserSubscriptionStatusDetail: request:" + jsonRequest.toString())
    val requestTime = DateUtils2.getCurrentDate()
    viewModel.paymentMessage.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    // A null client means no request is made and LOADING remains.
    ApiClient.factory.getInstance(context)?.apply {
        postWithVariant(AppConstants.PLAN_DETAIL_URL, jsonRequest, PlanDetailCallback(viewModel, requestTime, context, AppConstants.PLAN_DETAIL_URL))
    }
}

/** [planDetailRentCoroutine] as the block the plan page launches. */
class PlanDetailRentCoroutine(
    private val context: Context,
    private val viewModel: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the call simply forwards to planDetailRentCoroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = planDetailRentCoroutine(context, viewModel)
}
