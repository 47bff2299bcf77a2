package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2

/** The artist page's state: whether its data came back only in part. */
class ArtistDetailsViewModel : ViewModel() {
    val partialFailureState = z_2<Boolean>()
}
