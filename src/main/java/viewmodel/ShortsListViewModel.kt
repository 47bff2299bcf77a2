package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.preference.SharedPrefHelper
import app.repository.ShortsEpisodeListRequest
import app.repository.ShortsViewModel
import app.state.Resource
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDataModel
import kotlinx.coroutines.launch

/**
 * The Shorts tab's list: the series that holds the short last watched (the first series when
 * none was watched), loaded from the shorts detail.
 */
class ShortsListViewModel : ViewModel() {
    private val repository = ShortsViewModel()

    fun getShortsList(context: Context): MutableLiveData<Resource<ShortsDataModel>>? {
        val episodeId = SharedPrefHelper.getInstance().getPendingContent()
        viewModelScope.launch(block = ShortsEpisodeListRequest(if (episodeId == "null") "" else episodeId, repository, context))
        return repository.shorts
    }
}
