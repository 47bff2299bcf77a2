package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.UserRepository
import app.repository.createPlayList
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.data.model.CreatePlaylistRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The create-playlist dialog of the library pages (create_playlist_name_dialog): save with an
 * empty name shows the "enter a playlist name" message, else [onSave] gets the name and the
 * playlist is created for the user; once it has an id, the dialog closes. The page that opens it
 * observes [repository]'s answer with its own handler (the music page CallbackDispatcher kind 21,
 * the playlists page StateObserver kind 16): the created playlist opens there.
 */
class CreatePlaylistDialog(private val onSave: (name: String) -> Unit) : DialogFragment() {

    val repository = UserRepository()
    private var name = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.create_playlist_name_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.cancel_button).setOnClickListener(app.listener.ClickDispatcher2(this, 5))
        view.findViewById<View>(R.id.save_button).setOnClickListener(app.listener.ClickDispatcher2(this, 5))
        repository.createPlaylistLiveData.observe(viewLifecycleOwner, app.tasks.StateObserver(this, 13))
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cancel_button -> dismiss()
            R.id.save_button -> {
                name = requireView().findViewById<EditText>(R.id.play_list_edit_text).text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    CommonUtils.showMessageToast(
                        requireContext(),
                        MessageModel(getString(R.string.txt_error_create_playlist_name), MessageType.NEGATIVE, false),
                        "CreatePlaylistDialog", "createPlaylist"
                    )
                    return
                }
                onSave(name)
                val url = AppConstants.USER_BASE_URL + SharedPrefHelper.getInstance().getUserId() + "/playlist"
                lifecycleScope.launch { repository.createPlayList(requireContext(), url, JSONObject().put("title", name).toString()) }
            }
        }
    }

    companion object {
        /** The create request's answer: a playlist with an id closes the dialog (its page opens the playlist). */
        @JvmStatic
        fun handleCreatePlaylistResponse(dialog: CreatePlaylistDialog, resource: Resource<*>) {
            val playlistResp = resource.data as CreatePlaylistRespModel?
            if (resource.status == ResourceStatus.SUCCESS && playlistResp != null && !TextUtils.isEmpty(playlistResp.data.id)) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
