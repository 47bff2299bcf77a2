package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.DownloadedAudioAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

internal fun DownloadedContentDetailFragment.setDownloadedSongsSongAdapter(contentType: Int) {
    // An empty or null list leaves the RecyclerView adapter and onDownloadedListSet untouched.
    if (isAdded && context != null) {
        if (!downloadedAudioList.isNullOrEmpty()) {
            downloadedAudioAdapter = DownloadedAudioAdapter(
                requireContext(),
                downloadedAudioList,
                contentType,
                DownloadedSongsAdapterListener(this)
            )
            requireView().findViewById<RecyclerView>(R.id.rvPlaylist).adapter = downloadedAudioAdapter
            onDownloadedListSet(downloadedAudioList)
        }
    }

}
