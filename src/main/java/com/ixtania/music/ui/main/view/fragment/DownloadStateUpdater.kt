/*
 * Derives the movie's download state from two database lookups and shows it on the download button
 * and label of MovieV1Fragment. The downloaded-audio table is checked first and takes priority
 * over the download queue. A downloaded row counts only while the fragment's download tracker
 * still reports its URL as downloaded. The number left in the fragment's downloadState then picks
 * the icon and label, and any other value sets the click handler instead.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.datepicker.q_2
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

/**
 * Reads the download state of the movie from the database and updates the download button.
 * A downloaded row whose file is no longer present is deleted; without a known state the
 * button gets its click handler.
 */
class DownloadStateUpdater(private val fragment: MovieV1Fragment) {

    fun update() {
        // If the layout has no download icon, nothing is updated. Focus is requested even when no
        // content id is set.
        val ivDownload = fragment.`_$_findCachedViewById`(R.id.ivDownload) as FontAwesomeImageView? ?: return
        ivDownload.requestFocus()
        if (TextUtils.isEmpty(fragment.contentId)) return
        // Both rows are read up front for the same content id, but the queue row is used only when
        // no downloaded row exists.
        val downloadQueue = AppDatabase.getInstance()?.downloadQueueDao()?.getDownloadQueueItem(fragment.contentId.toString())
        val downloadedAudio = AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudio(fragment.contentId.toString())

        if (downloadedAudio != null) {
            if (!fragment.downloadTracker!!.isDownloaded(downloadedAudio.downloadUrl!!)) {
                // A stale row is deleted, but downloadState is not set in this pass, so its
                // earlier value decides the button below.
                AppDatabase.getInstance()?.downloadedAudioDao()?.deleteByContentId(fragment.contentId.toString())
            } else {
                fragment.downloadState = 4
            }
        } else if (downloadQueue != null) {
            // Queue status 1, 2 and 3 map one to one onto the same states. Any other status leaves
            // downloadState as it was.
            if (downloadQueue.contentId?.equals(fragment.contentId.toString())!! && downloadQueue.downloadStatus == 1) {
                fragment.downloadState = 1
            } else if (downloadQueue.contentId?.equals(fragment.contentId.toString())!! && downloadQueue.downloadStatus == 2) {
                fragment.downloadState = 2
            } else if (downloadQueue.contentId?.equals(fragment.contentId.toString())!! && downloadQueue.downloadStatus == 3) {
                fragment.downloadState = 3
            }
        }

        // State 4 means downloaded, and states 1 to 3 come from the queue status. For example, a
        // queue row with status 2 shows icon state 2 and the download_str_2 label.
        when (fragment.downloadState) {
            4 -> {
                MovieV1Fragment.setDownloadIconState(fragment, 4, ivDownload)
                (fragment.`_$_findCachedViewById`(R.id.tvDownload) as TextView?)?.setText(fragment.getString(R.string.video_player_str_2))
            }
            1 -> {
                MovieV1Fragment.setDownloadIconState(fragment, 1, ivDownload)
                (fragment.`_$_findCachedViewById`(R.id.tvDownload) as TextView?)?.setText(fragment.getString(R.string.download_str_11))
            }
            2 -> {
                MovieV1Fragment.setDownloadIconState(fragment, 2, ivDownload)
                (fragment.`_$_findCachedViewById`(R.id.tvDownload) as TextView?)?.setText(fragment.getString(R.string.download_str_2))
            }
            3 -> {
                MovieV1Fragment.setDownloadIconState(fragment, 3, ivDownload)
                (fragment.`_$_findCachedViewById`(R.id.tvDownload) as TextView?)?.setText(fragment.getString(R.string.general_setting_str_25))
            }
            else -> {
                (fragment.`_$_findCachedViewById`(R.id.rlDownload) as LinearLayoutCompat?)?.setOnClickListener(q_2(fragment, 12))
            }
        }
    }
}
