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
    /** The holder of the latest search; the replies of an older one are dropped. */
    @Volatile private var latestSearch: SearchViewModel? = null

    fun searchContent(
        context: FragmentActivity, searchText: String
    ): MutableLiveData<Resource<SearchRespModel>>? {

        if (searchViewModel == null) {
            searchViewModel = SearchViewModel()
        }

        // Each search posts through its own holder, and only the latest one's states reach the
        // shared searchResults, so a slower older search cannot overwrite newer results.
        searchViewModel?.let {
            val search = SearchViewModel()
            search.searchResults = object : MutableLiveData<Resource<SearchRespModel>>() {
                override fun postValue(value: Resource<SearchRespModel>?) {
                    if (latestSearch === search) it.searchResults.postValue(value)
                }
            }
            latestSearch = search
            CoroutineScope(Dispatchers.IO).launch {
                getSearchData(searchText, search, context)
            }
        }
        return searchViewModel?.searchResults
    }
}
