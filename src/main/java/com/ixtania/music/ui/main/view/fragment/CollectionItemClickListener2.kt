/*
 * Opens VideoPlayerActivity for a tapped collection video. The intent carries a bundle under
 * "BundleKey" holding a parsed item list, the media kind, and the item's id and type, plus the
 * thumbnail as a direct extra. Before the launch, the main activity's audio state is saved and its
 * audio player paused.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.ArtistMusicVideoAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper

class CollectionItemClickListener2(
    private val collectionModel: CollectionDetailModel,
    private val fragment: CollectionDetailsFragment
) : ArtistMusicVideoAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        val itemList =
            CommonUtils.parseItemList("https://media.example/c/5/481/3d4/48090348/48090348_,100,400,750,1000,1600,.mp4.m3u8?token=STREAM_TOKEN_PLACEHOLDER")
        val intent = Intent(fragment.requireContext(), VideoPlayerActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList("ItemKey", itemList)
        bundle.putString("videoAudioList", "video")
        intent.putExtra("thumbnailImg", collectionModel?.data?.body?.tSeriesVideos?.get(position)?.data?.image)
        bundle.putString("selected_content_id", collectionModel?.data?.body?.tSeriesVideos?.get(position)?.data?.id)
        // The tapped item's type must be non-null and a decimal integer string, or this line
        // throws.
        bundle.putInt("type_id", collectionModel?.data?.body?.tSeriesVideos?.get(position)?.data?.type!!.toInt())
        intent.putExtra("BundleKey", bundle)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        fragment.activity?.let {
            // The state is read before pauseAudioPlayer runs, so the preference records whether it
            // equalled 2 before the pause.
            if ((it as MainActivity).getAudioPlayerState() == 2) {
                SharedPrefHelper.getInstance().setAudioPlayingBeforeVideo(true)
            } else {
                SharedPrefHelper.getInstance().setAudioPlayingBeforeVideo(false)
            }
            (it as MainActivity).pauseAudioPlayer()
        }

        // From API 33 the activity starts without a result; below that, a request code is passed
        // so a result can return to the fragment.
        if (Build.VERSION.SDK_INT >= 33) {
            fragment.startActivity(intent)
        } else {
            fragment.startActivityForResult(intent, 100543)
        }
    }
}
