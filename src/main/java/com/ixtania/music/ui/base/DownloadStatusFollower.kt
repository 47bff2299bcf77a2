package com.ixtania.music.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hands each change of the activity's audio downloads to [onChange] (off the main thread) while
 * this page's view lives: its listener is added now (BaseActivityDownloads.addDownloadStatusListener)
 * and removed when the view goes.
 */
fun BaseFragment.followDownloads(onChange: suspend (downloads.DownloadItem, status.DownloadStatus) -> Unit) {
    val host = activity as? BaseActivity ?: return
    val listener = object : BaseActivityDownloads.DownloadStatusListener {
        override fun onDownloadStatusChanged(download: downloads.DownloadItem, status: status.DownloadStatus) {
            lifecycleScope.launch(Dispatchers.IO) { onChange(download, status) }
        }
    }
    host.addDownloadStatusListener(listener)
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) host.removeDownloadStatusListener(listener)
    })
}
