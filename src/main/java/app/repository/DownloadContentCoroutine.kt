package app.repository

import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.DownloadableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * The launch block of BaseActivity.setUpDownloadableContentListViewModel (the video queue's form):
 * fetches the downloadable details of [contentId] and publishes them on the tracker's
 * downloadableContentLiveData (LOADING, then SUCCESS or ERROR).
 */
class DownloadContentCoroutine(
    private val downloadMode: Int,
    private val contentId: String,
    private val tracker: ContentEventTracker,
    private val activity: BaseActivity
) {
    fun invoke() {
        CommonUtils.logDebugMessage("DownloadContent", "DownloadContentCoroutine-$contentId-mode-$downloadMode")
        tracker.downloadableContentLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        val url = AppConstants.SONG_URL_PREFIX + contentId + "/song/detail"
        ApiClient.getInstance(activity)?.fetchFilteredUrl(url, JSONObject(), object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                val model = try {
                    Gson().fromJson(response.toString(), DownloadableContentModel::class.java)
                } catch (e: Exception) {
                    null
                }
                tracker.downloadableContentLiveData.postValue(
                    if (model != null) Resource(ResourceStatus.SUCCESS, model, null, null)
                    else Resource(ResourceStatus.ERROR, null, activity.getString(R.string.discover_str_2), null)
                )
            }

            override fun onArrayResponse(response: JSONArray?) {}
        })
    }
}
