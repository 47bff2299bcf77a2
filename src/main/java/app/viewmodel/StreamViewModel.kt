/*
 * Sends playback stream data and fetches playable content and home data, returning the LiveData
 * the fetches report into. Each method creates its own PlayableViewModel and passes an IO scope,
 * plus a step built with that repository, to js.e_2.a or js.e_2.b. postStreamData returns nothing,
 * while the two fetch methods return a field of their repository.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.ContentDetailFetch
import app.repository.PlayableHomeFetch
import app.repository.PlayableViewModel
import app.repository.UpdateStreamCoroutine
import app.state.Resource
import com.ixtania.music.data.model.HomeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.util.HashMap

public class StreamViewModel : ViewModel() {

    fun postStreamData(context: Context, params: HashMap<*, *>) {
        // The URL is STREAM_URL_PREFIX, then the stored user id, then "/stream"; user id 42 gives
        // the prefix followed by "42/stream".
        val url: String = "${AppConstants.STREAM_URL_PREFIX}${SharedPrefHelper.getSecondInstance().getUserId()}/stream"
        // The params map is serialised to a JSON string before the step runs, so later edits to
        // the map are not sent.
        val jsonStr = JSONObject(params).toString()
        val repository = PlayableViewModel()
        js.e_2.a(CoroutineScope(Dispatchers.IO)) { UpdateStreamCoroutine(repository, url, context, jsonStr)() }
    }

    /**
     * The return type is MutableLiveData<*>, so callers cast to the content-detail type they
     * expect; the fixed 5 goes straight into ContentDetailFetch.
     */
    fun fetchContentDetails(context: Context, selectedContentId: String): MutableLiveData<*> {
        val repository: PlayableViewModel = PlayableViewModel()
        js.e_2.b(CoroutineScope(Dispatchers.IO), null, ContentDetailFetch(selectedContentId,5,repository,context, null),3)
        return repository.playableContentDetailLiveData
    }

    /**
     * A separate repository from fetchContentDetails, so home results arrive only in this call's
     * homeLiveData.
     */
    fun fetchHomeUrl(context: Context, url: String): MutableLiveData<Resource<HomeModel>> {
        val repository: PlayableViewModel = PlayableViewModel()
        js.e_2.b(CoroutineScope(Dispatchers.IO), null, PlayableHomeFetch(repository,url,context, null),3)
        return repository.homeLiveData
    }
}
