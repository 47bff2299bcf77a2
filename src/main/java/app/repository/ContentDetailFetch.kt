package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONObject

/**
 * The launch block of StreamViewModel.fetchContentDetails: fetches the details of one content
 * of the given type and publishes them through the view model's playable content LiveData
 * (LOADING, then SUCCESS with the details, whose event data is kept for the analytics, or ERROR).
 */
class ContentDetailFetch(
    private val contentId: String,
    private val contentType: Int,
    private val viewModel: PlayableViewModel,
    private val appContext: Context,
    completion: Continuation<*>?
) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (m(scope, completion as Continuation<*>) as ContentDetailFetch).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ContentDetailFetch(contentId, contentType, viewModel, appContext, completion)

    override fun p(result: Any?): Any? {
        val url = AppConstants.SONG_URL_PREFIX + contentId + "/song/detail?type=" + contentType
        CommonUtils.logDebugMessage(viewModel.TAG, "url:$url")
        viewModel.playableContentDetailLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        ApiClient.getInstance(appContext)?.fetchFilteredUrl(url, JSONObject(), object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                try {
                    val model = Gson().fromJson(response.toString(), PlayableContentModel::class.java) as PlayableContentModel
                    viewModel.playableContentDetailLiveData.postValue(Resource(ResourceStatus.SUCCESS, model, null, null))
                    try {
                        viewModel.fillEventModel(model)
                    } catch (e: Exception) {
                        CommonUtils.logDebugMessage(viewModel.TAG, "no event data for $contentId: $e")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    viewModel.playableContentDetailLiveData.postValue(
                        Resource(ResourceStatus.ERROR, null, appContext.getString(R.string.discover_str_2), null)
                    )
                }
            }

            override fun onArrayResponse(response: JSONArray?) {}
        })
        return Unit
    }
}
