package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/*
 * The jobs PlaylistViewModel2 launches (on Dispatchers.IO), each publishing LOADING and then the
 * parsed answer, or ERROR with the generic failure text, into the holder's LiveData.
 */

/** Sends [body] to [url] (a song added to a user playlist) into repository.baseSuccess. */
class PlaylistContentUpdate(
    private val context: Context,
    private val repository: PlaylistViewModel,
    private val url: String,
    private val body: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        request(context, repository.baseSuccess, BaseSuccessRespModel::class.java) { client, callback ->
            client.postWithVariant(url, JSONObject(body), callback)
        }
    }
}

/** The detail of the playlist [id] into repository.playlistDynamic. */
class PlaylistDetailCoroutine(
    private val context: Context,
    private val repository: PlaylistViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { getPlaylistDetailList(context, repository, id) }
    }
}

/** The default playlist ([id] empty) into repository.playlistDynamic. */
class DefaultPlaylistFetch(
    private val context: Context,
    private val repository: PlaylistViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = AppConstants.PLAYLIST_BASE_URL + "playlist/default" + id
        request(context, repository.playlistDynamic, PlaylistDynamicModel::class.java) { client, callback ->
            client.fetchFilteredUrl(url, JSONObject(), callback)
        }
    }
}

/** The playlist made for three songs (the last three of a user playlist) into repository.playlistDynamic. */
class PlaylistByIdsFetch(
    private val id1: String,
    private val id2: String,
    private val id3: String,
    private val repository: PlaylistViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = AppConstants.PLAYLIST_BASE_URL + "playlist/ids?ids=$id1,$id2,$id3"
        request(context, repository.playlistDynamic, PlaylistDynamicModel::class.java) { client, callback ->
            client.fetchFilteredUrl(url, JSONObject(), callback)
        }
    }
}

/** A page ([page]) of the recommended songs into repository.recommendedSongs. */
class RecommendedPlaylistTask(
    private val context: Context,
    private val repository: PlaylistViewModel,
    private val page: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { getRecommendedPlayList(context, repository, page) }
    }
}

private suspend fun <T> request(
    context: Context, liveData: MutableLiveData<Resource<T>>, type: Class<T>,
    send: (ApiClient, VolleyCallback) -> Unit
) = withContext(Dispatchers.Main) {
    liveData.value = Resource(ResourceStatus.LOADING, null, null, null)
    val client = ApiClient.getInstance(context) ?: return@withContext
    fun publish(text: String?) {
        liveData.value = try {
            Resource(ResourceStatus.SUCCESS, Gson().fromJson(text, type) ?: throw IllegalStateException("no answer"), null, null)
        } catch (e: Exception) {
            Resource(ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null)
        }
    }
    send(client, object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) = publish(response?.toString())
        override fun onArrayResponse(response: JSONArray?) = publish(response?.toString())
    })
}
