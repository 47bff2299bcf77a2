package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.myplay.activity.R
import player.model.Track

/**
 * The full player's menu for the playing track: up next (the queue), share, go to the album,
 * mood radio (MoodRadioFilterBottomSheetFragment), the sleep timer (SleepDialog) and the playback
 * speed (SpeedChangeDialog).
 */
class MusicPlayerThreeDotsBottomSheetFragment : BottomSheetDialogFragment() {

    var track: Track? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_music_player_three_dots, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvMenuTitle).text = track?.title
        view.findViewById<View>(R.id.tvMenuUpNext).setOnClickListener(MusicPlayerThreeDotsClickListener(this, 0))
        view.findViewById<View>(R.id.tvMenuShare).setOnClickListener { share() }
        view.findViewById<View>(R.id.tvMenuAlbum).setOnClickListener { openAlbum() }
        view.findViewById<View>(R.id.tvMenuMoodRadio).setOnClickListener { onMoodRadioClick(this, it) }
        view.findViewById<View>(R.id.tvMenuSleep).setOnClickListener {
            SleepDialog().show(parentFragmentManager, SleepDialog::class.java.name)
            dismiss()
        }
        view.findViewById<View>(R.id.tvMenuSpeed).setOnClickListener {
            SpeedChangeDialog().show(parentFragmentManager, SpeedChangeDialog::class.java.name)
            dismiss()
        }
    }

    private fun share() {
        val track = track ?: return
        val text = track.shareUrl.ifEmpty { track.title + " - " + track.subTitle }
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), track.title))
        dismiss()
    }

    /** The album page of the track (its parent), over the player. */
    private fun openAlbum() {
        val albumId = track?.parentId ?: return
        val activity = activity as? BaseActivity ?: return
        activity.closePlayer()
        activity.addFragment(R.id.fl_container, null, AlbumDetailFragment().apply {
            arguments = Bundle().apply { putString("id", albumId) }
        }, true)
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(track: Track) = MusicPlayerThreeDotsBottomSheetFragment().apply { this.track = track }

        /** "Up next": the queue, over the player. */
        @JvmStatic
        fun onUpNextClickListener(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View) {
            (fragment.activity as? BaseActivity)?.addFragment(R.id.fl_container, null, QueueFragment(), false)
            fragment.dismiss()
        }

        /** "Mood radio": the mood radio's filter sheet, whose chosen mood plays in place of the queue. */
        @JvmStatic
        fun onMoodRadioClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View) {
            MoodRadioFilterBottomSheetFragment().show(fragment.parentFragmentManager, MoodRadioFilterBottomSheetFragment::class.java.name)
            fragment.dismiss()
        }

        /** Adding the track to the library is the library's playlist screen; this menu has no row for it. */
        @JvmStatic
        fun addToLibrary(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View) {
            fragment.dismiss()
        }
    }
}
