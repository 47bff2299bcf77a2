package app.repository

import android.content.Context
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONObject

/**
 * The launch block of StreamViewModel.fetchHomeUrl: fetches the home listing at url and publishes
 * it through the view model's homeLiveData (LOADING, then SUCCESS with the listing or ERROR).
 */
class PlayableHomeFetch(
    private val viewModel: PlayableViewModel,
    private val url: String,
    private val appContext: Context,
    completion: Continuation<*>?
) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (m(scope, completion as Continuation<*>) as PlayableHomeFetch).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlayableHomeFetch(viewModel, url, appContext, completion)

    override fun p(result: Any?): Any? {
        CommonUtils.logDebugMessage(viewModel.TAG, "url:$url")
        viewModel.homeLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        ApiClient.getInstance(appContext)?.fetchFilteredUrl(url, JSONObject(), object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                try {
                    val model = Gson().fromJson(response.toString(), HomeModel::class.java) as HomeModel
                    viewModel.homeLiveData.postValue(Resource(ResourceStatus.SUCCESS, model, null, null))
                } catch (e: Exception) {
                    e.printStackTrace()
                    viewModel.homeLiveData.postValue(
                        Resource(ResourceStatus.ERROR, null, appContext.getString(R.string.discover_str_2), null)
                    )
                }
            }

            override fun onArrayResponse(response: JSONArray?) {}
        })
        return Unit
    }
}
