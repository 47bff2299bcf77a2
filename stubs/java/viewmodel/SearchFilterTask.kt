// Stands in for the MoEngage inbox UI's view model (not served): a search reads the inbox's
// messages, all of them for an empty filter, else those of the filter's tag, off the main thread,
// and posts them to resultsLiveData.
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import inbox.model.InboxData
import inbox.ui.InboxController
import java.util.concurrent.Executors

class SearchFilterTask(val controller: InboxController) : ViewModel() {
    val resultsLiveData = MutableLiveData<InboxData>()

    var filter = ""

    fun search(filter: String) {
        this.filter = filter
        executor.execute {
            val repository = controller.repository ?: return@execute
            resultsLiveData.postValue(
                if (filter.isBlank()) repository.getInboxData() else repository.getInboxDataByTag(filter)
            )
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
