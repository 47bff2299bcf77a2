/*
 * Each loadUrl call makes a new HomeViewModel and runs LoadUrlTask as the coroutine body on the IO
 * dispatcher. It returns the holder's home LiveData without waiting for that task.
 */
package app.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.HomeViewModel
import app.repository.LoadUrlTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UrlViewModel : ViewModel() {
    fun loadUrl(context: FragmentActivity, url: String): MutableLiveData<Any> {
        val viewModel = HomeViewModel()
        CoroutineScope(Dispatchers.IO).launch(block = app.repository.LoadUrlTask(viewModel, context, url))
        // Generic types are erased at runtime, so this cast checks only that home is a
        // MutableLiveData.
        @Suppress("UNCHECKED_CAST")
        return viewModel.home as MutableLiveData<Any>
    }
}
