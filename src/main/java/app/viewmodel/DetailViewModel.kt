/*
 * Builds one LiveEventViewModel on first use and keeps it in repository, so all three methods hand
 * back LiveData from the same holder. Each method starts its fetch in a new coroutine on the IO
 * dispatcher and returns the holder's LiveData at once, without waiting for that fetch.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ArtistDetailRequest
import app.repository.getLiveEventDetail
import app.repository.LiveEventViewModel
import app.repository.PaytmInsiderFetch
import app.state.Resource
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailViewModel:ViewModel() {
    var repository: LiveEventViewModel? = null
    fun getPlaylist(context: Context,id:String):MutableLiveData<Resource<PlaylistDynamicModel>>{
        if (repository == null) {
            repository = LiveEventViewModel()
        }
        repository?.let {
            CoroutineScope(Dispatchers.IO).launch { app.repository.ArtistDetailRequest(id, it, context) }
            return it.playlistDynamic
        }
        // repository is a public var, so this throw is reached only if it is null when let runs.
        throw NullPointerException()
    }
    fun getLiveEvent(context: Context,id:String,eventId:String):MutableLiveData<Resource<LiveEventDetailModel>>{
        if (repository == null) {
            repository = LiveEventViewModel()
        }
        repository?.let {
            // eventId is passed before id here, the reverse of this method's parameter order.
            CoroutineScope(Dispatchers.IO).launch { it.getLiveEventDetail(context, eventId, id) }
            return it.liveEventDetail
        }
        throw NullPointerException()
    }
    fun getPaytmInsiderDetail(context: Context,id:String):MutableLiveData<Resource<PaytmInsiderDetailModel>>{
        if (repository == null) {
            repository = LiveEventViewModel()
        }
        repository?.let {
            CoroutineScope(Dispatchers.IO).launch { app.repository.PaytmInsiderFetch(id,it, context)() }
            return it.paytmInsiderDetail
        }
        throw NullPointerException()
    }
}
