package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ContentEventTracker
import app.repository.PlayableContentLoader
import app.state.Resource
import com.ixtania.music.data.model.DownloadableContentModel
import kotlinx.coroutines.launch

/** Fetches a queued item's downloadable details (its download URL, DRM token, lyrics and metadata). */
class DownloadableContentViewModel : ViewModel() {

    /** The details of [contentId], the queue entry at [index]: LOADING, then SUCCESS or ERROR. */
    fun getDownloadableContentList(context: Context, contentId: String, index: Int): MutableLiveData<app.state.Resource<DownloadableContentModel>> {
        val tracker = ContentEventTracker()
        viewModelScope.launch { PlayableContentLoader(context, tracker, contentId)(this) }
        return tracker.playableContentLiveData
    }
}
