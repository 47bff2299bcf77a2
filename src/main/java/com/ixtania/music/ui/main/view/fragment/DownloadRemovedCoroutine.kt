/*
 * Reacts to content being removed from downloads. After a one-second pause it checks that the
 * detail fragment is still attached, and only then runs DownloadRemovedInnerCoroutine on the IO
 * dispatcher.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadRemovedCoroutine(private val fragment: DownloadedContentDetailFragment) {

    suspend operator fun invoke() {
        delay(1000L)
        CommonUtils.logDebugMessage(
            "DownloadedContentDetailFragment",
            "onContentRemovedFromDownload-isAdded-${fragment.isAdded}-context != null-${fragment.context != null}"
        )
        if (fragment.isAdded && fragment.context != null) {
        // This new scope is not bound to the fragment, so the inner work keeps running even if the
        // fragment detaches later.
        CoroutineScope(Dispatchers.IO).launch {
                DownloadRemovedInnerCoroutine(fragment)()
            }
        }
    }

}
