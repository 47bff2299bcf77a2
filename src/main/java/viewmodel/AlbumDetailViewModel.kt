package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.repository.AlbumDetailFetcher
import app.repository.PlaylistDynamicFeedViewModel
import app.state.ResourceStatus
import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** An album's (or a mix's) detail, as the backend's album detail gives it. */
class AlbumDetailViewModel : ViewModel() {
    fun getAlbumDetail(context: Context, id: String): LiveData<PlaylistDynamicModel?> {
        val feed = PlaylistDynamicFeedViewModel()
        val result = MediatorLiveData<PlaylistDynamicModel?>()
        result.addSource(feed.playlistDynamic) { if (it?.status == ResourceStatus.SUCCESS) result.value = it.data }
        CoroutineScope(Dispatchers.IO).launch { AlbumDetailFetcher(id, feed, context).fetchAlbumDetail() }
        return result
    }
}
