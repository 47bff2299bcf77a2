/*
 * Starts local-device playback from a tapped position. Each tap stores the position in the static
 * startPosition. If the fragment allows playing, it builds a fresh queue from that index to the
 * end and tags each song's source "AMOD". It hands that queue to BaseActivity.PlaybackQueueHolder
 * and starts PlayerHelper.
 */
package com.ixtania.music.ui.main.view.fragment

import adapters.TrackListAdapter.OnPlayFromPositionListener
import com.appsflyer.AppsFlyerLib
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.ui.base.BaseActivity
import playback.PlayerController.PlayerHelper

class LocalDeviceSongsPlayListener(
    private val fragment: LocalDeviceSongsDetailFragment
) : OnPlayFromPositionListener {
    override fun onPlayFromPosition(position: Int) {
        LocalDeviceSongsDetailFragment.startPosition = position
        fragment.apply {
            if (canPlay()) {
                playQueue = ArrayList()
                if (!songs.isNullOrEmpty()) {
                    // Example: with five songs and position 2, songs 2 to 4 are queued. Position 7
                    // leaves the queue empty, so nothing plays.
                    for (i in songs.indices) {
                        if (i >= LocalDeviceSongsDetailFragment.startPosition) {
                            songs[i].source="AMOD"
                            playQueue.add(songs[i])
                        }
                    }
                    if (playQueue?.isNotEmpty()==true) {
                        BaseActivity.PlaybackQueueHolder.setQueue(playQueue)
                        PlayerHelper.play(tracksViewModel)
                    }

                }

                // The event is logged whenever playing is allowed, even if nothing was queued.
                val af=HashMap<String,Any>()
                AppsFlyerLib.getInstance().logEvent(IxtaniaMusicApp.appContext!!.applicationContext!!,"local_play",af)

            }
        }
    }
}
