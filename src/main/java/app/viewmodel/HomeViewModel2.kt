/*
 * Launches home-screen loads and stream updates as jobs on IO-dispatched scopes, each with a fresh
 * HomeStatusViewModel holder. fetchHomeData returns that holder's home LiveData right away, so
 * results arrive later through observation. postStreamData keeps no handle to its holder and
 * returns nothing.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.ui.base.BaseActivity
import app.repository.AudioStreamUpdateRequest
import app.repository.HomeFetchJob
import app.repository.HomeStatusViewModel
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.data.preference.SharedPrefHelper

class HomeViewModel2: ViewModel() {

    fun fetchHomeData(
        context: Context, url: String
    ): MutableLiveData<Resource<HomeModel>> {

        val viewModel = HomeStatusViewModel()
        CoroutineScope(Dispatchers.IO).launch(
            block = HomeFetchJob(context, viewModel, url))
        return viewModel.home
    }


    fun postStreamData(context: BaseActivity, params: HashMap<*, *>) {

        val homeViewModel = HomeStatusViewModel()
        // The URL is BASE_URL, then the stored user id, then "/stream", so a user id of 42 gives
        // BASE_URL + "42/stream". The params map is converted to a JSON string and sent as the
        // body.
        CoroutineScope(Dispatchers.IO).launch(
            block = AudioStreamUpdateRequest(
                homeViewModel,(
            AppConstants.BASE_URL + SharedPrefHelper.instance()
                .userId.toString() + "/stream"), JSONObject(params).toString(), context
        )
        )
    }
}
