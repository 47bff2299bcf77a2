package app.downloadcore

import app.download.DownloadEntry

/** Hands each download's change to the listeners registered with it. */
class DownloadEventDispatcher {
    fun interface Listener {
        fun onChanged(entry: DownloadEntry, status: DownloadStatus)
    }

    val listeners = ArrayList<Listener>()

    fun dispatch(entry: DownloadEntry, status: DownloadStatus) {
        for (listener in listeners) listener.onChanged(entry, status)
    }
}
