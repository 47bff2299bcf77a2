package app.repository

import android.content.Context
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.myplay.activity.R
import androidx.lifecycle.MutableLiveData
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles the playlist reorder response. Both a parsed response and a parse failure change the state.
 */
class PlaylistReorderCallback(
    private val viewModel: PlaylistViewModel,
    private val context: Context

) : VolleyCallback {

    /**
     * When parsing succeeds, the parsed response is posted to baseResponse as a success.
     */
    override fun onObjectResponse(response: JSONObject?) {
        if (viewModel.baseResponse == null) {
            viewModel.baseResponse = MutableLiveData()
        }
        try {
            // The parsed value is posted as the result. Input that cannot be parsed is reported as an error.
            val responseData = Gson().fromJson(response.toString(), BaseRespModel::class.java)
            viewModel.baseResponse.postValue(Resource(ResourceStatus.SUCCESS, responseData, null, null))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.baseResponse.postValue(Resource(ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null))
        }
    }
    /**
     * Array responses are ignored.
     */
    override fun onArrayResponse(response: JSONArray?) {
    }
}
