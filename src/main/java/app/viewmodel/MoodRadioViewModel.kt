/*
 * Starts radio and playable-content loads for a screen, each on its own IO-dispatched coroutine
 * with a new ContentEventTracker holder. Every method takes a LiveData from that holder before the
 * job runs and returns it, so the caller observes it for results. Because each call makes its own
 * holder, calls share nothing in this class.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlanInfoContentModel
import com.ixtania.music.data.model.PlayableContentModel
import app.repository.ArtistRadioFetchJob
import app.repository.ContentEventTracker
import app.repository.MoodRadioListLoader
import app.repository.PlayableContentLoader
import app.repository.RadioListCoroutine
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoodRadioViewModel : ViewModel() {

    var moodRadioList = MutableLiveData<Resource<PlanInfoContentModel>>()

    fun fetchMoodRadioList(
        context: Context,
        ID: String
    ): MutableLiveData<Resource<MoodRadioListRespModel>> {
        // The three radio methods differ only in which job is launched: ArtistRadioFetchJob takes
        // an ID here, MoodRadioListLoader takes a mood ID, and RadioListCoroutine takes an ID. All
        // three return moodRadioLiveData.
        val viewModel = ContentEventTracker()
        CoroutineScope(Dispatchers.IO).launch(
            block = ArtistRadioFetchJob(context, viewModel, ID)
        )
        return viewModel.moodRadioLiveData
    }

    fun fetchMoodRadioByMood(context: Context, moodID:
    String):MutableLiveData<Resource<MoodRadioListRespModel>>{
        val viewModel = ContentEventTracker()
        CoroutineScope(Dispatchers.IO).launch(
            block = MoodRadioListLoader(context, viewModel, moodID)
        )
        return viewModel.moodRadioLiveData
    }

    fun fetchMoodRadioTracks(
        context: Context,
        ID: String
    ): MutableLiveData<Resource<MoodRadioListRespModel>> {
        val tracker = ContentEventTracker()
        CoroutineScope(Dispatchers.IO).launch(
            block = RadioListCoroutine(context, tracker, ID)
        )
        return tracker.moodRadioLiveData
    }


    fun fetchPlayableContent(context: Context, id: String): MutableLiveData<Resource<PlayableContentModel>> {
        // Follows the same pattern, but the result is read from the holder's
        // playableContentLiveData rather than moodRadioLiveData.
        val viewModel = ContentEventTracker()
        CoroutineScope(Dispatchers.IO).launch(
            block = PlayableContentLoader(context, viewModel, id)
        )
        return viewModel.playableContentLiveData
    }

}
