package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * The launch block of MoodRadioViewModel.fetchPlayableContent: fetches the playable details of
 * one song of a radio and publishes them on the tracker's playableContentLiveData (LOADING, then
 * SUCCESS or ERROR).
 */
class PlayableContentLoader(
    private val context: Context,
    private val tracker: ContentEventTracker,
    private val id: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = AppConstants.SONG_URL_PREFIX + id + "/song/detail"
        tracker.playableContentLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        ApiClient.getInstance(context)?.fetchFilteredUrl(url, JSONObject(), object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                try {
                    val model = Gson().fromJson(response.toString(), PlayableContentModel::class.java)
                    tracker.playableContentLiveData.postValue(Resource(ResourceStatus.SUCCESS, model, null, null))
                } catch (e: Exception) {
                    e.printStackTrace()
                    tracker.playableContentLiveData.postValue(
                        Resource(ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null)
                    )
                }
            }

            override fun onArrayResponse(response: JSONArray?) {}
        })
    }
}
