/*
 * Starts a playlist fetch for one id and returns the LiveData of the repository that the step is
 * built with.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.MovieDetailCoroutine
import app.repository.PlaylistDynamicViewModel
import app.state.Resource
import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

public class PlaylistViewModel : ViewModel() {

    fun fetchPlaylist(context: Context, id: String): MutableLiveData<Resource<PlaylistDynamicModel?>?> {
        // A new repository per call, so each caller observes its own playlistDynamic LiveData.
        val repository: PlaylistDynamicViewModel = PlaylistDynamicViewModel()
        js.e_2.a(CoroutineScope(Dispatchers.IO)) { MovieDetailCoroutine(id, repository, context) }
        return repository.playlistDynamic
    }
}
