package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.viewmodel.LiveDataFactory
import app.viewmodel.PlaylistViewModel2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import org.json.JSONObject

/**
 * "Add to playlist" for one song (the player menu's row): lists the user's playlists; a tapped one
 * ([handleClick]) gets the song through the library's playlist request, and its answer
 * ([handleAddToPlaylistResult]) is told to the user. The close button closes the sheet.
 */
class AddToPlaylistMenuFragment : BottomSheetDialogFragment() {

    var contentId: String? = null
    val playlistViewModel = PlaylistViewModel2()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_to_playlist_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivClose).setOnClickListener { onAddToPlaylistMenuClick(this, it) }
        LiveDataFactory.getUserPlaylist(requireContext(), SharedPrefHelper.getInstance().getUserId().toString())
            .observe(viewLifecycleOwner) { showPlaylists(it) }
    }

    private fun showPlaylists(resource: Resource<PlaylistRespModel>?) {
        val view = view ?: return
        setProgressBarVisible(resource?.status == ResourceStatus.LOADING)
        if (resource?.status == ResourceStatus.ERROR) {
            CommonUtils.showMessageToast(context, MessageModel(resource.message.toString(), MessageType.NEGATIVE, false), TAG, "showPlaylists")
        }
        if (resource?.status != ResourceStatus.SUCCESS) return
        val rows = view.findViewById<LinearLayout>(R.id.llAddToPlaylist)
        rows.removeAllViews()
        val playlists = resource.data?.data.orEmpty().mapNotNull { it.data }
        view.findViewById<View>(R.id.tvAddToPlaylistEmpty).visibility = if (playlists.isEmpty()) View.VISIBLE else View.GONE
        for (playlist in playlists) {
            val row = layoutInflater.inflate(R.layout.item_playlist_song, rows, false)
            row.findViewById<TextView>(R.id.tvTitle).text = playlist.title
            row.findViewById<TextView>(R.id.tvSubTitle).text = playlist.subtitle
            row.tag = playlist.id
            row.setOnClickListener(app.ui.listeners2.TaggedClickListener(this, 9))
            rows.addView(row)
        }
    }

    /** A playlist row: the song is sent to that playlist. */
    fun handleClick(view: View?) {
        val playlistId = view?.tag as? String ?: return
        playlistViewModel.updatePlaylistContent(requireContext(), JSONObject().put("contentid", contentId), playlistId)
            ?.observe(this, app.tasks.CallbackDispatcher4(this, 20))
    }

    fun setProgressBarVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.pbAddToPlaylist)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "AddToPlaylistMenuFragment"

        @JvmStatic
        fun newInstance(contentId: String) = AddToPlaylistMenuFragment().apply { this.contentId = contentId }

        /** The close button. */
        @JvmStatic
        fun onAddToPlaylistMenuClick(fragment: AddToPlaylistMenuFragment, view: View?) {
            fragment.dismiss()
        }

        /** The answer to the song sent to a playlist: added closes the sheet, a failure shows why. */
        @JvmStatic
        fun handleAddToPlaylistResult(fragment: AddToPlaylistMenuFragment, resource: Resource<*>?) {
            fragment.setProgressBarVisible(resource?.status == ResourceStatus.LOADING)
            when (resource?.status) {
                ResourceStatus.SUCCESS -> {
                    CommonUtils.showMessageToast(fragment.context,
                        MessageModel(fragment.getString(R.string.playlist_song_added), MessageType.NEUTRAL, false), TAG, "handleAddToPlaylistResult")
                    fragment.dismiss()
                }
                ResourceStatus.ERROR -> CommonUtils.showMessageToast(fragment.context,
                    MessageModel(resource.message.toString(), MessageType.NEGATIVE, false), TAG, "handleAddToPlaylistResult")
                else -> {}
            }
        }
    }
}
