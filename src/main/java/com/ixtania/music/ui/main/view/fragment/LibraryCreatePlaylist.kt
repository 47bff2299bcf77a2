package com.ixtania.music.ui.main.view.fragment

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.UserRepository
import app.repository.createPlayList
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.CreatePlaylistRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The library pages' create-playlist steps: the name dialog (create_playlist_name_dialog), whose
 * save with an empty name shows the "enter a playlist name" message, and the create request.
 */
fun BaseFragment.openPlaylistNameDialog(onName: (String) -> Unit): Dialog {
    val dialog = Dialog(requireContext())
    dialog.setContentView(R.layout.create_playlist_name_dialog)
    val nameText = dialog.findViewById<EditText>(R.id.play_list_edit_text)
    dialog.findViewById<View>(R.id.cancel_button).setOnClickListener { dialog.dismiss() }
    dialog.findViewById<View>(R.id.save_button).setOnClickListener {
        val name = nameText.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showMessageToast(
                requireContext(),
                MessageModel(getString(R.string.txt_error_create_playlist_name), MessageType.NEGATIVE, false),
                TAG, "createPlaylist"
            )
        } else {
            dialog.dismiss()
            onName(name)
        }
    }
    dialog.show()
    return dialog
}

/**
 * Creates the user's playlist [name]; a created playlist (one with an id) goes to [onCreated],
 * an answer without one shows its message and a failure the error.
 */
fun BaseFragment.callCreatePlaylist(name: String, onCreated: (String) -> Unit) {
    val repository = UserRepository()
    repository.createPlaylistLiveData.observe(viewLifecycleOwner, Observer { result: Resource<CreatePlaylistRespModel>? ->
        when (result?.status) {
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                val playlistResp = result.data
                if (playlistResp != null && !TextUtils.isEmpty(playlistResp.data.id)) {
                    CommonUtils.logDebugMessage(TAG, "callCreatePlaylist: it?.data:$playlistResp")
                    CoroutineScope(Dispatchers.IO).launch { createPlaylistEventContinuation(result) }
                    onCreated(playlistResp.data.id)
                }
            }
            ResourceStatus.LOADING -> setProgressBarVisible(true)
            ResourceStatus.ERROR -> {
                setProgressBarVisible(false)
                SnackbarHelper.showErrorMessage(requireContext(), requireView(), true, result.message)
            }
            else -> {}
        }
    })
    val url = AppConstants.USER_BASE_URL + SharedPrefHelper.getInstance().getUserId() + "/playlist"
    uiScope.launch { repository.createPlayList(requireContext(), url, JSONObject().put("title", name).toString()) }
}
