/*
 * Handles a tap on a song in a collection's song list. It copies the song's image, title and
 * subtitle, the collection head title and the position into the fragment. It then fetches the
 * song's playable content if the device is online, or shows an offline toast if not. The download
 * handler runs after both branches.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.ViewModelProvider
import app.tasks.DispatchListener
import app.viewmodel.MoodRadioViewModel
import app.ui.adapter.SongListAdapter2
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R

class CollectionSongClickHandler(private val model: CollectionDetailModel?, private val fragment: CollectionDetailsFragment): SongListAdapter2.ItemClickListener{
    override fun onItemClick(position: Int) {
        // Each chain ends in !!, so a missing field throws before any state is written. The
        // position must also lie inside tSeriesSongs.
        fragment.songImage = model?.data?.body!!.tSeriesSongs?.get(position)?.data?.image!!
        fragment.songTitle = model?.data?.body!!.tSeriesSongs?.get(position)?.data?.title!!
        fragment.songSubtitle = model?.data?.body!!.tSeriesSongs?.get(position)?.data?.subtitle!!

        fragment.headTitle = model?.data?.head?.data?.title!!
        fragment.selectedPosition = position
        val id = model?.data?.body!!.tSeriesSongs?.get(position)?.data?.id!!
        // The provider is scoped to the fragment, so repeated taps get the same ViewModel instance
        // back.
        fragment.viewModel = ViewModelProvider(fragment).get(MoodRadioViewModel::class.java)
        if (ConnectionUtil(fragment.context).isOnline()) {
            // The result is observed with the fragment as lifecycle owner and routed through
            // DispatchListener with key 19.
            fragment.viewModel?.fetchPlayableContent(fragment.requireContext(), id)?.observe(fragment,
                DispatchListener(fragment, 19)
            )
        } else {
            CommonUtils.showMessageToast(fragment.requireContext(), MessageModel(
                fragment.getString(R.string.toast_str_35),
                fragment.getString(R.string.toast_message_5),
                MessageType.NEGATIVE,
                aboveNavigation = true
            ), "CollectionDetailsFragment", "setUpPlayableContentListViewModel")
        }
        // This runs even when offline, since it sits outside the connectivity check.
        fragment.btnDownloadSongClick(model?.data?.body!!.tSeriesSongs?.get(position)?.data?.id!!,
            model?.data?.body!!.tSeriesSongs?.get(position)?.data?.title!!,
            model?.data?.head?.data?.title!!)
    }

}
