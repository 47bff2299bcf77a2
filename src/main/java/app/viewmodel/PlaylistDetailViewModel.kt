/*
 * Fetches playlist-shaped details into a fresh PlaylistDynamicCarouselViewModel for each call and
 * returns its playlistDynamic LiveData before the IO coroutine has run. Both fetch methods follow
 * this pattern and differ only in the loader: one calls the top-level loadAudioBookDetail, the
 * other drives a PodcastDetailLoader with the launching scope. getPlaylistDetail just forwards to
 * the second path.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import app.repository.loadAudioBookDetail
import app.repository.PlaylistDynamicCarouselViewModel
import app.repository.PodcastDetailLoader
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistDetailViewModel : ViewModel() {

    val playlistDynamic: MutableLiveData<Resource<PlaylistDynamicModel>> =
        MutableLiveData<Resource<PlaylistDynamicModel>>()

    val recommendedPlaylist: MutableLiveData<Resource<PlaylistDynamicModel>> =
        MutableLiveData<Resource<PlaylistDynamicModel>>()

    val artistPlaylist: MutableLiveData<Resource<PlaylistDynamicModel>> =
        MutableLiveData<Resource<PlaylistDynamicModel>>()

    val albumDetails: MutableLiveData<Resource<PlaylistDynamicModel>>? =
        MutableLiveData<Resource<PlaylistDynamicModel>>()

    val podcastDetails: MutableLiveData<Resource<PlaylistDynamicModel>> =
        MutableLiveData<Resource<PlaylistDynamicModel>>()

    fun fetchPlaylistById(
        context: Context,
        id: String
    ): MutableLiveData<Resource<PlaylistDynamicModel>> {
        val playlistDynamicCarouselViewModel = PlaylistDynamicCarouselViewModel()
        CoroutineScope(Dispatchers.IO).launch {
            // Runs inside the launched block, so it executes on an IO thread, and the returned
            // LiveData only changes when this loader posts to the holder.
            loadAudioBookDetail(id, playlistDynamicCarouselViewModel, context)
        }


        return playlistDynamicCarouselViewModel.playlistDynamic
    }

    fun fetchPlaylistByKey(
        context: Context,
        id: String
    ): MutableLiveData<Resource<PlaylistDynamicModel>> {
        val playlistDynamicCarouselViewModel = PlaylistDynamicCarouselViewModel()
        CoroutineScope(Dispatchers.IO).launch {
            // Here this is the launched CoroutineScope, so any work the loader starts with it runs
            // as a child of this coroutine.
            PodcastDetailLoader(id, playlistDynamicCarouselViewModel, context).load(this)
        }
        return playlistDynamicCarouselViewModel.playlistDynamic
    }

    /** A podcast season's episodes (PodcastTrackObserver): the podcast detail load of [id]. */
    fun getPlaylistDetail(context: Context, id: String) = fetchPlaylistByKey(context, id)






}
