/*
 * Handles a recommended-songs response on the add-to-playlist screen. It hides the progress bar
 * and reads the similar-songs list. When that list has entries, it shows the recommendations
 * RecyclerView and hands the list to RecommendedSongsDisplay on the fragment's coroutine scope.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import app.state.Resource

class AddSongRecommendedSongs(private val fragment: AddSongInPlayListFragment, private val response: Resource<RecommendedSongListRespModel>?){

    fun invokeSuspend(){
        try {
            fragment.setProgressBarVisible(false)
            // A null response or null data only hides the progress bar and leaves isEmptyList
            // unchanged; only a null or empty list sets that flag.
            if (response?.data != null) {
                val list = (response.data as RecommendedSongListRespModel).data?.body?.similar
                if (list != null && list.size > 0) {
                    fragment.requireView().findViewById<RecyclerView>(R.id.rvRecomandedSong).visibility = View.VISIBLE
                    fragment.coroutineScope.launch {
                        RecommendedSongsDisplay(fragment, list).invokeSuspend()
                    }
                } else {
                    fragment.isEmptyList = true
                }
            }
        } catch (exception: java.lang.Exception) {

        }
    }
}
