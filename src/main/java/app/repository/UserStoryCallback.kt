/*
 * Parses the user-story API's JSON object reply into a UserStoryModel and posts it to the story
 * view model's userStories LiveData as SUCCESS. If parsing or posting fails, it posts ERROR with
 * the discover_str_2 message.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.UserStoryModel
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject

class UserStoryCallback(
    private val viewModel: StoryViewModel,
    private val context: Context) :
    VolleyCallback {
    /**
     * Array replies are ignored and leave the posted status unchanged.
     */
    override fun onArrayResponse(response: JSONArray?) {
    }

    override fun onObjectResponse(response: JSONObject?) {
        if (viewModel.userStories == null)
            viewModel.userStories = MutableLiveData()
        try {
            // A null response parses to null, which fails the non-null type and leads to the ERROR
            // post.
            val userStoryModel: UserStoryModel =
                Gson().fromJson(
                    response.toString(),
                    UserStoryModel::class.java
                )
            viewModel.userStories!!.postValue(Resource(ResourceStatus.SUCCESS, userStoryModel, null, null))
        } catch (error: Exception) {
            error.printStackTrace()
            viewModel.userStories!!.postValue(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    context.getString(R.string.discover_str_2),
                    null
                )
            )
        }
    }
}
