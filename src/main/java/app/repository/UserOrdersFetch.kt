package app.repository

import android.content.Context
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.UserOrdersModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches the signed-in user's reward orders into [ProductViewModel.userOrders]: LOADING, then
 * SUCCESS with the orders or ERROR.
 */
class UserOrdersFetch(
    private val viewModel: ProductViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userOrders.postValue(Resource(ResourceStatus.LOADING))
        val query = JSONObject().put("user_id", SharedPrefHelper.getInstance().userId)
        ApiClient.getInstance(context)?.fetchFilteredUrl(AppConstants.baseUrl + "orders", query, object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                try {
                    viewModel.userOrders.postValue(Resource(ResourceStatus.SUCCESS, Gson().fromJson(response.toString(), UserOrdersModel::class.java)))
                } catch (e: Exception) {
                    viewModel.userOrders.postValue(Resource(ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2)))
                }
            }

            override fun onArrayResponse(response: JSONArray?) {}
        })
    }
}
