package app.repository

import android.content.Context
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches the user's continue-where-left list (what they streamed, newest first) for the home
 * row at position, one page a position, and publishes it through the view model's
 * continueWhereLeft: LOADING, then SUCCESS with the list or ERROR with the generic text.
 */
class ContinueWhereLeftFetch(
    private val headItem: HeadItemsItem?,
    private val position: Int,
    private val viewModel: ContinueWhereLeftViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var url = AppConstants.USER_BASE_URL + SharedPrefHelper.getInstance().getUserId() +
                "/stream?page=" + position
        if (headItem?.type != null) url += "&type=" + headItem.type
        CommonUtils.logDebugMessage(viewModel.TAG, "url:$url")
        viewModel.continueWhereLeft.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        ApiClient.getInstance(context)?.fetchCountries(url, object : VolleyCallback {
            override fun onArrayResponse(response: JSONArray?) = publish(response?.toString())

            override fun onObjectResponse(response: JSONObject?) = publish(null)
        })
    }

    private fun publish(json: String?) {
        try {
            val model = Gson().fromJson(json, ContinueWhereLeftModel::class.java)
                ?: throw IllegalStateException("no continue-where-left list")
            viewModel.continueWhereLeft.postValue(Resource(ResourceStatus.SUCCESS, model, null, null))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.continueWhereLeft.postValue(
                Resource(ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null)
            )
        }
    }
}
