package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.util2.EndlessRecyclerScrollListener
import app.viewmodel.DownloadViewModel

/**
 * Paging listener for [MoreBucketListFragment]. Each [loadMoreItems] marks the
 * fragment as loading, logs the page index, and, when the bucket has a query,
 * requests the next page while online or shows a no-network message otherwise.
 * The page index is advanced unless the device is offline.
 *
 * [isLast] / [isLoadingState] read the fragment's two state flags directly.
 */
class MoreBucketPaginationListener(
    private val bucketFragment: MoreBucketListFragment,
    layoutManager: LinearLayoutManager,
) : EndlessRecyclerScrollListener(layoutManager) {

    override val isLast: Boolean
        get() = bucketFragment.isLastPage

    override val isLoadingState: Boolean
        get() = bucketFragment.isLoading

    override fun loadMoreItems() {
        // Set before the request so the scroll listener reports loading and does not ask for the
        // same page again.
        bucketFragment.isLoading = true
        CommonUtils.logDebugMessage("Moremore", bucketFragment.pageIndex.toString())
        // Without a bucket query no request is made, but the page index still advances and
        // isLoading stays true.
        if (!TextUtils.isEmpty(bucketFragment.bucketItem?.bucketQuery)) {
            if (ConnectionUtil(bucketFragment.activity).teleDialogueUpdated()) {
                val viewModel = ViewModelProvider(bucketFragment)[DownloadViewModel::class.java]
                viewModel.fetchBucket(
                    bucketFragment.requireActivity(),
                    bucketFragment.bucketItem?.id!!,
                    bucketFragment.pageIndex,
                    bucketFragment.pageSize,
                    bucketFragment.bucketItem?.bucketQuery!!,
                    bucketFragment.bucketItem?.type,
                ).observe(bucketFragment) { bucketFragment.updateBodyModel(it) }
            } else {
                // Offline, isLoading is cleared and the page index kept, so the same page is asked for again later.
                val messageModel = MessageModel(
                    bucketFragment.getString(R.string.toast_str_35),
                    bucketFragment.getString(R.string.toast_message_5),
                    MessageType.NEGATIVE,
                    true
                )
                CommonUtils.showMessageToast(
                    bucketFragment.requireContext(),
                    messageModel,
                    "MoreBucketListFragment",
                    "setUpViewModel"
                )
                bucketFragment.isLoading = false
                return
            }
        }
        // Advanced after the request is built, so fetchBucket gets the index as it was before this
        // call.
        bucketFragment.pageIndex++
    }
}
