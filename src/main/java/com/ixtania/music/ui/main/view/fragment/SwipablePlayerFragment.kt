package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.PlayerPagerAdapter
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The full player: one page (SwipablePlayerViewFragment) a track of the queue, through
 * PlayerPagerAdapter; the page shown follows the player, and a swipe to another page plays that
 * track.
 */
class SwipablePlayerFragment : BaseFragment() {

    private var pager: ViewPager2? = null

    private val player get() = (activity as? BaseActivity)?.player

    private val trackListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            pager?.setCurrentItem(BaseActivity.currentTrackIndex, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_swipable_player, container, false)

    override fun initializeComponent(view: View) {
        pager = view.findViewById<ViewPager2>(R.id.view_pager_stories).apply {
            adapter = PlayerPagerAdapter(this@SwipablePlayerFragment, BaseActivity.trackList)
            setCurrentItem(BaseActivity.currentTrackIndex, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val player = player ?: return
                    if (position != player.currentMediaItemIndex && position < player.mediaItemCount) {
                        player.seekTo(position, 0L)
                    }
                }
            })
        }
        player?.addListener(trackListener)
        (activity as? BaseActivity)?.hideMiniPlayer()
    }

    override fun onDestroyView() {
        player?.removeListener(trackListener)
        pager = null
        (activity as? BaseActivity)?.updateMiniPlayer()
        super.onDestroyView()
    }
}
