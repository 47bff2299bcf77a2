package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.myplay.activity.R
import player.model.Track

/**
 * The full player's menu for the playing track: up next (the queue), add to playlist
 * (AddToPlaylistMenuFragment), share, go to the album,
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
        view.findViewById<View>(R.id.tvMenuAddToPlaylist).setOnClickListener(MusicPlayerThreeDotsClickListener(this, 1))
        for (row in intArrayOf(R.id.tvMenuShare, R.id.tvMenuAlbum, R.id.tvMenuMoodRadio, R.id.tvMenuSleep, R.id.tvMenuSpeed)) {
            view.findViewById<View>(row).setOnClickListener(app.ui.listeners2.TaggedClickListener(this, 17))
        }
    }

    /** A row of the menu, told apart by its id (each name the dispatchers call it by). */
    fun handleClick(view: View?) {
        handleClick(this, view)
    }

    fun onViewClicked(view: View?) = handleClick(view)

    fun onOptionClick(view: View?) = handleClick(view)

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
        fun handleClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View?) {
            when (view?.id) {
                R.id.tvMenuUpNext -> onUpNextClickListener(fragment, view)
                R.id.tvMenuAddToPlaylist -> addToLibrary(fragment, view)
                R.id.tvMenuShare -> fragment.share()
                R.id.tvMenuAlbum -> fragment.openAlbum()
                R.id.tvMenuMoodRadio -> onMoodRadioClick(fragment, view)
                R.id.tvMenuSleep -> {
                    SleepDialog().show(fragment.parentFragmentManager, SleepDialog::class.java.name)
                    fragment.dismiss()
                }
                R.id.tvMenuSpeed -> {
                    SpeedChangeDialog().show(fragment.parentFragmentManager, SpeedChangeDialog::class.java.name)
                    fragment.dismiss()
                }
            }
        }

        @JvmStatic
        fun onViewClicked(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View?) = handleClick(fragment, view)

        @JvmStatic
        fun onThreeDotsItemClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View?) = handleClick(fragment, view)

        @JvmStatic
        fun onMenuOptionClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View?) = handleClick(fragment, view)

        @JvmStatic
        fun onResumePlayerClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View?) = handleClick(fragment, view)

        /** MusicPlayerThreeDotsClickListener2's two kinds: the tapped row, as handleClick reads it. */
        @JvmStatic
        fun handleFirstOptionClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View?) = handleClick(fragment, view)

        @JvmStatic
        fun handleSecondOptionClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View?) = handleClick(fragment, view)

        /** The mood radio row with the mood filters the dispatchers hand over: the filter sheet. */
        @JvmStatic
        fun onMoodRadioClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, filters: MoodRadioFilterModel?, view: View) =
            onMoodRadioClick(fragment, view)

        @JvmStatic
        fun onMoodRadioFilterClick(fragment: MusicPlayerThreeDotsBottomSheetFragment, filters: MoodRadioFilterModel?, view: View) =
            onMoodRadioClick(fragment, view)

        @JvmStatic
        fun onMoodOptionClicked(fragment: MusicPlayerThreeDotsBottomSheetFragment, filters: MoodRadioFilterModel?, view: View) =
            onMoodRadioClick(fragment, view)

        /** A song's stream asked from the sheet came (ActionHandler kind 23): it plays, and the sheet closes. */
        @JvmStatic
        fun onPlayableContentChanged(sheet: MusicPlayerThreeDotsBottomSheetFragment, resource: app.state.Resource<*>) {
            if (resource.status == app.state.ResourceStatus.LOADING) return
            if (resource.status == app.state.ResourceStatus.SUCCESS) {
                (sheet.activity as? com.ixtania.music.ui.base.BaseActivity)
                    ?.playContent(resource.data as com.ixtania.music.data.model.PlayableContentModel?, false)
            }
            sheet.dismiss()
        }

        @JvmStatic
        fun newInstance(track: Track) = MusicPlayerThreeDotsBottomSheetFragment().apply { this.track = track }

        /** The answer to a request of the menu (StateObserver kind 20): done closes it; a failure shows its message. */
        @JvmStatic
        fun handleApiResponse(fragment: MusicPlayerThreeDotsBottomSheetFragment, resource: app.state.Resource<*>) {
            when (resource.status) {
                app.state.ResourceStatus.SUCCESS -> fragment.dismissAllowingStateLoss()
                app.state.ResourceStatus.ERROR ->
                    app.util2.SnackbarHelper.showMessage(fragment.requireContext(), fragment.view, true, resource.message)
                else -> {}
            }
        }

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

        /** "Add to playlist": the user's playlists, one of which gets the track. */
        @JvmStatic
        fun addToLibrary(fragment: MusicPlayerThreeDotsBottomSheetFragment, view: View) {
            val track = fragment.track ?: return
            AddToPlaylistMenuFragment.newInstance(track.id.toString())
                .show(fragment.parentFragmentManager, AddToPlaylistMenuFragment::class.java.name)
            fragment.dismiss()
        }
    }
}
