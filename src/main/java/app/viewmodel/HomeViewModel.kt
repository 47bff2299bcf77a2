/*
 * Starts a home-screen data fetch for a URL and returns the LiveData of the repository that the
 * fetch is built with.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.HomeDataFetch
import app.repository.HomeSecondaryViewModel
import app.repository.homeLiveData
import app.state.Resource
import com.ixtania.music.data.model.HomeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

public class HomeViewModel : ViewModel() {

    fun fetchHome(context: Context, url: String): MutableLiveData<Resource<HomeModel?>?> {
        // A fresh repository per call; HomeDataFetch receives it together with the URL, and its
        // homeLiveData is returned for the caller to observe.
        val repository: HomeSecondaryViewModel = HomeSecondaryViewModel()
        js.e_2.b(
            CoroutineScope(Dispatchers.IO),
            null,
            HomeDataFetch(repository, context, url, null),
            3
        )
        return repository.homeLiveData
    }
}
