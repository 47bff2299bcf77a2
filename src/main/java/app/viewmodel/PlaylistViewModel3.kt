/*
 * Each call makes a fresh PlaylistDynamicFeedViewModel and starts fetchAlbumDetail for it on an IO
 * coroutine. It then returns that holder's playlistDynamic at once. Nothing is stored, so separate
 * calls get separate LiveData objects.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AlbumDetailFetcher
import app.repository.PlaylistDynamicFeedViewModel
import app.state.Resource
import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistViewModel3:ViewModel() {
    fun loadPlaylist(context: Context,id:String):MutableLiveData<Resource<PlaylistDynamicModel>>{
        val viewModel = app.repository.PlaylistDynamicFeedViewModel()
        CoroutineScope(Dispatchers.IO).launch { app.repository.AlbumDetailFetcher(id, viewModel, context).fetchAlbumDetail() }
        return viewModel.playlistDynamic
    }
}
