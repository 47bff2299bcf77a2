/*
 * Builds a single Track from the given display fields and places it in the shared play queue held
 * by BaseActivity. load() either replaces the queue with this one-track list or inserts the track
 * just after the now-playing position, depending on the queue's state.
 */
package com.ixtania.music.utils

import android.content.Context

import com.ixtania.music.ui.base.BaseActivity

import com.ixtania.myplay.activity.R

import app.util2.ContextHelper

import model.Track

class VideoTrackListLoader(
    private val durationText: String,
    private val titleText: String,
    private val artistName: String,
    private val albumName: String,
    private val imageUrl: String,
    private val streamUrl: String,
    private val label: String,
    private val positionValue: Int,
    private val context: Context
) {

    fun load() {
        lazy { ContextHelper(context) }

        val trackList = arrayListOf<Track>()
        val track = Track().apply {
            // The id is parsed from durationText with spaces removed: "12 345" becomes 12345,
            // while any other non-digit text makes toLong throw NumberFormatException.
            id = durationText.replace(" ", "").toLong()
            title = titleText
            artist = artistName
            album = albumName
            this.imageUrl = this@VideoTrackListLoader.imageUrl
            description = ""
            this.streamUrl = this@VideoTrackListLoader.streamUrl
            localPath = null
            placeholderRes = R.drawable.bg_gradient_placeholder
            subtitle = ""
            genre = ""
            this.label = this@VideoTrackListLoader.label
            position = positionValue
        }
        trackList.add(track)







        if (BaseActivity.trackQueue.isNullOrEmpty()) {
            BaseActivity.setTrackList(trackList)

        } else {
            val list = BaseActivity.trackQueue ?: arrayListOf<Track>()
            // Inserting at nowPlayingPosition+1 needs that index to be at most size: with 3 queued
            // tracks, position 2 inserts at index 3, the end. Otherwise the queue is replaced.
            if (list.size>BaseActivity.nowPlayingPosition){
                // Insert the track right after the current position
                list.add(BaseActivity.nowPlayingPosition+1,track)
            }else {
                BaseActivity.setTrackList(trackList)
            }
        }
    }
}
