/*
 * Runs a content search for the add-song screen only while the fragment is attached. It gets a
 * SearchViewModel2 scoped to the fragment and stores it on the fragment. When a connection is
 * available, it observes the searchContent result with a CallbackDispatcher3 bound to the fragment
 * and code 20; otherwise it shows a negative toast. Any exception is logged instead of thrown.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.ViewModelProvider
import app.tasks.CallbackDispatcher3
import app.viewmodel.SearchViewModel2
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R

class AddSongSearchApiCoroutine(
    private val fragment: AddSongInPlayListFragment,
    private val query: String
) {
    fun run() {
        // Without this guard, requireActivity and requireContext below would throw
        // IllegalStateException on a detached fragment.
        if (fragment.isAdded && fragment.context != null) {
            try {
                fragment.searchViewModel = ViewModelProvider(fragment)[SearchViewModel2::class.java]
                if (ConnectionUtil(fragment.activity).isConnected) {
                    if (fragment.searchViewModel != null) {
                        // The query is trimmed, so a query with leading or trailing spaces is
                        // searched as its inner text.
                        fragment.searchViewModel?.searchContent(fragment.requireActivity(),query.trim())?.observe(fragment,CallbackDispatcher3(fragment, 20)
                        )
                    }
                } else {
                    // The same string serves as both title and message of the toast.
                    CommonUtils.showMessageToast(
                        fragment.requireContext(),
                        MessageModel(
                            fragment.getString(R.string.toast_message_5),
                            fragment.getString(R.string.toast_message_5),
                            MessageType.NEGATIVE,
                            true
                        ),
                        "AddSongInPlayListFragment",
                        "callSearchApi"
                    )
                }
            } catch (e: Exception) {
                // Only the exception message is logged, and the user sees nothing.
                CommonUtils.logDebugMessage("AddSongInPlayListFragment", "callSearchApi failed-" + e.message)
            }
        }
    }
}
