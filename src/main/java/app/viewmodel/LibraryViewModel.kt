package app.viewmodel

import androidx.lifecycle.ViewModel
import com.ixtania.music.data.model.LibraryAllRespModel

/** The user's library as the library's tabs share it (CallbackDispatcher3 kind 25 posts a loaded library to it). */
class LibraryViewModel : ViewModel() {
    val libraryLiveData = androidx.lifecycle.MutableLiveData<LibraryAllRespModel>()
}
