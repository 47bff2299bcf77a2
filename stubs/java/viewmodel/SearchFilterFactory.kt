// Stands in for the MoEngage inbox UI's view model factory (not served): the inbox's view model
// over one controller.
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import inbox.ui.InboxController

class SearchFilterFactory(private val controller: InboxController) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchFilterTask(controller) as T
}
