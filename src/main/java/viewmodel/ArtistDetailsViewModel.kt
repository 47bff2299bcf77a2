package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/** The artist page's state: whether its data came back only in part. */
class ArtistDetailsViewModel : ViewModel() {
    val partialFailureState = MutableLiveData<Boolean>()
}
