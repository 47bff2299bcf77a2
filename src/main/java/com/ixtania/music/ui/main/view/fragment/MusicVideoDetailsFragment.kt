package com.ixtania.music.ui.main.view.fragment

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.microsoft.clarity.models.ingest.analytics.fE.MJDOpgcFoZii
import com.ixtania.myplay.activity.R
import com.google.android.exoplayer2.offline.Download
import android.widget.TextView

class MusicVideoDetailsFragment : Fragment() {
    companion object {
        var currentPlaylist: PlaylistDynamicModel? = null
    }

    private class VideoDownloadStatusUpdater(
        private val download: Download,
        private val fragment: MusicVideoDetailsFragment
    ) {
        fun invokeSuspend() {
            try {
                // Both lookups use the download's request URI, so the queue and audio tables must
                // store that same URI string for a match.
                val queueEntity = AppDatabase.getInstance()?.queueDao()?.findByUri(
                    download.request.uri.toString()
                )
                val audioEntity = AppDatabase.getInstance()?.audioDao()?.findByUri(
                    download.request.uri.toString()
                )

                // Only react to downloads of the video currently shown; a missing playlist id throws and is logged below
                val isCurrentInQueue = queueEntity != null &&
                    (currentPlaylist?.data?.head?.data?.id?.equals(queueEntity.contentId))!!
                // Falls back to the audio table only when the queue row is absent or belongs to
                // other content; a null playlist id there also throws via !! and ends in the
                // catch.
                if (!isCurrentInQueue) {
                    if (audioEntity == null) {
                        return
                    }
                    if (!(currentPlaylist?.data?.head?.data?.id?.equals(audioEntity.contentId))!!) {
                        return
                    }
                }

                // Local helper so every state branch resolves ivDownload the same way; requireView
                // throws once the fragment's view is gone, which the catch below absorbs.
                fun setIcon(iconState: Int) {
                    fragment.setDownloadIcon(
                        fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownload),
                        iconState
                    )
                }

                // Icon states used here: 0 failed or removed, 1 queued, 2 downloading, 3 stopped
                // with reason 300, 4 completed.
                when (download.state) {
                    Download.STATE_QUEUED -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:2", download.state.toString())
                        setIcon(1)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.download_str_11)
                    }

                    Download.STATE_STOPPED -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:3", download.state.toString())
                        // Only stop reason 300 updates the UI; other stop reasons leave the icon
                        // and label as they were.
                        if (download.stopReason == 300) {
                            setIcon(3)
                            fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                                fragment.getString(R.string.movie_str_3)
                        }
                    }

                    Download.STATE_DOWNLOADING -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:1", download.state.toString())
                        setIcon(2)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.download_str_2)
                    }

                    Download.STATE_COMPLETED -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:4", download.state.toString())
                        // Clearing the click listener stops a finished download from being started
                        // again from this row.
                        fragment.requireView()
                            .findViewById<LinearLayoutCompat?>(R.id.rlDownload)
                            ?.setOnClickListener(null)
                        setIcon(4)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.video_player_str_2)
                    }

                    Download.STATE_FAILED -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:6", download.state.toString())
                        setIcon(0)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.movie_str_3)
                    }

                    Download.STATE_REMOVING -> {
                        CommonUtils.logDebugMessage(MJDOpgcFoZii.WIy, download.state.toString())
                        setIcon(0)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.movie_str_3)
                    }

                    // Restarting is only logged; the previous icon and label stay until the next
                    // state arrives.
                    Download.STATE_RESTARTING -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:7", download.state.toString())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
