package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import com.google.gson.Gson
import com.ixtania.music.data.model.PlayableContentModel
import org.json.JSONArray
import org.json.JSONObject

/** A song's playable content (its stream URL, lyrics, rights), fetched from its song detail. */
class PlayableContentViewModel : ViewModel() {
    fun getPlayableContent(context: Context, id: String): LiveData<PlayableContentModel?> {
        val result = MutableLiveData<PlayableContentModel?>()
        ApiClient.getInstance(context)?.fetchFilteredUrl(AppConstants.SONG_URL_PREFIX + id + "/song/detail", JSONObject(), object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject) {
                result.value = Gson().fromJson(response.toString(), PlayableContentModel::class.java)
            }

            override fun onArrayResponse(response: JSONArray) {}
        })
        return result
    }
}
