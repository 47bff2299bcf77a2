/*
 * Handles a tap on a video item in an event detail screen. Items whose data type is "22", "53" or
 * "88888" open MusicVideoDetailsFragment in fl_container, after hiding MainActivity's bottom bar.
 * Any other type launches VideoPlayerActivity with the item's image, id and numeric type. Before
 * that launch it records in SharedPrefHelper whether MainActivity's current tab is 2, and
 * refreshes the title.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.ArtistVideoAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R

/**
 * Adapter positions passed to onItemClick index into model's videos.items; fragment supplies
 * navigation, context and activity launching.
 */
class LiveEventItemClickListener(
    private val model: LiveEventDetailModel,
    private val fragment: EventDetailFragment
) : ArtistVideoAdapter.ArtistVideoClickListener {

    override fun onItemClick(pos : Int) {
        val streamingUrl =
            "https://stream.example/c/5/481/3d4/48090348/48090348_,100,400,750,1000,1600,.mp4.m3u8?YOUR_STREAM_TOKEN"

        val type = model.data?.body?.videos?.items?.get(pos)?.data?.type
        if (type.equals("22", ignoreCase = true)
            || type.equals("53", ignoreCase = true)
            || type.equals("88888", ignoreCase = true)
        ) {
            if (fragment.activity is MainActivity) {
                (fragment.activity as MainActivity).hideBottomBar()
            }
            // The detail fragment receives the item id and its type code as "playerType".
            val bundle = Bundle()
            bundle.putString(
                "id", model.data?.body?.videos?.items?.get(pos)?.data?.id
            )
            bundle.putString(
                "playerType", type as String?
            )
            val _fragment: Fragment = MusicVideoDetailsFragment()
            _fragment.setArguments(bundle)
            fragment.replaceFragment(R.id.fl_container, fragment, _fragment, false)
        } else {
            // The playable item list is parsed from the fixed streamingUrl above, not from the
            // tapped item. The tapped item supplies only the thumbnail, content id and type.
            val itemList = CommonUtils.parseItemList(streamingUrl)
            val bundle = Bundle()
            val mv_intent = Intent(fragment.requireContext(), VideoPlayerActivity::class.java)
            bundle.putParcelableArrayList("ItemKey", itemList)
            bundle.putString("videoAudioList", "video")
            mv_intent.putExtra(
                "thumbnailImg", model.data?.body?.videos?.items?.get(pos)?.data?.image
            )
            bundle.putString(
                "selected_content_id", model.data?.body?.videos?.items?.get(pos)?.data?.id
            )
            // type must be a numeric string here; a non-numeric value makes toInt throw.
            bundle.putInt("type_id", type!!.toInt())
            mv_intent.putExtra("BundleKey", bundle)
            mv_intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (fragment.activity != null) {
                if ((fragment.activity as MainActivity).currentTab() == 2) {
                    SharedPrefHelper.getInstance()
                        .setLaunchedFromSecondTab(true)
                } else {
                    SharedPrefHelper.getInstance()
                        .setLaunchedFromSecondTab(false)
                }
                (fragment.activity as MainActivity).updateTitle()
            }
            // From TIRAMISU on the player is started without a result. Below it, request code
            // 100543 routes its result back to this fragment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.startActivity(mv_intent)
            } else {
                fragment.startActivityForResult(mv_intent, 100543)
            }

        }

    }
}
