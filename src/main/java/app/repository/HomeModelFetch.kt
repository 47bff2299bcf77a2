package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * The home listing fetch the home view models start: GET url and publish to liveData LOADING,
 * then SUCCESS with the parsed HomeModel or ERROR with the generic failure text.
 */
internal fun fetchHomeModel(context: Context, url: String, liveData: MutableLiveData<Resource<HomeModel>>, tag: String) {
    CommonUtils.logDebugMessage(tag, "url:$url")
    liveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    ApiClient.getInstance(context)?.fetchFilteredUrl(url, JSONObject(), object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            try {
                val model = Gson().fromJson(response.toString(), HomeModel::class.java) as HomeModel
                liveData.postValue(Resource(ResourceStatus.SUCCESS, model, null, null))
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.postValue(Resource(ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null))
            }
        }

        override fun onArrayResponse(response: JSONArray?) {}
    })
}
