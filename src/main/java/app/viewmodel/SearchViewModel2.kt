package app.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtania.music.data.model.SearchRespModel
import app.repository.getSearchData
import app.repository.SearchViewModel
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel2:ViewModel() {
    /**
     * Created once and reused, so every search posts to the same searchResults LiveData.
     */
    private var searchViewModel: SearchViewModel? = null

    fun searchContent(
        context: FragmentActivity, searchText: String
    ): MutableLiveData<Resource<SearchRespModel>>? {

        if (searchViewModel == null) {
            searchViewModel = SearchViewModel()
        }

        // Each call launches a new search without cancelling earlier ones; a slower older search
        // can post after a newer one.
        searchViewModel?.let {
            CoroutineScope(Dispatchers.IO).launch {
                getSearchData(searchText, it, context)
            }
        }
        return searchViewModel?.searchResults
    }
}
