package app.repository

import android.content.Context
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.BookmarkCountRespModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user's watchlist by kind: how many bookmarks of each content type ({uid}/bookmark/count),
 * published through [UserRepository.bookmarkCountLiveData] (LOADING, then SUCCESS or ERROR).
 */
internal suspend fun UserRepository.fetchWatchlistCounts(context: Context) {
    val url = AppConstants.USER_API_BASE_URL + SharedPrefHelper.getInstance().getUserId() + "/bookmark/count"
    bookmarkCountLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    ApiClient.getInstance(context)?.fetchFilteredUrl(url, JSONObject(), object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            try {
                val model = Gson().fromJson(response.toString(), BookmarkCountRespModel::class.java)
                bookmarkCountLiveData.postValue(Resource(ResourceStatus.SUCCESS, model, null, null))
            } catch (e: Exception) {
                bookmarkCountLiveData.postValue(Resource(ResourceStatus.ERROR, null, e.message, null))
            }
        }

        override fun onArrayResponse(response: JSONArray?) {}
    })
}
