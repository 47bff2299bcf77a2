/*
 * Refreshes at most one row of the shown playlist after a download completes. invoke reads the
 * head id from the fragment's shared currentModel and passes it to b_2.c, first with the queue
 * entry's parentId and then with the downloaded audio's parentId. A true result from the queue
 * branch finds the row by exact contentId, while one from the audio branch finds it with
 * isSameContent. Only the first matching row gets notifyItemChanged, and nothing happens without
 * an adapter or a current model.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import app.util2.isSameContent
import downloads.DownloadItem

/**
 * Coroutine step of PlaylistDetailFragmentDynamic.onDownloadQueueItemChanged for a completed download:
 * refreshes the row of the item when it belongs to the shown playlist.
 */
class DownloadCompletedItemUpdate(
    private val download: DownloadItem,
    private val fragment: PlaylistDetailFragmentDynamic,
    private val queue: DownloadQueue?,
    private val downloadedAudio: DownloadedAudio?
) {
    operator fun invoke() {
        // This call comes before the adapter and model checks, so it runs on every invocation,
        // even when no row is refreshed.
        android.support.v4.media.a_2.g(download, CommonUtils, "DWProgrss-COMPLETED")
        fragment.adapter?.let { adapter ->
            if (PlaylistDetailFragmentDynamic.currentModel != null) {
                val headId = PlaylistDetailFragmentDynamic.currentModel?.data?.head?.data?.id
                // A non-null queue parentId is tried first. The audio entry is consulted only when
                // that parentId is null or b_2.c returns false for it.
                if (queue?.parentId != null) {
                    // headId may be null if any link of the chain is null, and it is passed on
                    // anyway. The result is forced with !!, so a null result throws
                    // NullPointerException.
                    if (com.google.android.gms.measurement.internal.b_2.c(headId, queue?.parentId, headId)!!) {
                        // The queue matches by exact contentId. indexOfFirst gives -1 when no row
                        // matches, and then no row is refreshed.
                        fragment.rows?.indexOfFirst { it.data?.id == queue?.contentId }?.takeIf { it >= 0 }?.let { pos ->
                                adapter.notifyItemChanged(pos)
                            }

                    } else if (downloadedAudio?.parentId != null &&
                        com.google.android.gms.measurement.internal.b_2.c(headId, downloadedAudio?.parentId, headId)!!
                    ) {
                        // This is the audio fallback after the queue branch fails. Rows match
                        // through isSameContent, not equality, and a null result counts as no
                        // match through the elvis false.
                        fragment.rows?.indexOfFirst {
                                downloadedAudio?.isSameContent(it.data?.id) ?: false
                            }?.takeIf { it >= 0 }?.let { pos ->
                            adapter.notifyItemChanged(
                                pos
                            )
                        }
                    }
                } else if (downloadedAudio?.parentId != null &&
                    com.google.android.gms.measurement.internal.b_2.c(headId, downloadedAudio?.parentId, headId)!!
                ) {
                    // This branch is reached directly when the queue has no parentId. For example,
                    // a null queue.parentId with a non-null audio parentId lands here. Null rows
                    // or no match notify nothing.
                    fragment.rows?.indexOfFirst {
                            downloadedAudio?.isSameContent(it.data?.id) ?: false
                        }?.takeIf { it >= 0 }?.let { pos ->
                        adapter.notifyItemChanged(
                            pos
                        )
                    }
                }
            }
        }
    }
}
