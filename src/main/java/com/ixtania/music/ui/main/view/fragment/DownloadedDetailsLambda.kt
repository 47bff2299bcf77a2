/*
 * Fills the header of the downloaded-content detail screen from the fragment's contentType and the
 * downloaded list. It shows llDetails2 and sets a title. Audio gets a subtitle naming the user,
 * and the other types hide it. Four content types write a count line in the form "size label". Any
 * other type leaves tvSubTitle2 unchanged. requireView() is used throughout, so this must only run
 * while the fragment has a view.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.data.preference.SharedPrefHelper
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R

class DownloadedDetailsLambda(
    private val fragment: DownloadedContentDetailFragment,
    private val list: ArrayList<DownloadedAudio>?
) {

    suspend operator fun invoke() {
        fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llDetails2).visibility =
            View.VISIBLE
        // Audio gets library_all_str_1, and every other type gets library_all_str_2.
        if (fragment.contentType == ContentTypes.AUDIO.value) {
            fragment.requireView().findViewById<TextView>(R.id.tvTitle).text =
                fragment.getString(R.string.library_all_str_1)
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvTitle).text =
                fragment.getString(R.string.library_all_str_2)
        }

        if (fragment.contentType == ContentTypes.AUDIO.value) {
            // The user name is read twice: once to decide visibility and once, trimmed, to build
            // the subtitle.
            if (SharedPrefHelper.getInstance().getUserName().isNullOrEmpty()) {
                fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).visibility =
                    View.GONE
            } else {
                fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).text =
                    fragment.getString(R.string.playlist_str_2) + " " + "${SharedPrefHelper.getInstance().getUserName()}".trim()
                fragment.requireView().findViewById<TextView>(R.id.tvSubTitle)?.isSelected = true
            }
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvSubTitle).visibility = View.GONE
        }

        if (fragment.contentType == ContentTypes.AUDIO_BOOK.value) {
            var item = fragment.getString(R.string.audio_books_stories_str_library_chapters_heading)
            // The singular wording is used only when the list holds exactly one item, and then the
            // heading is passed through d0(). With a null list, "${list?.size}" renders "null"
            // before the label. For example, 3 chapters give "3 " followed by the heading.
            if (!list.isNullOrEmpty() && list.size == 1) {
                item = fragment.getString(R.string.audio_books_stories_str_library_chapters_heading).d0()
            }
            fragment.requireView().findViewById<TextView>(R.id.tvSubTitle2).text =
                "${list?.size} $item"
        }

        if (fragment.contentType == ContentTypes.AUDIO_STORY.value) {
            var item = fragment.getString(R.string.library_video_str_23)
            if (!list.isNullOrEmpty() && list.size == 1) {
                item = fragment.getString(R.string.library_video_str_23).d0()
            }
            fragment.requireView().findViewById<TextView>(R.id.tvSubTitle2).text =
                "${list?.size} $item"
        }

        // For audio, a single item uses the separate song string instead of the playlist label.
        if (fragment.contentType == ContentTypes.AUDIO.value) {
            var item = fragment.getString(R.string.library_playlist_str_8)
            if (!list.isNullOrEmpty() && list.size == 1) {
                item = fragment.getString(R.string.song)
            }

            fragment.requireView().findViewById<TextView>(R.id.tvSubTitle2).text =
                "${list?.size} $item"
        }

        // For podcasts, a single item uses the episode string; any other count uses podcast_str_9.
        if (fragment.contentType == ContentTypes.PODCAST.value) {
            var item = fragment.getString(R.string.podcast_str_9)
            if (!list.isNullOrEmpty() && list.size == 1) {
                item = fragment.getString(R.string.episode)
            }

            fragment.requireView().findViewById<TextView>(R.id.tvSubTitle2).text =
                "${list?.size} $item"
        }
    }
}
