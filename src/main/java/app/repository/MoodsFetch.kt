package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation

/** Loads the moods the mood radio offers into the repository's moodFilters (LOADING, then SUCCESS or ERROR). */
class MoodsFetch(
    private val repository: MoodRadioViewModel,
    private val context: Context,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.moodFilters.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        ApiClient.getInstance(context)?.fetchFilteredUrl(AppConstants.moodRadioBaseUrl + "filters", JSONObject(), object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                try {
                    val model = Gson().fromJson(response.toString(), MoodRadioFilterModel::class.java)
                    repository.moodFilters.postValue(Resource(ResourceStatus.SUCCESS, model, null, null))
                } catch (e: Exception) {
                    e.printStackTrace()
                    repository.moodFilters.postValue(Resource(ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null))
                }
            }

            override fun onArrayResponse(response: JSONArray?) {}
        })
    }
}
