/*
 * Starts a background fetch of continue-where-left data for one head item and returns the LiveData
 * the caller observes. Each call builds a new holder, launches ContinueWhereLeftFetch with it on
 * an IO-dispatched scope, and returns that holder's LiveData at once, before the job has run.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.data.model.HeadItemsItem
import app.repository.ContinueWhereLeftFetch
import app.repository.ContinueWhereLeftViewModel
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContinueWatchViewModel : ViewModel() {

    fun fetchContinueWhereLeft(
        context: Context,
        position: Int,
        headItem: HeadItemsItem?
    ):
            MutableLiveData<Resource<ContinueWhereLeftModel>> {
        val viewModel: ContinueWhereLeftViewModel = ContinueWhereLeftViewModel()

        CoroutineScope(Dispatchers.IO).launch(
            block = ContinueWhereLeftFetch(
                headItem, position, viewModel, context
            )
        )

        return viewModel.continueWhereLeft
    }



}
