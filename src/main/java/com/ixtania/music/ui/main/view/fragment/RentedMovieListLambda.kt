package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.tasks.DispatchingCallback2

/**
 * RentedMovieListLambda - Coroutine class for RentedMovieList operations.
 * Handles rented movie list retrieval.
 * 
 * @param fragment The PaytmInsiderDetailsFragment context
 * @param listKey The key passed on to the result observer
 */
class RentedMovieListLambda(
    private val fragment: PaytmInsiderDetailsFragment,
    private val listKey: String
) {
    
    /**
     * Main suspend function that executes the rented movie list operation.
     */
    fun invokeSuspend() {
        // requireContext() throws if the fragment is detached; there is no isAdded check here.
        val connectionUtil = ConnectionUtil(fragment.requireContext())
        val isConnected = connectionUtil.isOnline()
        if (isConnected) {
            // The observer is bound to the fragment's view lifecycle and is removed when the view
            // is destroyed; result key 11 and listKey go to DispatchingCallback2.
            fragment.offlineViewModel?.fetchOfflineEvents(fragment.requireContext())
                ?.observe(fragment.viewLifecycleOwner, DispatchingCallback2(11, fragment, listKey))
        } else {
            // Show no internet message
            val msgModel = MessageModel(
                fragment.getString(R.string.toast_message_5),
                fragment.getString(R.string.toast_message_5),
                MessageType.NEGATIVE, true
            )

            // The same string serves as both title and message of the offline toast.
            CommonUtils.showToast(
                fragment.requireContext(),
                msgModel,
                "TicketDetailsUnderPurchasesFragment",
                "getRentedMovieList"
            )

        }
    }
}
