/*
 * Sends playlist edits and play counts, and starts playlist, default playlist and recommended song
 * loads, each as a job on an IO-dispatched scope. Every load method replaces the
 * playlistRepository field with a new PlaylistViewModel, hands it to the job, and returns one of
 * its LiveData fields before the job runs. The field therefore points only at the holder of the
 * most recent call, while earlier callers keep their own LiveData reference. getPlaylistCount is
 * different: it sends a request to a count URL and exposes no result.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.RecommendedSongListRespModel
import app.repository.DefaultPlaylistFetch
import app.repository.PlaylistByIdsFetch
import app.repository.PlaylistContentUpdate
import app.repository.PlaylistDetailCoroutine
import app.repository.PlaylistViewModel
import app.repository.RecommendedPlaylistTask
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.data.preference.SharedPrefHelper

class PlaylistViewModel2:ViewModel() {
    /**
     * Replaced on every load call and never set back to null. It is nullable only because it
     * starts unset, so the ?.let blocks and the !! after each assignment always see a value.
     */
    private var playlistRepository: PlaylistViewModel? = null

    @Throws(JSONException::class)
    fun updatePlaylistContent(
        context: Context,
        jsonObject: JSONObject,
        playListId: String
    ): MutableLiveData<Resource<BaseSuccessRespModel>>? {
        playlistRepository = PlaylistViewModel()
        // For a user id of 7 and a playlist id of "abc", the part after BASE_URL is
        // "7/playlist/abc/content".
        val url = AppConstants.BASE_URL +
                SharedPrefHelper.instance()
                    .userId.toString() + "/playlist/" + playListId + "/content"
        // This changes the caller's jsonObject. put is declared to throw JSONException, and the
        // exception propagates to the caller as the @Throws states.
        jsonObject.put("uid", SharedPrefHelper.instance().userId)
        playlistRepository?.let {
            CoroutineScope(Dispatchers.IO).launch(
                block = PlaylistContentUpdate(
                    context, it, url,
                    jsonObject.toString()
                )
            )
        }
        return playlistRepository?.baseSuccess
    }


    fun fetchPlaylistDynamic(
        context: Context, id: String
    ): MutableLiveData<Resource<PlaylistDynamicModel>> {
        playlistRepository = PlaylistViewModel()
        playlistRepository?.let {
            CoroutineScope(Dispatchers.IO).launch(
                block = PlaylistDetailCoroutine(
                    context, it,
                    id
                )
            )
        }
        return playlistRepository?.playlistDynamic!!
    }

    /**
     * Fetch default playlist
     */
    fun fetchDefaultPlaylist(context: Context): MutableLiveData<*> {
        // Unlike the other loads, this one takes no id from the caller and passes a fixed empty
        // string to the job.
        playlistRepository = PlaylistViewModel()
        playlistRepository?.let {
            CoroutineScope(Dispatchers.IO).launch(
                block = DefaultPlaylistFetch(
                    context, it,
                    ""
                )
            )
        }
        return playlistRepository?.playlistDynamic!!
    }

    /**
     * Fetch playlist for three playlist IDs
     */
    fun fetchPlaylistByIds(
        context: Context,
        id1: String,
        id2: String,
        id3: String
    ): MutableLiveData<Resource<PlaylistDynamicModel>> {
        playlistRepository = PlaylistViewModel()
        playlistRepository?.let {
            // All three ids go to a single job, and the result arrives on one playlistDynamic
            // LiveData.
            CoroutineScope(Dispatchers.IO).launch(
                block = PlaylistByIdsFetch(id1, id2, id3, it, context)
            )
        }
        return playlistRepository?.playlistDynamic!!
    }

    fun fetchRecommendedSongs(
        context: Context, page: String
    ): MutableLiveData<Resource<RecommendedSongListRespModel>> {
        playlistRepository = PlaylistViewModel()
        playlistRepository?.let {
            CoroutineScope(Dispatchers.IO).launch(
                block = RecommendedPlaylistTask(
                    context, it,
                    page
                )
            )
        }
        // Returns recommendedSongs rather than playlistDynamic, so this call's observer receives
        // the song list type.
        return playlistRepository?.recommendedSongs!!
    }

    /**
     * Reports a play of playlist [playListId] to its count (written from ResultObserver kind 1's
     * call; the first commit's PlaylistCountRequest sends it).
     */
    fun getPlaylistCount(context: Context, playListId: String) {
        val url = AppConstants.BASE_URL + SharedPrefHelper.instance().userId.toString() + "/playlist/" + playListId + "/count"
        // The request object is built and then invoked as a function inside the coroutine. Its
        // result is discarded.
        CoroutineScope(Dispatchers.IO).launch { app.repository.PlaylistCountRequest(context, url)() }
    }
}
