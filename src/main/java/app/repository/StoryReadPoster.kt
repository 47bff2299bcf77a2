/*
 * Marks a story as read for the current user by sending a body with the storyId to the user's
 * story endpoint. The parsed UserStoryReadPostModel reply is published on the view model's
 * storyRead live data. postStoryRead posts LOADING before sending, and StoryReadCallback then
 * posts SUCCESS with the model or hands the same live data to the error path. Unlike the album and
 * playlist requests, no latency or analytics event is recorded.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.constants.AppConstants
import com.google.gson.Gson
import com.ixtania.music.data.model.UserStoryReadPostModel
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject

class StoryReadPoster(
    private val context: Context,
    private val repository: StoryViewModel,
    private val storyId: String
) {
    
    suspend fun postStoryRead() {
        val jsonObject = JSONObject()
        jsonObject.put("storyId", storyId)
        
        // Build URL
        if (SharedPrefHelper.instance == null) {
            SharedPrefHelper.instance = SharedPrefHelper()
        }
        val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
        // The user id goes into the path, while the story id travels only in the body built above.
        val apiUrl = AppConstants.STORY_BASE_URL + prefHelper.getUserId() + "/story"
        
        repository.storyRead.postValue(Resource(ResourceStatus.LOADING, null, null, null))

        val apiClient = ApiClient.getInstance(context)
        // A null client means nothing is sent and storyRead stays at LOADING.
        apiClient?.let {
            val callback = StoryReadCallback(repository, context)
            it.postWithVariant(apiUrl, jsonObject, callback)
        }
    }
    
    class StoryReadCallback(
        private val repository: StoryViewModel,
        private val context: Context
    ) : VolleyCallback {
        
        override fun onObjectResponse(response: JSONObject) {
            if(repository.storyRead == null) {
                repository.storyRead = MutableLiveData()
            }
            try {
                // Any Gson parse or cast failure skips the SUCCESS post and goes to the catch.
                val data = Gson().fromJson(response.toString(), UserStoryReadPostModel::class.java) as UserStoryReadPostModel
                repository.storyRead.postValue(Resource(ResourceStatus.SUCCESS, data, null, null))
            } catch (e: Exception) {
                e.printStackTrace()
                // Report the failure through the result live data
                n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, repository.storyRead)
            }
        }

        /**
         * Array responses are ignored and post no state.
         */
        override fun onArrayResponse(response: JSONArray) {
        }
    }
}
